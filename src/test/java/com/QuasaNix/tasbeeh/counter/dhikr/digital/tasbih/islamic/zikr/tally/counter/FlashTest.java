/*
 * Builds the splash screen through its full start and checks that it has launched nothing yet. It
 * then waits up to five seconds of real time for the screen to start MainActivity. Finally it
 * pauses the screen and expects it to be finishing.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashTest {
    @Test
    public void splashOpensMainActivityAfterAboutASecondAndFinishesWhenPaused() throws Exception {
        ActivityController<Flash> controller = Robolectric.buildActivity(Flash.class).setup();
        Flash flash = controller.get();
        assertNull(shadowOf(flash).getNextStartedActivity());
        Intent next = null;
        // Polls every 50 ms of wall-clock time and idles the main looper on each pass so work
        // posted to it runs. If nothing starts within five seconds, next stays null and the
        // class-name check throws.
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(flash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller.pause();
        assertTrue(flash.isFinishing());
    }
}
