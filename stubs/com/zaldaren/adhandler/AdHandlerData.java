/* Stand-in for the maker's ad library: no network and no real ads, only what the game calls. */
package com.zaldaren.adhandler;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashSet;

/**
 * The listener gets message 2 once an app's config is fetched and message 1 once the interstitial
 * is prepared. Banners are a standard 320x50 dp.
 */
public class AdHandlerData {
	private static final String TAG = "AdHandler";
	private static final HashSet<String> fetchedConfigs = new HashSet<String>();
	private static Handler interstitialListener = null;
	private static int backgroundColor = 0;
	private static int textColor = 0;

	public static void setInterstitialListener(Handler listener) {
		interstitialListener = listener;
	}

	public static void fetchConfig(Context context, String appId) {
		fetchedConfigs.add(appId);
		notifyListener(2);
	}

	static boolean isConfigFetched(String appId) {
		return fetchedConfigs.contains(appId);
	}

	public static void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	static int getBackgroundColor() {
		return backgroundColor;
	}

	public static void setTextColor(int color) {
		textColor = color;
	}

	public static void prepareInterstitialAd() {
		notifyListener(1);
	}

	public static void showInterstitialAd() {
		Log.i(TAG, "An interstitial ad would show here");
	}

	public static int getBannerWidth(Context context) {
		return Math.round(320 * context.getResources().getDisplayMetrics().density);
	}

	public static int getBannerHeight(Context context) {
		return Math.round(50 * context.getResources().getDisplayMetrics().density);
	}

	private static void notifyListener(int what) {
		if (interstitialListener != null) {
			interstitialListener.sendEmptyMessage(what);
		}
	}
}
