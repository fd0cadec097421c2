// Stand-in for the Unity engine's player, which is not rebuilt here: a plain view that records the
// activity it is made for and logs each message sent to the game (tag "Unity").
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        // Only logs here; real Unity calls the method on that GameObject.
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
