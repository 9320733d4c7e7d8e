/*
 * Sets up user consent and three ad networks, then keeps the AdMob banner and one AdMob
 * interstitial ready for callers through the getters. initializeAds starts the consent request
 * first, but that request is asynchronous, so the Unity, Chartboost and AdMob setup run at once
 * without waiting for it. Only one interstitial is held at a time: it is loaded, cleared when
 * shown, and a new one is requested straight away. A completed rewarded video from Chartboost or
 * from the Unity show listener is passed to GameManager.rewardedVideoFinished().
 */
package com.galsavo.madquiz.util;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.galsavo.madquiz.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class AdManager implements IUnityAdsListener, IUnityAdsShowListener {

    /**
     * Used as the context for every SDK call and as the host for consent forms.
     */
    private QuizActivity activity;
    public AdView adView;
    /**
     * Null until a load succeeds, and null again after a failed load or once the ad has been
     * shown.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Forwards each completed Chartboost rewarded video to the game; the location and reward
     * amount are not used.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate(){
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            super.didCompleteRewardedVideo(location, reward);
            GameManager.getInstance().rewardedVideoFinished();
        }
    };

    private ConsentForm consentForm;
    private ConsentInformation consentInformation;

    public AdManager(QuizActivity activity) {
        this.activity = activity;
    }

    public void initializeAds(){
        setUpAdConsent();

        initUnityAds();
        initChartboostAds();
        initAdmobAds();
    }

    private void initAdmobAds() {
        // The empty completion callback means the banner request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(activity,initializationStatus -> {});

        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
        adView.setEnabled(true);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Requests the first interstitial so one is ready before a caller asks for it.
        reloadAdmobInterstitial();
    }

    /**
     * Each call makes a new request, and the result replaces mInterstitialAd when it arrives.
     */
    public void reloadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity,activity.getResources().getString(R.string.banner_big_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The ad is cleared as soon as it shows, not on dismissal, so the getter
                        // returns null until the next load succeeds.
                        mInterstitialAd = null;
                        reloadAdmobInterstitial();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // There is no retry here, so after a failure the field stays null until
                // reloadAdmobInterstitial is called again.
                mInterstitialAd = null;
            }
        });
    }

    private void initChartboostAds() {
        Chartboost.startWithAppId(activity.getApplicationContext(), "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");

        Chartboost.setDelegate(delegate);

        // Auto caching plus the two explicit caches under the "Game Over" location keep both ad
        // types preloaded for that location.
        Chartboost.setAutoCacheAds(true);
        Chartboost.cacheInterstitial("Game Over");
        Chartboost.cacheRewardedVideo("Game Over");
    }

    private void initUnityAds(){
        String gameId = "YOUR_UNITY_GAME_ID";
        // The third argument turns Unity test mode off.
        UnityAds.initialize(activity.getApplicationContext(), gameId, false);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {

    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // Only a fully watched ad grants the reward; a skipped or otherwise ended ad gives
        // nothing.
        if(unityAdsShowCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            GameManager.getInstance().rewardedVideoFinished();
        }
    }

    private void setUpAdConsent(){
        // Marks the user as not under the age of consent for this request.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadConsentForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });
    }

    /**
     * Also callable on its own; consentInformation may then still be null, and the check below
     * treats that as needing a form.
     */
    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Keeps the latest loaded form so getConsentForm can return it.
                        AdManager.this.consentForm = consentForm;
                        // The form is shown only while consent is still required, or when no
                        // consent information has been fetched yet.
                        if(consentInformation == null || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Reloads after each dismissal, so the form keeps
                                            // coming back until the status is no longer REQUIRED.
                                            loadConsentForm();
                                        }
                                    }
                            );
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {

                    }
                }
        );
    }

    public AdView getAdView() {
        return adView;
    }

    /**
     * Returns null when no interstitial is loaded, so callers must check before showing it.
     */
    public InterstitialAd getmInterstitialAd() {
        return mInterstitialAd;
    }

    /**
     * Null until initializeAds has run setUpAdConsent.
     */
    public ConsentInformation getConsentInformation() {
        return consentInformation;
    }

    public ConsentForm getConsentForm() {
        return consentForm;
    }
}
