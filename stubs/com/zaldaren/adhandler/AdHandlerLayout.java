/* Stand-in for the maker's ad library: no network and no real ads, only what the game calls. */
package com.zaldaren.adhandler;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A banner that shows the app's own drawable as a house ad.
 */
public class AdHandlerLayout extends RelativeLayout {
	private final String appId;
	private boolean autoRefresh = false;
	private boolean firstAdDelayed = false;

	public AdHandlerLayout(Context context, String appId, int drawableId) {
		super(context);
		this.appId = appId;
		setBackgroundColor(AdHandlerData.getBackgroundColor());
		ImageView houseAd = new ImageView(context);
		houseAd.setImageResource(drawableId);
		addView(houseAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public boolean isConfigReady() {
		return AdHandlerData.isConfigFetched(appId);
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public void setFirstAdDelayed(boolean firstAdDelayed) {
		this.firstAdDelayed = firstAdDelayed;
	}
}
