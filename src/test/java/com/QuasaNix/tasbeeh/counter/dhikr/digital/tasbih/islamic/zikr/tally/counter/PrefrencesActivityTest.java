/*
 * Exercises the ad helper used by MainActivity. A PrefrencesActivity built on a started
 * MainActivity runs adWorker, which should show the loading dialog, show the held interstitial
 * within five seconds of real time, replace it with a newly loaded one and close the dialog. A
 * second test checks that loadAdView requests a banner.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter;

import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.AdActivity.AdActivity;
import com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.AdActivity.PrefrencesActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.MainActivityTest.dialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrefrencesActivityTest {
    @Test
    public void adWorkerShowsTheLoadingDialogThenTheInterstitialAndRequestsTheNext() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefrencesActivity helper = new PrefrencesActivity(activity, activity);
        // adActivity and mInterstitialAd are private fields read by reflection, so their names
        // must stay.
        AdActivity adActivity = ReflectionHelpers.getField(helper, "adActivity");
        InterstitialAd first = ReflectionHelpers.getField(adActivity, "mInterstitialAd");
        helper.adWorker(activity);
        // One idle runs what adWorker posted to the main looper, which must bring up the loading
        // dialog but not yet the ad.
        shadowOf(Looper.getMainLooper()).idle();
        SweetAlertDialog loading = dialog("Loading Ad please wait.");
        assertFalse(first.shown);
        // Polls in wall-clock time, idling the looper every 50 ms, until the ad is shown. After
        // five seconds it stops and the assertion below fails.
        for (long end = System.currentTimeMillis() + 5000; !first.shown && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(first.shown);
        assertNotSame(first, ReflectionHelpers.getField(adActivity, "mInterstitialAd"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void loadAdViewLoadsTheBanner() {
        // The Flash activity is only created, not started, to serve as the view's context.
        AdView banner = new AdView(Robolectric.buildActivity(Flash.class).get(), null);
        AdActivity.loadAdView(banner);
        assertTrue(banner.loaded);
    }
}
