package com.zaldaren.bubbleBirdsFree;

import android.app.Application;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host set-up for every test: Robolectric's media player plays each sound as 0.5 s of silence.
 */
public class TestApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}
}
