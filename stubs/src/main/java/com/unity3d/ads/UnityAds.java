// Stand-in for Unity Ads (com.unity3d.ads), not the real SDK.
package com.unity3d.ads;

import android.content.Context;

import com.unity3d.services.ads.UnityAdsImplementation;

public class UnityAds {
    public static void initialize(Context context, String gameId, boolean testMode) {
        UnityAdsImplementation.initialize(context, gameId, testMode);
    }

    // Only the constants the app or the stand-in names.
    public enum UnityAdsError {}

    public enum FinishState {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState { COMPLETED }
}
