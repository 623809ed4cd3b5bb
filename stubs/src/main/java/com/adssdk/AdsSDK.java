package com.adssdk;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the maker's ads SDK: it shows no ad, it only hides the banner container.
 */
public class AdsSDK {
    private static final AdsSDK instance = new AdsSDK();

    public static AdsSDK getInstance() {
        return instance;
    }

    public void loadBannerAds(RelativeLayout container, String pageName) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void removeAdsCallBack(String key) {
    }
}
