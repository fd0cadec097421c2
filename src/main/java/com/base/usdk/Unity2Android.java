package com.base.usdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.valbeto.dltools.GAID.AdvertisingIdClient;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Unity2Android {

    private Activity _unityActivity;

    Activity getActivity()
    {
        // Cached only on success. If the lookup fails, the field stays null and is retried on the
        // next call, while showToast and the others receive null meanwhile.
        if (_unityActivity == null)
        {
            Class unityPlayer;
            try
            {
                unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
                // currentActivity is static, so the object passed to get is ignored.
                _unityActivity = (Activity)unityPlayer.getDeclaredField("currentActivity").get(unityPlayer);
            }
            catch (ClassNotFoundException e)           {}
            catch (IllegalAccessException e)           {}
            catch (NoSuchFieldException e)             {}
        }
        return _unityActivity;
    }

    boolean callUnity(String gameObjectName, String functionName, String arg0)
    {
        try
        {
            Class unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            // The receiver is ignored for a static method. Any reflection failure returns false,
            // including an exception thrown inside UnitySendMessage.
            unityPlayer.getMethod("UnitySendMessage", String.class, String.class, String.class).invoke(unityPlayer, gameObjectName, functionName, arg0);

            return true;
        }
        catch(ClassNotFoundException e)
        {
            return false;
        }
        catch(NoSuchMethodException e)
        {
            return false;
        }
        catch(IllegalAccessException e)
        {
            return false;
        }
        catch(InvocationTargetException e)
        {
            return false;
        }
    }
    //显示弹窗
    public boolean showToast(final String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        return true;
    }

    public String GetCountryCode() {
        // Empty when the locale has no country.
        return getActivity().getResources().getConfiguration().locale.getCountry();
    }

    public void GetGoogleADSID() {
        ExecutorService single = Executors.newSingleThreadExecutor();
        // Each call creates its own executor, so the lookup runs off the caller's thread; its
        // worker ends once the lookup is done. The result reaches Unity as "adid:<id>".
        single.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String adid = AdvertisingIdClient.getGoogleAdId(getActivity());
                    Log.e("MainActivity", "adid:  "+adid);
                    callUnity("BaseSDK", "FromAndroid", "adid:" + adid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        single.shutdown();



    }

    public void onShareForLink(String str){
        //分享链接或者文字
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        //可选的 添加要共享的主题
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "选择分享方式");
        shareIntent.putExtra(Intent.EXTRA_TEXT, str);
        // The flag is set on the inner intent; the chooser is started from the activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(Intent.createChooser(shareIntent, getActivity().getTitle()));
    }
}
