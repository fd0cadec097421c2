/*
 * Shared harness for the tests plus a runnable walkthrough. launch registers the stub advertising
 * binder and builds MainActivity through its lifecycle; messages reads what reached the game from
 * the "Unity" log; idleUntil pumps the main looper while a background thread works; chosen unwraps
 * the intent inside a started chooser. playTheGame calls each entry point of MainActivity and
 * Unity2Android in turn and prints the results.
 */
package com.valbeto.dltools;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.base.usdk.Unity2Android;
import com.google.android.gms.ads.identifier.AdvertisingIdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

// The start: plays the host's and the game's side. Run it with mvn -B test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    public static MainActivity launch() {
        // Binding to this gms component then hands back the stub binder, which AdvertisingIdClient
        // calls in place of Play services.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService());
        // setup runs the activity up to resumed, so its content view, a UnityPlayer, is in place.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // What reached the game, as "GameObject.Method(arg)".
    public static List<String> messages() {
        List<String> messages = new ArrayList<>();
        // The log keeps everything logged during the test, so the list grows with each message and
        // is never cleared here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    // Runs the main looper until done, for five seconds at most.
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Five hundred rounds of ten milliseconds make the five seconds; if done never turns true,
        // this returns without failing, leaving the caller's next check to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Runs whatever has been posted to the main looper, such as the service-connection
            // callback the lookup thread is waiting for.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Intent chosen(MainActivity activity) {
        // getNextStartedActivity consumes one started intent, so each call returns the next
        // chooser's target intent.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void playTheGame() throws Exception {
        // Log output goes to the console, so the messages sent to the game are printed as well.
        ShadowLog.stream = System.out;
        MainActivity activity = launch();
        FutureTask<String> adId = new FutureTask<>(activity::GetGoogleADSID);
        new Thread(adId).start();
        idleUntil(adId::isDone);
        System.out.println("GetGoogleADSID -> " + adId.get());
        activity.Share("Come and play");
        System.out.println("Share -> " + chosen(activity).getExtras());
        activity.contactUs("support@example.com/Hello/I have a question");
        System.out.println("contactUs -> " + chosen(activity).getExtras());
        System.out.println("gethasSIMCard -> " + MainActivity.gethasSIMCard());
        System.out.println("CheckeDeveloModle -> " + MainActivity.CheckeDeveloModle());
        Unity2Android sdk = new Unity2Android();
        System.out.println("showToast -> " + sdk.showToast("Welcome") + ", " + ShadowToast.getTextOfLatestToast());
        System.out.println("GetCountryCode -> " + sdk.GetCountryCode());
        sdk.GetGoogleADSID();
        // Two messages by now: the id the activity sent earlier and the one sent for the sdk call.
        idleUntil(() -> messages().size() == 2);
        sdk.onShareForLink("https://example.com/invite");
        System.out.println("onShareForLink -> " + chosen(activity).getExtras());
    }
}
