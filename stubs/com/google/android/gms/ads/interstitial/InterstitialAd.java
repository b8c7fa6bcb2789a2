// Stand-in for Google Mobile Ads (not served here; an ad service): only the members the app calls, no network, no ad content.
// A load succeeds on the main thread, unless a test sets offline; show opens no screen, it only
// calls the callbacks that a shown and closed ad would.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private FullScreenContentCallback callback;

    /** Set by a test to act as a device without network: each load fails a second later. */
    public static boolean offline;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (offline) main.postDelayed(() -> loadCallback.onAdFailedToLoad(new LoadAdError()), 1000);
        else main.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
