// Stand-in for Unity Ads (com.unity3d.ads), not the real SDK.
package com.unity3d.services.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * After initialize a rewarded video is always ready, and show() stands in for a video watched to
 * the end: start, then COMPLETED, both posted to the main thread.
 */
public class UnityAdsImplementation {
    private static boolean initialized;

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    /**
     * This method never checks whether the SDK was initialized, ignores the activity and never
     * reports a click. The SDK reports a show failure if it has not been initialized.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
