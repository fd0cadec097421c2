package com.valbeto.dltools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.valbeto.dltools.GAID.AdvertisingIdClient;

public class MainActivity extends UnityPlayerActivity {
    private static Context thisContext;
    private static MainActivity thisActivity;

    private static final String TAG = "Valbeto+"+MainActivity.class.getSimpleName();

    private static final String unityGo = "DNSDKTools";        //unity中的GameObject名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static helpers below read these fields and throw NullPointerException if they are
        // called before onCreate.
        thisActivity = this;
        thisContext = this;
    }

    private void CallUnity(String unityFunName, String parameters){
        UnityPlayer.UnitySendMessage(unityGo, unityFunName, parameters);
    }

    //===========获取GoogleADID===================
    public String GetGoogleADSID(){
        String adId = "";
        try {
            // If the lookup throws, GAIDBack is never sent and "" is returned.
            adId = AdvertisingIdClient.getGoogleAdId(getApplicationContext());
            CallUnity("GAIDBack", adId);
        } catch (Exception e) { }

        return adId;


    }

    /**
     * 开始分享功能
     */
    public void Share(String msg){

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);            //设置分享行为
        shareIntent.setType("text/plain");                  //设置分享内容的类型
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);     //添加分享内容
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, msg);
        startActivity(shareIntent);
    }

    // Expects "address/subject/body"
    @SuppressLint("IntentReset")
    public void contactUs(String m){
        // Needs at least three parts, or indexing throws. The body keeps any further slashes.
        String[] strs = m.split("/", 3);

        String mailto = "mailto:" + strs[0];
        String [] cc = {strs[0]};
        Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse(mailto));
        intent.putExtra(Intent.EXTRA_CC,cc);
        intent.putExtra(Intent.EXTRA_SUBJECT, strs[1]);
        intent.putExtra(Intent.EXTRA_TEXT, strs[2]);
        startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }


    /**
     * 判断是否有sim卡
     */
    public static boolean gethasSIMCard() {
        int simState = ((TelephonyManager)(thisContext.getSystemService(TELEPHONY_SERVICE))).getSimState();
        boolean result = true;
        // Only ABSENT and UNKNOWN count as no SIM. Locked or not-ready states report true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.d("try",result?"有SIM卡":"无SIM卡");
        return result;
    }

    /**
     * check device's developer mode and USB debugging
     */
    public static boolean CheckeDeveloModle(){
        return isOpenDevelopmentSetting() && isUSBDebugSetting();
    }

    /**
     * 判断手机是否开启了开发者模式
     */
    public static boolean isOpenDevelopmentSetting(){
        // A missing setting reads as 0, so it counts as off.
        return Settings.Secure.getInt(thisActivity.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /**
     * 判断手机是否开启了USB调试
     */
    public static boolean isUSBDebugSetting(){
        return Settings.Secure.getInt(thisActivity.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }
}
