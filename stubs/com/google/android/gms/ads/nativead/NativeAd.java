// Stand-in for Google Mobile Ads (not served here; an ad service): only the members the app calls, no network, no ad content.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
