/*
 * Wraps the two Play Games calls; each is sent only while sceneManager.mClient is connected, and
 * is otherwise dropped without a retry.
 */
package pl.rentarex.mazeescape;

import com.google.android.gms.games.Games;

/**
 * Sends achievements and the game's time to Google Play Games while the player is signed in.
 */
public class PlayGames
{
  SceneManager sceneManager;
  
  public PlayGames(SceneManager SM)
  {
    sceneManager=SM;
  }
  
  // The id is the index in the achievements string-array
  protected void sendAchieve(int id)
  {
    if (sceneManager.mClient.isConnected())
      Games.Achievements.unlock(sceneManager.mClient, sceneManager.getResources().getStringArray(R.array.achievements)[id]);
  }
  
  protected void sendScore(int score)
  {
    // The score arrives in milliseconds from GameScene; the leaderboard id comes from the
    // leaderboard_time string resource.
    if (sceneManager.mClient.isConnected())
      Games.Leaderboards.submitScore(sceneManager.mClient, sceneManager.getString(R.string.leaderboard_time), score);
  }
}
