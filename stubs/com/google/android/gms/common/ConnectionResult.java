// Stand-in for Google Play services (plain; no Google service): a failed sign-in, with the screen
// that can resolve it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
	private final Intent mResolution;

	public ConnectionResult(Intent pResolution) {
		mResolution = pResolution;
	}

	public boolean hasResolution() {
		return mResolution != null;
	}

	public void startResolutionForResult(Activity pActivity, int pRequestCode) throws IntentSender.SendIntentException {
		// Starts the Intent directly, unlike Play services, which uses startIntentSenderForResult.
		pActivity.startActivityForResult(mResolution, pRequestCode);
	}
}
