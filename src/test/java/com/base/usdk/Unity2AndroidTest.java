/*
 * Drives Unity2Android against a freshly launched MainActivity under Robolectric, checking what
 * reached the game through the "Unity" log tag and reading started chooser intents from the shadow
 * activity.
 */
package com.base.usdk;

import static com.valbeto.dltools.UnityHostExample.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valbeto.dltools.MainActivity;
import com.valbeto.dltools.UnityHostExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidTest {
    /**
     * A field initializer runs for each test instance, so every test launches its own activity
     * with the stub service registered.
     */
    private final MainActivity activity = UnityHostExample.launch();
    private final Unity2Android sdk = new Unity2Android();

    @Test
    public void launchedActivityIsUnitysCurrentActivity() {
        assertSame(activity, sdk.getActivity());
    }

    @Test
    public void showToastShowsMessage() {
        assertTrue(sdk.showToast("Welcome"));
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countryCodeIsTheLocales() {
        assertEquals("US", sdk.GetCountryCode());
    }

    @Test
    public void advertisingIdIsSentToGame() throws Exception {
        sdk.GetGoogleADSID();
        // The id arrives asynchronously, so the main looper is pumped until the first message is
        // logged.
        UnityHostExample.idleUntil(() -> !messages().isEmpty());
        // Thirty-six hex digits and dashes is the UUID string form the stub service answers with.
        assertTrue(messages().toString(), messages().get(0).matches("BaseSDK\\.FromAndroid\\(adid:[0-9a-f-]{36}\\)"));
    }

    @Test
    public void shareForLinkOffersTextWithSubject() {
        sdk.onShareForLink("https://example.com/invite");
        // The share goes out wrapped in a chooser; chosen unwraps the ACTION_SEND intent inside
        // it.
        Intent send = UnityHostExample.chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://example.com/invite", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("选择分享方式", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
