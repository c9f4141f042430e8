/*
 * Counts taps, keeping the current count, the taps since the last save and a running total as
 * strings in the "tasbiData" preferences, along with sound, vibration and LED settings and a theme
 * index. onCreate finds views and opens services first, then starts ads, wires the buttons and
 * applies the saved settings, which need those views and preferences. Each tap goes through
 * incrementCounter, which restarts from 1 after 9999, plays feedback and tries an interstitial
 * every 500 taps. onPause adds the taps since the last save to the stored total, and a confirmed
 * reset zeroes every stored count.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

/**
 * Digital Tasbeeh - Islamic prayer counter
 */
public class MainActivity extends Activity {
    
    // ==================== Constants ====================
    private static final int VIBRATE_DURATION = 80;
    /**
     * adCounter is compared with this for equality and then set back to 0, so one interstitial
     * attempt happens on each 500th tap since the last attempt or reset.
     */
    private static final int AD_DISPLAY_THRESHOLD = 500;
    /**
     * Largest count kept before rollover: incrementCounter tests tasbiCount > 9998, so a count of
     * 9999 is saved and the next tap shows 1.
     */
    private static final int MAX_COUNT = 9998;
    private static final String TOTAL_TEXT_PREFIX = "Total=";
    private static final String LAST_TEXT_PREFIX = "Last=";
    
    // ==================== UI Components ====================
    private RelativeLayout tasbiCounterLayout;
    private RelativeLayout firstLayout;
    private Button tasbiButton;
    private Button resetButton;
    private Button ledButton;
    private TextView tasbiCounter;
    private TextView lastText;
    private TextView totalText;
    private TextView privacyPolicy;
    private ImageButton soundButton;
    private ImageButton vibrateButton;
    private ImageButton themeButton;
    
    // ==================== Settings & Preferences ====================
    private SharedPreferences tasbiPrefs;
    private SharedPreferences.Editor tasbiEditor;
    private boolean isSoundOn;
    private boolean isVibrateOn;
    private boolean isLedOn;
    
    // ==================== Media & Services ====================
    private Vibrator vibrator;
    /**
     * One player serves every click; it is prepared once in initializeComponents and prepared
     * again by playClickSound when a click is cut short.
     */
    private MediaPlayer mediaPlayer;
    private AssetFileDescriptor afd;
    
    // ==================== Counter State ====================
    private long tasbiCount;
    /**
     * String form of tasbiCount, written under "State" whenever the counter is saved.
     */
    private String tempCount;
    /**
     * Taps since the last save, written as "last" and zeroed by saveCurrentCounter.
     */
    private int lastCount = 0;
    /**
     * Also counts taps since the last save, but this one is added to the stored total, so each tap
     * reaches the total once: 20 taps on a stored total of 100 save as 120, and this drops back to
     * 0.
     */
    private int secondLastCount = 0;
    
    // ==================== Advertisement ====================
    private int adCounter = 0;
    private boolean showAd = true;
    /**
     * Null until a load succeeds and set back to null when a load fails; every path that shows an
     * ad checks it first.
     */
    private InterstitialAd interstitialAd = null;
    private String interstitialAdId;
    /**
     * Replaced on each requestNewInterstitial call; adWorker posts through it so the timer
     * thread's ad work runs on the UI thread.
     */
    private Handler mainHandler;
    private Thread adThread;
    /**
     * Progress dialog shown for one second before an interstitial; rebuilt with each ad request.
     */
    private SweetAlertDialog sweetAlertDialog;
    
    // ==================== Themes ====================
    private int totalThemes[] = Themes.totalThemes;
    
