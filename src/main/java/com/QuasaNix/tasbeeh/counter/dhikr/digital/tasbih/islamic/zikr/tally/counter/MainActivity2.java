/*
 * Runs a tap-counter screen: each press of the main button raises a count that wraps after 9999,
 * plays a click and vibrates when those are enabled. The running count, the taps-since-start count
 * and a grand total are kept as strings in the "tasbiData" preferences and written back on pause,
 * reset or wrap. onCreate loads ads, reads views and stored settings in initialize, attaches
 * listeners, then calls the LED, vibrate and sound toggles once each so the saved choices take
 * effect. Because of that start-up call, each in-memory flag holds the opposite of its stored
 * value, and every toggle flips the flag and then stores its negation. Every 500 taps an
 * interstitial is shown, if one has loaded, after a one-second progress dialog.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.AdActivity.PrefrencesActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.Random;

public class MainActivity2 extends Activity
{
    TextView tasbiCounter, totalText, lastText, privacyPolicy;
    Button bTasbi;
    Typeface digitalFont;
    Typeface typeface;
    Button bLed, bReset;
    ImageButton bSound, bVibrate, bTheme;
    RelativeLayout lTasbi_counter, lFirstLayout;
    /**
     * After start-up these hold the inverse of the stored "led", "sound" and "vibrate" values:
     * onOff true means the LED look is showing, while sOnOff true and vOnOff true mean sound and
     * vibration are off.
     */
    boolean onOff, sOnOff, vOnOff;
    SharedPreferences tasbi;
    SharedPreferences.Editor tasbiData;
    /**
     * Start-up value only; vibrateSetting, called from onCreate, replaces it with 0 (off) or 100
     * (on) before any tap can read it.
     */
    int vibrateDuration = 80;
    /**
     * Numeric count shown on screen; temp is its string form, saved under "Current".
     */
    long tasbiup;
    String temp;

    /**
     * Drawable ids for backgrounds, indexed by the stored "themeNumber" in both initialize and
     * ledSetting.
     */
    int totalThemes[] = Themes.totalThemes;
    PrefrencesActivity prefrencesActivity;

    /**
     * last counts taps since the previous pause and is added to the stored total in onPause;
     * secondLast counts taps since creation or reset and is saved as "last"; adCount counts taps
     * toward the next interstitial.
     */
    int last = 0, secondLast = 0, adCount = 0;

    boolean adOrNot = true;
    Thread thread;
    Handler mainHandler;

    Vibrator vibe;
    Context context;                      // Context=Activity
    MediaPlayer mediaPlayer;               //for playing sounds
    AssetFileDescriptor afd;
    String slastText = "Last=";
    String stotalText = "Total=";

    InterstitialAd mInterstitialAd = null;

    /**
     * Progress dialog shown for one second before an interstitial; replaced with a new dialog by
     * every requestNewInterstitial call.
     */
    SweetAlertDialog sweetAlertDialog;
    String interstitialID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digitaltasbeeh);
        context = this;                   //initializing(setting) context

        // Runs before initialize but after setContentView, so the banner view exists; it also
        // creates sweetAlertDialog, which the tap listener uses later.
        requestNewInterstitial();         //AdMob


        initialize();               //from here onward methods will call
        buttons();
        // The three setting calls that follow must run after initialize has read the flags,
        // because each one flips its flag while applying the look.
        counterSetting();
        ledSetting();
        vibrateSetting();
        soundSetting();
        resetSetting();
        changeTheme();
        fPrivacyPolicy();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

    }


    @Override                   //     on back pressed
    public void onBackPressed() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE) //custom dialouge
                .setTitleText("Alert!")
                .setContentText("Do you want to exit?")
                .setConfirmText("Yes")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        finish();
                    }
                })
                .showCancelButton(true)
                .setCancelText("No")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .show();
    }


    @Override
    protected void onPause() {
        tasbiData = tasbi.edit();//saving preference in editor
        // Stored total plus the taps since the last pause, e.g. stored "120" and last 15 gives
        // 135.
        int total = Integer.parseInt(tasbi.getString("total", "0")) + last;

        tasbiData.putString("Current", temp);
        tasbiData.putString("last", secondLast + "");
        tasbiData.putString("total", total + "");
        tasbiData.apply();
        // Zeroing last stops a later pause from adding the same taps to the total a second time.
        last = 0;                                           //  must  (important)
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Ends the whole app process as soon as this activity is destroyed.
        System.exit(0);
        super.onDestroy();
    }

    void resetSetting() {
        bReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Alert!")
                        .setContentText("Do you want to reset?")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Only "Current" and "total" are cleared here; "last" is rewritten
                                // as 0 on the next pause because secondLast is zeroed below.
                                tasbiData = tasbi.edit();
                                tasbiData.putString("Current", "0");
                                tasbiData.putString("total", "0");
                                tasbiData.apply();
                                lastText.setText(slastText + 0);
                                totalText.setText(stotalText + 0);
                                tasbiCounter.setText("0");
                                tasbiup=0;
                                // All in-memory counters are zeroed too, or the next pause would
                                // add old taps back into the cleared total.
                                temp = "0"; last = 0; secondLast = 0;
                                sDialog.cancel();
                            }
                        })
                        .showCancelButton(true)
                        .setCancelText("No")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .show();
            }
        });
    }

    void initialize() {
        try {
            // Both fonts load in one try block, so a failure on the first leaves the second
            // unloaded too.
            digitalFont = Typeface.createFromAsset(getAssets(), "font/digital.ttf");
            typeface = Typeface.createFromAsset(getAssets(), "font/goth.ttf");
        } catch (RuntimeException e) {
            // font file missing: the text keeps the platform's default font
        }
        lTasbi_counter = findViewById(R.id.tasbi_counter);
        lFirstLayout = findViewById(R.id.firstLayout);
        bTasbi = findViewById(R.id.tasbi_btn);
        bLed = findViewById(R.id.led);
        tasbiCounter = findViewById(R.id.tasbi);
        lastText = findViewById(R.id.lastStateText);
        totalText = findViewById(R.id.zrAm);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        bReset = findViewById(R.id.reset);
        bSound = findViewById(R.id.sound);
        bVibrate = findViewById(R.id.vibrate);
        bTheme = findViewById(R.id.changeTheme);

        // Counts are stored as strings and parsed with Integer.parseInt, so a non-numeric stored
        // value would throw here and in the tap listener.
        tasbi = getApplicationContext().getSharedPreferences("tasbiData", MODE_PRIVATE);
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        tasbiup = Integer.parseInt(tasbi.getString("Current", "0"));
        temp = tasbi.getString("Current", "0");
        lastText.setText(slastText + tasbi.getString("last", "0"));
        tasbiCounter.setText(tasbi.getString("Current", "0"));
        totalText.setText(stotalText + tasbi.getString("total", "0"));
        tasbiCounter.setTypeface(digitalFont);
        lastText.setTypeface(typeface);
        totalText.setTypeface(typeface);

        // The click sound is prepared once here; mediaPlayer() restarts it on each tap.
        mediaPlayer = new MediaPlayer();
        afd = context.getResources().openRawResourceFd(R.raw.click);
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Starts the five-minute background thread that clears adOrNot.
        adSetting();

        // Restores the saved theme; ledSetting, called later in onCreate, either keeps it or
        // replaces it with the LED look.
        lTasbi_counter.setBackground(getDrawable(totalThemes[tasbi.getInt("themeNumber", 0)]));
        onOff = tasbi.getBoolean("led", true);//the over all status of tasbeeh and led
        Log.e("myapp", onOff + "");
        sOnOff = tasbi.getBoolean("sound", true);// if true then the sound of led on
        vOnOff = tasbi.getBoolean("vibrate", true); // if true then the vibrate of led on
    }

    void mediaPlayer() {
        // sOnOff true means muted after the start-up toggle, so no click plays.
        if (sOnOff)
            return;
        // A player that is still playing is stopped; a stopped MediaPlayer must be reset, given
        // its data source again and prepared before start, so quick taps restart the click from
        // its beginning.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            try {
                afd = context.getResources().openRawResourceFd(R.raw.click);

                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mediaPlayer.start();

    }

    void buttons() {

        // The listeners read the tasbiData field at click time, so they use whichever editor other
        // methods last assigned to it.
        tasbiData = tasbi.edit();
        bSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundSetting();
                tasbiData.putBoolean("sound", !sOnOff).apply();

            }
        });
        bVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives an 80 ms pulse only when vibration is off and about to be turned on, as
                // feedback.
                if (vOnOff)
                    vibe.vibrate(80);
                vibrateSetting();
                // vibrateSetting has just flipped vOnOff, so storing its negation keeps the stored
                // value equal to the new on/off state.
                tasbiData.putBoolean("vibrate", !vOnOff).apply();

            }
        });
        bLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ledSetting();
                // Same inverse storage as sound and vibrate: with the LED look now showing, onOff
                // is true and "led" is stored as false.
                tasbiData.putBoolean("led", !onOff).apply();


            }
        });
    }

    void changeTheme() {
        bTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Random myRand = new Random();
                // Picks an index from 0 to totalThemes.length - 1; a repeat of the current theme
                // is possible.
                int theme = myRand.nextInt(totalThemes.length);
                tasbiData = tasbi.edit();
                tasbiData.putInt("themeNumber", theme).apply();
                // The new theme is applied at once only outside the LED look; otherwise ledSetting
                // picks up the saved index when the LED look is switched off.
                if (!onOff) {
                    lTasbi_counter.setBackground(getDrawable(totalThemes[theme]));
                }
            }
        });
    }


    void counterSetting() {
        bTasbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps at 9999: that tap adds temp (9999) to the stored total, saves 9999 as
                // "Current", shows it as the last value, and the count continues from 1.
                if (tasbiup > 9998) {
                    tasbiData = tasbi.edit();
                    int total = Integer.parseInt(temp) + Integer.parseInt(tasbi.getString("total", "0"));
                    tasbiData.putString("Current", temp);
                    tasbiData.putString("total", total + "");
                    tasbiData.apply();
                    tasbiup = 0;
                    lastText.setText(slastText + tasbi.getString("Current", "0"));
                    totalText.setText(stotalText + tasbi.getString("total", "0"));
                }
                tasbiup++;
                last++;
                secondLast++;
                adCount++;
                temp = tasbiup + "";
                tasbiCounter.setText(temp);
                mediaPlayer();
                vibe.vibrate(vibrateDuration);
                // Every 500th tap resets adCount, so ads come at taps 500, 1000 and so on, whether
                // or not one was ready.
                if (adCount == 500) {
                    adCount = 0;

                    if (mInterstitialAd != null) {

                        // The progress dialog shows for one second before the interstitial appears
                        // over this activity.
                        sweetAlertDialog.show();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sweetAlertDialog.dismiss();
                                mInterstitialAd.show(MainActivity2.this);
                                // A new load starts right after showing; mInterstitialAd keeps the
                                // shown ad until the load callback replaces it.
                                requestNewInterstitial();
                            }
                        }, 1000);


                    } else {
                        // When no ad has loaded by the 500th tap, a fresh load is started and this
                        // round is skipped.
                        requestNewInterstitial();
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");

                    }


                }
            }
        });
        // Turns off the system click so only the MediaPlayer click is heard.
        bTasbi.setSoundEffectsEnabled(false);//disable the sound

    }

    void ledSetting() {
        // onOff false means the themed look is showing, so this branch switches to the LED look,
        // hides the last and total texts and sets onOff true.
        if (!onOff) {
            lTasbi_counter.setBackground(getDrawable(R.drawable.tasbeeh_led));
            lFirstLayout.setBackground(getDrawable(R.drawable.foreground));
            bReset.setBackground(getDrawable(R.drawable.tasbih_led));
            bLed.setBackground(getDrawable(R.drawable.tasbih_led));
            bTasbi.setBackground(getDrawable(R.drawable.tasbih_led));
            lastText.setVisibility(View.INVISIBLE);
            totalText.setVisibility(View.INVISIBLE);
            onOff = !onOff;
        } else {
            // Leaving the LED look restores the theme saved in "themeNumber" and shows the last
            // and total texts again.
            lTasbi_counter.setBackground(getDrawable(totalThemes[tasbi.getInt("themeNumber", 0)]));

            lFirstLayout.setBackground(null);
            bReset.setBackground(getDrawable(R.drawable.tasbih));
            bLed.setBackground(getDrawable(R.drawable.tasbih));
            bTasbi.setBackground(getDrawable(R.drawable.tasbih));
            lastText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            onOff = !onOff;
        }

    }

    void vibrateSetting() {
        // vOnOff false means vibration is on; this branch turns it off by making each tap vibrate
        // for 0 ms.
        if (!vOnOff) {
            bVibrate.setBackground(getDrawable(R.drawable.voff));
            vibrateDuration = 0;
            vOnOff = !vOnOff;


        } else {
            bVibrate.setBackground(getDrawable(R.drawable.von));
            vibrateDuration = 100;
            vOnOff = !vOnOff;


        }

    }

    void soundSetting() {
        // sOnOff false means sound is on; this branch shows the muted icon and sets sOnOff true,
        // which makes mediaPlayer() return early.
        if (!sOnOff) {
            bSound.setBackground(getDrawable(R.drawable.soundoff));
            sOnOff = !sOnOff;

        } else {
            bSound.setBackground(getDrawable(R.drawable.soundon));
            sOnOff = !sOnOff;

        }

    }

    /**
     * Starts a background thread that sleeps 5 * 60000 ms, five minutes, and then sets adOrNot to
     * false; the finally block sets it whether the sleep ends or is interrupted.
     */
    void adSetting() {
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(5 * 60000);
                } catch (InterruptedException e) {
                    adOrNot = false;
                } finally {
                    adOrNot = false;
                }
            }
        };
        thread.start();
    }

    void fPrivacyPolicy() {
        // First-run state lives in its own "PREFERENCE" file, apart from the counter data, so a
        // counter reset does not bring the prompt back.
        if (getSharedPreferences(

                "PREFERENCE", MODE_PRIVATE

        ).getBoolean("firstrun", true)) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Privacy Policy")
                    .setContentText("Do you want to read privacy policy?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/p/apps-privacy-policy.html"));
                            startActivity(intent);
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .showCancelButton(true)
                    .setCancelText("No")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            sDialog.cancel();
                        }
                    })
                    .show();
            // The flag is cleared as soon as the dialog is shown, not when a button is chosen, so
            // the prompt appears at most once however it is closed.
            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("firstrun", false).apply();
        }

        // The privacy text stays tappable on every run and opens the same page in an external
        // viewer.
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/p/apps-privacy-policy.html"));
                startActivity(intent);
            }
        });
    }

    void requestNewInterstitial() {

        interstitialID = getString(R.string.interstitial);
        // Each call replaces the handler and the progress dialog, so later tap listeners use the
        // newest ones.
        mainHandler = new Handler(getMainLooper());

        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("Loading Ad please wait.");

        AdRequest adRequest = new AdRequest.Builder().build();
        // Every call also reloads the banner, so each 500-tap round requests a new banner along
        // with the interstitial.
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        AdRequest adRequest2 = new AdRequest.Builder().build();

        // Loading is asynchronous; mInterstitialAd is set only in this callback, so the tap
        // listener checks it for null before showing.
        InterstitialAd.load(this, interstitialID, adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("TAG", loadAdError.toString());
                        // After a failure the field is null, so the next 500-tap round triggers
                        // another load instead of showing an ad.
                        mInterstitialAd = null;
                    }
                });
    }

}
