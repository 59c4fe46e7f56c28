/*
 * Shared static ad state: a startup interstitial switch and the banner layout.
 */
package com.zaldaren.bubbleBirdsFree;

import com.zaldaren.adhandler.AdHandlerLayout;

public class AdBanner {
	public static boolean showInterstitialOnStartup = true;
	public static AdHandlerLayout banner = null;
}
