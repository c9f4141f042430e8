/*
 * Checks MainActivity2 through the static helpers of MainActivityTest. Taps should count with
 * click sound and vibration on from the start, and pausing should write count, last and total as
 * strings to the tasbiData preferences. The sound, vibration, theme and LED buttons should switch
 * their backgrounds, and a fresh instance should restore those choices. Reset should ask through a
 * dialog before zeroing everything. Each test reads the same preference file the activity writes.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.MainActivityTest.background;
import static com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.MainActivityTest.click;
import static com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.MainActivityTest.dialog;
import static com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.MainActivityTest.press;
import static com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * The activity's preference store. Robolectric gives each test a fresh application, so the
     * store starts empty.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Registers a 50 ms clip with no preparation delay for every source so the activity's
        // player can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tasbiData", 0);
    }

    @Test
    public void countsWithSoundAndVibrationAndSavesOnLeaving() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 activity = controller.get();
        // Read from the private field mediaPlayer by reflection, so renaming that field breaks
        // these tests.
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        // No setting is changed first, so sound and vibration are expected to be on by default in
        // this activity.
        click(activity, R.id.tasbi_btn, 2);
        assertEquals("2", text(activity, R.id.tasbi));
        assertTrue(player.isPlaying());
        assertTrue(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
        // Pausing is what writes the values: after two taps from zero, count, last and total all
        // read 2.
        controller.pause();
        assertEquals("2", prefs.getString("Current", null));
        assertEquals("2", prefs.getString("total", null));
        assertEquals("2", prefs.getString("last", null));
    }

    @Test
    public void settingButtonsSwitchAndTheNextStartRestoresThem() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(R.drawable.soundon, background(activity, R.id.sound));
        click(activity, R.id.sound, 1);
        assertEquals(R.drawable.soundoff, background(activity, R.id.sound));
        click(activity, R.id.vibrate, 1);
        assertEquals(R.drawable.voff, background(activity, R.id.vibrate));
        click(activity, R.id.changeTheme, 1);
        // The chosen theme is read back from themeNumber, so the check holds whichever theme the
        // button picks.
        assertEquals(Themes.totalThemes[prefs.getInt("themeNumber", -1)], background(activity, R.id.tasbi_counter));
        click(activity, R.id.led, 1);
        assertEquals(R.drawable.tasbeeh_led, background(activity, R.id.tasbi_counter));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.zrAm).getVisibility());
        // The first instance is never paused, so the reopened one can only restore these settings
        // if each click wrote them at once.
        MainActivity2 reopened = Robolectric.buildActivity(MainActivity2.class).setup().get();
        MediaPlayer player = ReflectionHelpers.getField(reopened, "mediaPlayer");
        click(reopened, R.id.tasbi_btn, 1);
        // With sound and vibration switched off, a tap must start neither the player nor the
        // vibrator.
        assertFalse(player.isPlaying());
        assertFalse(shadowOf(reopened.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(R.drawable.soundoff, background(reopened, R.id.sound));
        assertEquals(R.drawable.voff, background(reopened, R.id.vibrate));
        assertEquals(R.drawable.tasbeeh_led, background(reopened, R.id.tasbi_counter));
    }

    @Test
    public void resetAsksAndClearsForGood() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 activity = controller.get();
        click(activity, R.id.tasbi_btn, 2);
        click(activity, R.id.reset, 1);
        // Here the reset dialog is titled Alert!. The press helper also advances the main looper a
        // second so the dialog's follow-up work runs before the checks.
        press(dialog("Alert!"), cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals("0", text(activity, R.id.tasbi));
        assertEquals("Last=0", text(activity, R.id.lastStateText));
        controller.pause();
        assertEquals("0", prefs.getString("Current", null));
        assertEquals("0", prefs.getString("total", null));
        assertEquals("0", prefs.getString("last", null));
    }
}
