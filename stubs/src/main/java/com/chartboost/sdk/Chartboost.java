// Stand-in for the Chartboost SDK (com.chartboost.sdk), not the real SDK.
package com.chartboost.sdk;

import android.content.Context;

/** Accepts every call but never has an ad, so the app falls back to AdMob and Unity. */
public class Chartboost {
    public static void startWithAppId(Context context, String appId, String appSignature) {
    }

    public static void setDelegate(ChartboostDelegate delegate) {
    }

    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void cacheInterstitial(String location) {
    }

    public static void cacheRewardedVideo(String location) {
    }

    public static boolean hasInterstitial(String location) {
        return false;
    }

    public static void showInterstitial(String location) {
    }

    public static boolean hasRewardedVideo(String location) {
        return false;
    }

    public static void showRewardedVideo(String location) {
    }
}
