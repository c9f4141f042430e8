/*
 * Drives MainActivity under Robolectric through taps, setting buttons, dialogs and lifecycle
 * calls. It checks screen text, background resource ids, the tasbiData preferences and the ad
 * objects. The other activity tests reuse its static helpers: click fires a view's click a given
 * number of times, text and background read what a view shows, dialog fetches the newest dialog
 * and checks its title and visibility, and press taps a dialog button and then lets a second of
 * main-looper time pass. Count, last and total are stored as strings, the switches as booleans and
 * the theme as an int.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The exact address the privacy button is expected to open.
     */
    static final String POLICY = "http://privacy.example/p/apps-privacy-policy.html";
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Every media source counts as a 50 ms clip that is ready at once, so the player behind
        // the click sound can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tasbiData", 0);
    }

    static void click(Activity activity, int id, int times) {
        // Calls performClick directly, so each tap's listener has run before the next tap and
        // before the caller's assertions.
        for (int i = 0; i < times; i++) activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        // Throws if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(Activity activity, int id) {
        // Returns the drawable resource the background was created from, such as
        // R.drawable.soundon. This is how the tests tell which state a button shows.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static SweetAlertDialog dialog(String title) {
        // Takes the most recent dialog Robolectric saw; the cast fails if that dialog is not a
        // SweetAlertDialog.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, dialog.getTitleText());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void press(SweetAlertDialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Advancing the main looper's clock by one second runs work the button posted with a
        // delay, so its effects are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void eachTapAddsOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0", text(activity, R.id.tasbi));
        click(activity, R.id.tasbi_btn, 3);
        assertEquals("3", text(activity, R.id.tasbi));
    }

    @Test
    public void roundClosesPast9999AndReopeningShowsTheCountOnScreen() {
        // Starts one tap short of closing a round. From 9998 and a total of 5, the second tap
        // wraps the count to 1, puts 9999 in Last and shows Total=6. One more tap and a pause give
        // a fresh instance that shows 2 and Total=8.
        prefs.edit().putString("Current", "9998").putString("total", "5").apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        click(activity, R.id.tasbi_btn, 1);
        assertEquals("9999", text(activity, R.id.tasbi));
        click(activity, R.id.tasbi_btn, 1);
        assertEquals("1", text(activity, R.id.tasbi));
        assertEquals("Last=9999", text(activity, R.id.lastStateText));
        assertEquals("Total=6", text(activity, R.id.zrAm));
        click(activity, R.id.tasbi_btn, 1);
        controller.pause();
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("2", text(reopened, R.id.tasbi));
        assertEquals("Total=8", text(reopened, R.id.zrAm));
    }

    @Test
    public void soundButtonSwitchesTheClickSound() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mediaPlayer is a private field read by reflection, so it must keep that name.
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        click(activity, R.id.tasbi_btn, 1);
        // Sound starts off in MainActivity, so the first tap must not play.
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.soundoff, background(activity, R.id.sound));
        click(activity, R.id.sound, 1);
        assertEquals(R.drawable.soundon, background(activity, R.id.sound));
        // The default passed is false, so a true result proves the click wrote the setting
        // immediately.
        assertTrue(prefs.getBoolean("sound", false));
        click(activity, R.id.tasbi_btn, 2);
        assertTrue(player.isPlaying());
    }

    @Test
    public void vibrateButtonSwitchesVibration() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        assertEquals(R.drawable.von, background(activity, R.id.vibrate));
        click(activity, R.id.vibrate, 1);
        assertEquals(R.drawable.voff, background(activity, R.id.vibrate));
        // The default passed is true, so false can only come from the click's own write.
        assertFalse(prefs.getBoolean("vibrate", true));
        click(activity, R.id.tasbi_btn, 1);
        assertFalse(shadowOf(vibrator).isVibrating());
        click(activity, R.id.vibrate, 1);
        click(activity, R.id.tasbi_btn, 1);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Each tap with vibration on asks for an 80 ms pulse.
        assertEquals(80, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void ledButtonSwitchesTheLedLookAndBack() {
        // Saving theme 4 first fixes which theme returns when LED mode is switched off, so the t05
        // check below is stable.
        prefs.edit().putInt("themeNumber", 4).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.led, 1);
        assertEquals(R.drawable.tasbeeh_led, background(activity, R.id.tasbi_counter));
        // LED mode swaps three backgrounds and hides both the last and total texts.
        assertEquals(R.drawable.foreground, background(activity, R.id.firstLayout));
        assertEquals(R.drawable.tasbih_led, background(activity, R.id.tasbi_btn));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lastStateText).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.zrAm).getVisibility());
        assertTrue(prefs.getBoolean("led", false));
        click(activity, R.id.led, 1);
        assertEquals(R.drawable.t05, background(activity, R.id.tasbi_counter));
        assertEquals(R.drawable.tasbih, background(activity, R.id.tasbi_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zrAm).getVisibility());
        assertFalse(prefs.getBoolean("led", true));
    }

    @Test
    public void themeButtonPicksASavedThemeShownOnlyOutsideLedMode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.changeTheme, 1);
        // The theme may vary, so its index is read back from the preferences and looked up in
        // Themes.totalThemes.
        int theme = prefs.getInt("themeNumber", -1);
        assertEquals(Themes.totalThemes[theme], background(activity, R.id.tasbi_counter));
        click(activity, R.id.led, 1);
        // In LED mode, a theme change must leave the LED counter background in place.
        click(activity, R.id.changeTheme, 1);
        assertEquals(R.drawable.tasbeeh_led, background(activity, R.id.tasbi_counter));
    }

    @Test
    public void resetAsksAndYesClearsWhileNoKeeps() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        click(activity, R.id.tasbi_btn, 3);
        // Pausing stores Current as 3 before the reset, so the cancel branch can be checked
        // against a saved value.
        controller.pause().resume();
        click(activity, R.id.reset, 1);
        press(dialog("Confirm Reset"), cn.pedant.SweetAlert.R.id.cancel_button);
        assertEquals("3", text(activity, R.id.tasbi));
        assertEquals("3", prefs.getString("Current", null));
        click(activity, R.id.reset, 1);
        // Confirming zeroes count, last and total both on screen and in the preferences, with no
        // pause needed.
        press(dialog("Confirm Reset"), cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals("0", text(activity, R.id.tasbi));
        assertEquals("Last=0", text(activity, R.id.lastStateText));
        assertEquals("Total=0", text(activity, R.id.zrAm));
        assertEquals("0", prefs.getString("Current", null));
        assertEquals("0", prefs.getString("last", null));
        assertEquals("0", prefs.getString("total", null));
    }

    @Test
    public void leavingSavesCountAndSettingsThatTheNextStartRestores() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        click(activity, R.id.tasbi_btn, 3);
        click(activity, R.id.sound, 1);
        click(activity, R.id.vibrate, 1);
        click(activity, R.id.led, 1);
        controller.pause();
        assertEquals("3", prefs.getString("Current", null));
        assertEquals("3", prefs.getString("last", null));
        assertEquals("3", prefs.getString("total", null));
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("3", text(reopened, R.id.tasbi));
        assertEquals("Last=3", text(reopened, R.id.lastStateText));
        assertEquals("Total=3", text(reopened, R.id.zrAm));
        assertEquals(R.drawable.soundon, background(reopened, R.id.sound));
        assertEquals(R.drawable.voff, background(reopened, R.id.vibrate));
        assertEquals(R.drawable.tasbeeh_led, background(reopened, R.id.tasbi_counter));
    }

    @Test
    public void privacyPolicyAsksOnceThenOpensTheAddressDirectly() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press shows a consent dialog, and confirming it opens the policy.
        click(activity, R.id.privacyPolicy, 1);
        press(dialog("Privacy Policy"), cn.pedant.SweetAlert.R.id.confirm_button);
        assertPolicyOpened(activity);
        // Kept so the test can prove that later presses open no new dialog, even from a new
        // activity instance. This shows the consent outlives the instance.
        SweetAlertDialog asked = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        click(activity, R.id.privacyPolicy, 1);
        assertPolicyOpened(activity);
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(reopened, R.id.privacyPolicy, 1);
        assertPolicyOpened(reopened);
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    static void assertPolicyOpened(Activity activity) {
        // Consumes the started intent, then requires the queue to be empty, so exactly one view
        // intent is sent per press.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(POLICY, intent.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cancel leaves the activity running. A second back press opens a fresh exit dialog, and
        // only its confirm button finishes the activity.
        activity.onBackPressed();
        press(dialog("Alert!"), cn.pedant.SweetAlert.R.id.cancel_button);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals("Do you want to exit?", dialog("Alert!").getContentText());
        press(dialog("Alert!"), cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsLoadOnStartAndShowEvery500TapsAndAfterTheTimer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's loaded flag is set by loadAd, so setup alone must request the banner.
        assertTrue(((AdView) activity.findViewById(R.id.adView)).loaded);
        InterstitialAd first = ReflectionHelpers.getField(activity, "interstitialAd");
        // 499 taps stay below the threshold. The null check covers a run in which no dialog was
        // ever opened.
        click(activity, R.id.tasbi_btn, 499);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.tasbi_btn, 1);
        SweetAlertDialog loading = dialog("Loading Ad please wait.");
        assertFalse(first.shown);
        // The interstitial shows only after a second of main-looper time. Then the loading dialog
        // closes and a new ad is loaded into interstitialAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.shown);
        assertFalse(loading.isShowing());
        InterstitialAd second = ReflectionHelpers.getField(activity, "interstitialAd");
        assertNotSame(first, second);
        assertFalse(second.shown);
        // The ad timer runs on a real thread held in adThread. Interrupting and joining it ends
        // its wait at once, and idling then runs what it posted, which must show the second ad.
        Thread timer = ReflectionHelpers.getField(activity, "adThread");
        timer.interrupt();
        timer.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.shown);
    }
}
