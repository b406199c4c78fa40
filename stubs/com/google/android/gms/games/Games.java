// Stand-in for Google Play Games (plain; no Google service): achievements and leaderboards kept
// by the client, and the intents of their screens, which carry what it holds.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	public static class Achievements {
		public static void unlock(GoogleApiClient pClient, String pId) {
			pClient.mAchievements.putBoolean(pId, true);
		}

		public static Intent getAchievementsIntent(GoogleApiClient pClient) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS").putExtras(pClient.mAchievements);
		}
	}

	public static class Leaderboards {
		public static void submitScore(GoogleApiClient pClient, String pLeaderboardId, long pScore) {
			// Keeps only the last score sent, unlike Play Games, whose leaderboards keep the
			// player's best.
			pClient.mScores.putLong(pLeaderboardId, pScore);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient pClient) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").putExtras(pClient.mScores);
		}
	}
}
