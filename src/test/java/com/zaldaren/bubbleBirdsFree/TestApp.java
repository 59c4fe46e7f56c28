package com.zaldaren.bubbleBirdsFree;

import android.app.Application;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host set-up for every test: Robolectric's media player plays each sound as an hour of silence, so
 * that no looping music wraps within a run (each wrap doubles the shadow's pending events).
 */
public class TestApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}
}
