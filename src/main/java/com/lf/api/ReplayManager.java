package com.lf.api;

import android.content.Context;

/**
 * Holds the GPS replays of the app, one instance for the application.
 */
class ReplayManager {

	private static ReplayManager instance;
	private final Context context;

	private ReplayManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ReplayManager getInstance(Context context) {
		if (instance == null) {
			instance = new ReplayManager(context);
		}
		return instance;
	}
}
