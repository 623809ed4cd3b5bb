package com.adssdk.util;

/**
 * Stand-in for the maker's ads SDK callback.
 */
public interface AdsCallBack {
    void onNativeAdsCache();
}
