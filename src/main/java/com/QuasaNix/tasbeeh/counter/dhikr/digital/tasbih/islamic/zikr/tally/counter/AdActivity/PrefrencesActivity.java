/*
 * Wires interstitial ads into the main screen. The constructor builds a private preferences store
 * named from the package name, a main-looper handler, an AdActivity and a progress dialog. It then
 * starts loading the first ad, using the unit id from string resources. adWorker posts a request
 * to the main thread to show that ad behind the dialog; if no ad has loaded yet, only an error is
 * logged.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.AdActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.MainActivity;
import com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.R;

public class PrefrencesActivity {
    private static String PreferencesName;
    private static SharedPreferences sharedpreferences;
    private AdActivity adActivity;
    Handler mainHandler;
    private String interstitialId;
    SweetAlertDialog sweetAlertDialog;
    public PrefrencesActivity(Context context, MainActivity activity){
        PreferencesName = context.getPackageName() + "interstitial";

        sharedpreferences = context.getSharedPreferences(PreferencesName,
                Context.MODE_PRIVATE);

        adActivity = new AdActivity(context);
        mainHandler= new Handler(context.getMainLooper());

        interstitialId= context.getResources().getString(R.string.interstitial);

        // Loading starts here so that an ad is likely ready by the first adWorker call.
        adActivity.requestNewInterstitial(interstitialId, activity);

        // Progress dialog shown while waiting for the interstitial
        sweetAlertDialog = new SweetAlertDialog(context,SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("Loading Ad please wait.");
    }

    public void adWorker(MainActivity mainActivity){

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adActivity.displayInterstitial(sweetAlertDialog,mainHandler,mainActivity);
            }
        });
    }

}
