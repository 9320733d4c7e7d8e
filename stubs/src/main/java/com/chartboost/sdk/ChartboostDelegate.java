// Stand-in for the Chartboost SDK (com.chartboost.sdk), not the real SDK.
package com.chartboost.sdk;

public class ChartboostDelegate {
    public void didCompleteRewardedVideo(String location, int reward) {
    }
}