    // ==================== Typography ====================
    private Typeface typeface;
    private Typeface digitalFont;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digitaltasbeeh);
        
        context = this;
        initializeComponents();
        // Besides starting ads, this creates mainHandler and the progress dialog that adWorker and
        // incrementCounter use later.
        initializeAds();
        setupButtonListeners();
        // Must come after initializeComponents, since it reads tasbiPrefs and sets backgrounds on
        // the views found there.
        restorePreferences();
        setupPrivacyPolicyDialog();
    }

    @Override
    public void onBackPressed() {
        // Back asks before leaving: Yes finishes the activity and No only closes the dialog.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Alert!")
                .setContentText("Do you want to exit?")
                .setConfirmText("Yes")
                .setConfirmClickListener(sweetAlertDialog -> finish())
                .showCancelButton(true)
                .setCancelText("No")
                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.cancel())
                .show();
    }

    @Override
    protected void onPause() {
        // Saving on every pause adds the taps since the last save to the stored total each time
        // the screen leaves the foreground.
        savePreferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        System.exit(0);
        super.onDestroy();
    }

    // ==================== Initialization Methods ====================
    
    private void initializeComponents() {
        // Load Fonts
        try {
            digitalFont = Typeface.createFromAsset(getAssets(), "font/digital.ttf");
            typeface = Typeface.createFromAsset(getAssets(), "font/goth.ttf");
        } catch (RuntimeException e) {
            // font file missing: the text keeps the platform's default font
        }
        
        // Find Views
        tasbiCounterLayout = findViewById(R.id.tasbi_counter);
        firstLayout = findViewById(R.id.firstLayout);
        tasbiButton = findViewById(R.id.tasbi_btn);
        ledButton = findViewById(R.id.led);
        tasbiCounter = findViewById(R.id.tasbi);
        lastText = findViewById(R.id.lastStateText);
        totalText = findViewById(R.id.zrAm);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        resetButton = findViewById(R.id.reset);
        soundButton = findViewById(R.id.sound);
        vibrateButton = findViewById(R.id.vibrate);
        themeButton = findViewById(R.id.changeTheme);
        
        // Initialize Services
        tasbiPrefs = getSharedPreferences("tasbiData", MODE_PRIVATE);
        // Used by incrementCounter only while isVibrateOn is true.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        
        // Load Tasbi Count from Preferences
        tasbiCount = Integer.parseInt(tasbiPrefs.getString("Current", "0"));
        tempCount = tasbiPrefs.getString("Current", "0");
        
        // Set initial UI states
        lastText.setText(LAST_TEXT_PREFIX + tasbiPrefs.getString("last", "0"));
        tasbiCounter.setText(tasbiPrefs.getString("Current", "0"));
        totalText.setText(TOTAL_TEXT_PREFIX + tasbiPrefs.getString("total", "0"));
        tasbiCounter.setTypeface(digitalFont);
        lastText.setTypeface(typeface);
        totalText.setTypeface(typeface);
        
        // Initialize Media Player for click sound
        mediaPlayer = new MediaPlayer();
        // The raw click is opened as a descriptor with offset and length, handed to the player,
        // closed, and then prepared so the first tap can start it at once.
        afd = context.getResources().openRawResourceFd(R.raw.click);
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initializeAds() {
        // The listener is empty, so nothing waits for initialization before the first ad request
        // below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        requestNewInterstitial();
        
        // Start ad timer thread
        adThread = new Thread(() -> {
            try {
                Thread.sleep(300000); // Show an ad after 300 seconds
            } catch (InterruptedException e) {
                adWorker();
            } finally {
                adWorker();
            }
        });
        adThread.start();
    }

    private void requestNewInterstitial() {
        // Each call rebuilds the handler and the progress dialog and reloads the banner, as well
        // as requesting a fresh interstitial.
        interstitialAdId = getString(R.string.interstitial);
        mainHandler = new Handler(getMainLooper());
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("Loading Ad please wait.");
        
        final AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        
        // Loading is asynchronous, so interstitialAd keeps its old value until a callback replaces
        // it, and a failure leaves null for the next attempt to request again.
        InterstitialAd.load(this, interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    private void setupButtonListeners() {
        // Tasbih Counter Button
        tasbiButton.setOnClickListener(v -> incrementCounter());

        // Sound Toggle Button
        soundButton.setOnClickListener(v -> toggleSound());

        // Vibration Toggle Button
        vibrateButton.setOnClickListener(v -> toggleVibration());

        // LED Mode Toggle Button
        ledButton.setOnClickListener(v -> toggleLed());

        // Theme Change Button
        themeButton.setOnClickListener(v -> changeTheme());

        // Reset Counter Button
        resetButton.setOnClickListener(v -> resetCounter());
    }

    // ==================== Counter Operations ====================
    
    private void incrementCounter() {
        // Reset count if exceeds max
        if (tasbiCount > MAX_COUNT) {
            // Rollover example: with tasbiCount at 9999, this stores 9999 as "Current", the Last
            // readout then shows that stored 9999, and the increment below makes the count 1.
            saveCurrentCounter();
            tasbiCount = 0;
            lastText.setText(LAST_TEXT_PREFIX + tasbiPrefs.getString("Current", "0"));
            totalText.setText(TOTAL_TEXT_PREFIX + tasbiPrefs.getString("total", "0"));
        }

        // Increment counter
        tasbiCount++;
        // The display count, both since-save tallies and the ad tally all advance together on each
        // tap.
        lastCount++;
        secondLastCount++;
        adCounter++;

        tempCount = String.valueOf(tasbiCount);
        tasbiCounter.setText(tempCount);

        // Play sound
        playClickSound();

        // Vibrate
        if (isVibrateOn) {
            vibrator.vibrate(VIBRATE_DURATION);
        }

        // Check if should show ad
        if (adCounter == AD_DISPLAY_THRESHOLD) {
            adCounter = 0;
            if (interstitialAd != null) {
                sweetAlertDialog.show();
                // The dialog stays up for 1000 ms before the ad; the delayed task reads
                // interstitialAd when it runs, then requests the next one.
                new Handler().postDelayed(() -> {
                    sweetAlertDialog.dismiss();
                    interstitialAd.show(MainActivity.this);
                    requestNewInterstitial();
                }, 1000);
            } else {
                requestNewInterstitial();
            }
        }
    }

    private void playClickSound() {
        if (!isSoundOn) return;
        
        // A click still playing is stopped, and a stopped player has to be reset, given its source
        // and prepared again before start, so rapid taps restart the sound from the beginning.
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

    private void toggleSound() {
        isSoundOn = !isSoundOn;
        soundButton.setBackgroundResource(isSoundOn ? R.drawable.soundon : R.drawable.soundoff);
        // Each toggle writes only its own key, which restorePreferences reads back on the next
        // launch.
        tasbiEditor = tasbiPrefs.edit();
        tasbiEditor.putBoolean("sound", isSoundOn).apply();
    }

    private void toggleVibration() {
        isVibrateOn = !isVibrateOn;
        vibrateButton.setBackgroundResource(isVibrateOn ? R.drawable.von : R.drawable.voff);
        tasbiEditor = tasbiPrefs.edit();
        tasbiEditor.putBoolean("vibrate", isVibrateOn).apply();
    }

    private void toggleLed() {
        isLedOn = !isLedOn;
        // Leaving LED mode brings back the theme saved under "themeNumber", index 0 by default;
        // resource 0 removes firstLayout's background.
        tasbiCounterLayout.setBackgroundResource(isLedOn ? R.drawable.tasbeeh_led : totalThemes[tasbiPrefs.getInt("themeNumber", 0)]);
        firstLayout.setBackgroundResource(isLedOn ? R.drawable.foreground : 0);
        resetButton.setBackgroundResource(isLedOn ? R.drawable.tasbih_led : R.drawable.tasbih);
        ledButton.setBackgroundResource(isLedOn ? R.drawable.tasbih_led : R.drawable.tasbih);
        tasbiButton.setBackgroundResource(isLedOn ? R.drawable.tasbih_led : R.drawable.tasbih);
        // The Last and Total readouts are hidden in LED mode.
        lastText.setVisibility(isLedOn ? View.INVISIBLE : View.VISIBLE);
        totalText.setVisibility(isLedOn ? View.INVISIBLE : View.VISIBLE);
        
        tasbiEditor = tasbiPrefs.edit();
        tasbiEditor.putBoolean("led", isLedOn).apply();
    }

    private void changeTheme() {
        Random rand = new Random();
        // Picks an index from 0 to length minus 1; the current theme can be drawn again.
        int theme = rand.nextInt(totalThemes.length);
        tasbiEditor = tasbiPrefs.edit();
        // Saved even in LED mode, so turning LED off later shows the new pick.
        tasbiEditor.putInt("themeNumber", theme).apply();
        
        if (!isLedOn) {
            tasbiCounterLayout.setBackgroundResource(totalThemes[theme]);
        }
    }

    private void resetCounter() {
        showResetConfirmationDialog();
    }

    private void saveCurrentCounter() {
        // The stored total string is parsed and the since-save taps added, e.g. a stored "100"
        // plus 20 taps gives 120.
        int totalCount = Integer.parseInt(tasbiPrefs.getString("total", "0")) + secondLastCount;
        
        tasbiEditor = tasbiPrefs.edit();
        tasbiEditor.putString("Current", String.valueOf(tasbiCount));
        tasbiEditor.putString("last", String.valueOf(lastCount));
        tasbiEditor.putString("total", String.valueOf(totalCount));
        tasbiEditor.putString("State", tempCount).apply();
        
        // Zeroing both tallies after the write stops a later save from adding the same taps to the
        // total again.
        lastCount = 0;
        secondLastCount = 0;
    }

    private void savePreferences() {
        saveCurrentCounter();
    }

    private void restorePreferences() {
        // Restore sound state
        isSoundOn = tasbiPrefs.getBoolean("sound", false);
        soundButton.setBackgroundResource(isSoundOn ? R.drawable.soundon : R.drawable.soundoff);
        
        // Restore vibration state
        isVibrateOn = tasbiPrefs.getBoolean("vibrate", true);
        vibrateButton.setBackgroundResource(isVibrateOn ? R.drawable.von : R.drawable.voff);
        
        // Restore LED state
        isLedOn = tasbiPrefs.getBoolean("led", false);
        // Applies the same backgrounds and visibility as the two branches of toggleLed, for the
        // saved state.
        if (isLedOn) {
            tasbiCounterLayout.setBackgroundResource(R.drawable.tasbeeh_led);
            firstLayout.setBackgroundResource(R.drawable.foreground);
            resetButton.setBackgroundResource(R.drawable.tasbih_led);
            ledButton.setBackgroundResource(R.drawable.tasbih_led);
            tasbiButton.setBackgroundResource(R.drawable.tasbih_led);
            lastText.setVisibility(View.INVISIBLE);
            totalText.setVisibility(View.INVISIBLE);
        } else {
            tasbiCounterLayout.setBackgroundResource(totalThemes[tasbiPrefs.getInt("themeNumber", 0)]);
            firstLayout.setBackgroundResource(0);
            resetButton.setBackgroundResource(R.drawable.tasbih);
            ledButton.setBackgroundResource(R.drawable.tasbih);
            tasbiButton.setBackgroundResource(R.drawable.tasbih);
            lastText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
        }
    }

    private void adWorker() {
        // Posted to the main looper so the show call and the new request run on the UI thread
        // rather than on the timer thread; a new interstitial is requested whether or not one was
        // shown.
        mainHandler.post(() -> {
            if (interstitialAd != null) {
                interstitialAd.show(MainActivity.this);
                requestNewInterstitial();
            } else {
                requestNewInterstitial();
            }
        });
    }

    private void setupPrivacyPolicyDialog() {
        // The first tap runs fPrivacyPolicy, which then replaces this listener.
        privacyPolicy.setOnClickListener(view -> fPrivacyPolicy());
    }

    private void showResetConfirmationDialog() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Confirm Reset")
                .setContentText("Are you sure you want to reset all counters?")
                .setConfirmText("Yes")
                .setConfirmClickListener(sweetAlertDialog -> {
                    // Confirming clears the since-save tallies, the ad tally and every stored
                    // count, the total included.
                    tasbiCount = 0;
                    lastCount = 0;
                    secondLastCount = 0;
                    adCounter = 0;
                    
                    tasbiCounter.setText("0");
                    lastText.setText(LAST_TEXT_PREFIX + "0");
                    totalText.setText(TOTAL_TEXT_PREFIX + "0");
                    
                    SharedPreferences.Editor editor = tasbiPrefs.edit();
                    editor.putString("Current", "0");
                    editor.putString("last", "0");
                    editor.putString("total", "0");
                    editor.putString("State", "0");
                    editor.apply();
                    
                    sweetAlertDialog.dismissWithAnimation();
                })
                .showCancelButton(true)
                .setCancelText("No")
                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation())
                .show();
    }
    void fPrivacyPolicy()
    {
        // A separate "PREFERENCE" file holds only the first-run flag, which starts true.
        SharedPreferences prefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = prefs.getBoolean("firstrun", true);
        if (isFirstRun)
        {
            // On the very first tap the user is asked before the policy page opens; Yes opens it
            // in a viewer app.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Privacy Policy")
                    .setContentText("Do you want to read privacy policy?")

                    .setConfirmText("Yes")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            Intent i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://privacy.example/p/apps-privacy-policy.html"));
                            startActivity(i);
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

            // Cleared right after the dialog is shown, whatever the answer, so later launches skip
            // the question.
            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("firstrun", false).apply();
        }

        // From here on, taps open the policy page directly.
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://privacy.example/p/apps-privacy-policy.html"));
                startActivity(i);
            }
        });
        // On later launches the first tap arrives with the flag false, so the policy opens at once
        // instead of waiting for a second tap.
        if (!isFirstRun) privacyPolicy.callOnClick();


    }
}
