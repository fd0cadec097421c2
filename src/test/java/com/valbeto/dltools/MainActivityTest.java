/*
 * Exercises MainActivity's entry points for the game: the advertising-id lookup from a background
 * thread and from the main thread, the share and mail choosers, and the SIM and developer-mode
 * checks. Each test launches its own activity, and chosen consumes the next started chooser and
 * returns the intent inside it.
 */
package com.valbeto.dltools;

import static com.valbeto.dltools.UnityHostExample.chosen;
import static com.valbeto.dltools.UnityHostExample.messages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Collections;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = UnityHostExample.launch();

    @Test
    public void advertisingIdFromGameThreadIsReturnedAndSent() throws Exception {
        // The lookup has to run off the main thread, while this test thread keeps idling the main
        // looper, where the binding is reported.
        FutureTask<String> lookup = new FutureTask<>(activity::GetGoogleADSID);
        new Thread(lookup).start();
        UnityHostExample.idleUntil(lookup::isDone);
        String id = lookup.get();
        // Thirty-six characters is the length of the stub's UUID string.
        assertEquals(36, id.length());
        // Exactly one message: the id is sent to the game once, as the argument of
        // DNSDKTools.GAIDBack.
        assertEquals(Collections.singletonList("DNSDKTools.GAIDBack(" + id + ")"), messages());
    }

    @Test
    public void advertisingIdOnMainThreadIsEmptyAndNotSent() {
        // The test thread is the main looper's, so the lookup is refused: it gives "" and nothing
        // reaches the game.
        assertEquals("", activity.GetGoogleADSID());
        assertTrue(messages().isEmpty());
    }

    @Test
    public void shareOffersTextToChooser() {
        activity.Share("Come and play");
        Intent send = chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Come and play", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactUsOffersMailToChooser() {
        activity.contactUs("help@example.com/Hi/Please help");
        Intent mail = chosen(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        // The same address is also put in as a CC.
        assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Please help", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactUsKeepsWholeBodyEvenEmpty() {
        // Only the first two slashes split fields; the body's own slashes stay in it.
        activity.contactUs("help@example.com/Hi/see https://example.com/x");
        assertEquals("see https://example.com/x", chosen(activity).getStringExtra(Intent.EXTRA_TEXT));
        // A trailing slash with nothing after it still yields "" as the body, not null.
        activity.contactUs("help@example.com/Hi/");
        assertEquals("", chosen(activity).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void simCardAbsentOrUnknownCountsAsNone() {
        // Changing the shadow's SIM state changes what the static check reads.
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(MainActivity.gethasSIMCard());
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(MainActivity.gethasSIMCard());
        // Unknown counts like absent; only the ready state counts as a SIM card.
        telephony.setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
        assertFalse(MainActivity.gethasSIMCard());
    }

    @Test
    public void developerModeNeedsDeveloperOptionsAndUsbDebugging() {
        ContentResolver resolver = activity.getContentResolver();
        // Developer options alone are not enough; the check is true only once ADB is enabled as
        // well.
        Settings.Secure.putInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        Settings.Secure.putInt(resolver, Settings.Global.ADB_ENABLED, 0);
        assertFalse(MainActivity.CheckeDeveloModle());
        Settings.Secure.putInt(resolver, Settings.Global.ADB_ENABLED, 1);
        assertTrue(MainActivity.CheckeDeveloModle());
    }
}
