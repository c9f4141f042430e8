/*
 * Loads and shows full-screen interstitial ads from the Google Mobile Ads library, and has a
 * static helper that fills a banner view. requestNewInterstitial saves the ad unit id and loads an
 * ad asynchronously. The load callback keeps the ad in mInterstitialAd, or sets it to null on
 * failure. displayInterstitial depends on that earlier load: if an ad is held, it shows a progress
 * dialog and waits two seconds on a background thread. Then, on the handler's thread, it shows the
 * ad, starts loading the next one with the saved id, and dismisses the dialog.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.AdActivity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdActivity {
    private String interstitialAdId;

    private static final String DEVICE_ID = "CCC9A5A95089F4FD3FFC8FBA129B3322";

    private InterstitialAd mInterstitialAd;

    private Context context;

    public AdActivity(Context context) {
        this.context = context;
    }
    public void requestNewInterstitial(String interstitialAdId, MainActivity activity) {
        // Saved so that displayInterstitial can load the next ad with the same unit id after each
        // show.
        this.interstitialAdId = interstitialAdId;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Set asynchronously, so displayInterstitial sees null until the first load
                // completes.
                mInterstitialAd = interstitialAd;
                Log.i("AdActivity", "Interstitial ad loaded.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("AdActivity", "Failed to load interstitial ad: " + adError.getMessage());
                mInterstitialAd = null;
            }
        });
    }


    public static void loadAdView(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void displayInterstitial(SweetAlertDialog sweetAlertDialog ,Handler  handler, MainActivity activity) {
        if (mInterstitialAd != null) {
            sweetAlertDialog.show();
            new Thread(() -> {

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // The ad is still shown by the finally block
                } finally {
                    // Posting moves the show, reload and dismiss back to the handler's looper. The
                    // caller passes a main-looper handler, which the dialog and ad UI work needs.
                    handler.post(() -> {
                        mInterstitialAd.show(activity);
                        requestNewInterstitial(interstitialAdId, activity);
                        sweetAlertDialog.dismiss();
                    });
                }
            }).start();
        } else {
            Log.e("AdActivity", "Interstitial ad is not ready yet.");
        }
    }
}
