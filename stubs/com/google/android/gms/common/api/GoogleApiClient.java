// Stand-in for Google Play services' sign-in client (plain; no Google service): connect() answers
// on the main Looper after it returns, connected when the device holds a Google account, else
// failed with the account chooser as the resolution. It keeps the achievements and scores sent.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private static final String[] ACCOUNT_TYPES = {"com.google"};

	public interface ConnectionCallbacks {
		void onConnected(Bundle pConnectionHint);

		void onConnectionSuspended(int pCause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult pResult);
	}

	public static class Builder {
		private final Context mContext;
		private final ConnectionCallbacks mConnectionCallbacks;
		private final OnConnectionFailedListener mOnConnectionFailedListener;

		public Builder(Context pContext, ConnectionCallbacks pConnectionCallbacks,
				OnConnectionFailedListener pOnConnectionFailedListener) {
			mContext = pContext;
			mConnectionCallbacks = pConnectionCallbacks;
			mOnConnectionFailedListener = pOnConnectionFailedListener;
		}

		/**
		 * The API and scope are ignored here, unlike Play services, whose client serves only the
		 * APIs that were added to it.
		 */
		public Builder addApi(String pApi) {
			return this;
		}

		public Builder addScope(String pScope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	/** Unlocked achievement ids, and the last score sent to each leaderboard id. */
	public final Bundle mAchievements = new Bundle();
	public final Bundle mScores = new Bundle();
	private final Builder mBuilder;
	private boolean mConnected;

	private GoogleApiClient(Builder pBuilder) {
		mBuilder = pBuilder;
	}

	public void connect() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (AccountManager.get(mBuilder.mContext).getAccountsByType(ACCOUNT_TYPES[0]).length > 0) {
				mConnected = true;
				mBuilder.mConnectionCallbacks.onConnected(null);
			} else {
				mBuilder.mOnConnectionFailedListener.onConnectionFailed(new ConnectionResult(
						AccountManager.newChooseAccountIntent(null, null, ACCOUNT_TYPES, null, null, null, null)));
			}
		});
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
