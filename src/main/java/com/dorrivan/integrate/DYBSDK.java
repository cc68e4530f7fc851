/*
 * Each channel call first stores the game's callback in a static SDKHelper field and then asks
 * QIUCKSDK to act, so the result comes back later through SDKHelper and not as a return value. The
 * intent-based calls answer right away instead, and their success means only that some app
 * accepted the intent. The game must call the lifecycle methods from its activity, and each one
 * forwards to whichever listener SDKDYB holds at that moment.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.QIUCKSDK;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.dorrivan.integrate.util.LogUtil;

/**
 * The game's entry to the middleware. Channel calls go to the channel adapter, and the game's
 * callback is kept for SDKHelper to answer; praise, share, invite and the store page are plain
 * Android intents. The lifecycle goes to the listener that the adapter sets on SDKDYB.
 */
public class DYBSDK {
    /**
     * The version string the game passed to initSDK. UserManager copies it into every LoginResult,
     * and it stays null until initSDK runs, or when the short form is used.
     */
    private static String sdkVersion;

    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        // Short form: the version then reads null in every LoginResult.
        initSDK(activity, null, callBack);
    }

    public static void initSDK(Activity activity, String version, GameInitCallBack callBack) {
        sdkVersion = version;
        LifecycleCallbacks lifecycle = LifecycleCallbacks.getInstance();
        // Removing before adding keeps a single registration of the shared LifecycleCallbacks
        // instance, even when initSDK is called more than once.
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
        // The activity at hand is already created, so the callbacks have not seen it.
        lifecycle.onActivityCreated(activity, null);
        // Stored before the channel init starts, so an answer that arrives during QIUCKSDK.initSDK
        // already finds its callback.
        SDKHelper.initCallBack = callBack;
        // On the first call this also loads the config file from assets, through ComponentFactory.
        QIUCKSDK.getInstance().initSDK(activity, ComponentFactory.getInstance().getSDKConfigData(activity));
    }

    public static String getSDKVersion() {
        return sdkVersion;
    }

    public static void login(Activity activity, String params, GameLoginCallBack callBack) {
        SDKHelper.loginCallBack = callBack;
        QIUCKSDK.getInstance().login(activity);
    }

    public static void switchAccount(Activity activity, GameLoginCallBack callBack) {
        SDKHelper.loginCallBack = callBack;
        QIUCKSDK.getInstance().switchAccount(activity);
    }

    public static void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        // Only stores the callback. SDKHelper.onLogout calls it when a logout arrives and no
        // logout callback is pending.
        SDKHelper.switchCallBack = callBack;
    }

    public static void logout(Activity activity, GameLogoutCallback callBack) {
        // SDKHelper.onLogout answers this callback once and then clears it, which is how it tells
        // this logout apart from a switch.
        SDKHelper.logoutCallback = callBack;
        QIUCKSDK.getInstance().logout(activity);
    }

    public static void startPay(Activity activity, PayParams params, GameNewPayCallBack callBack) {
        // A later startPay replaces this callback, so only the newest order's callback hears a
        // result.
        SDKHelper.payCallBack = callBack;
        QIUCKSDK.getInstance().pay(activity, params);
    }

    public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callBack) {
        SDKHelper.setDataCallBack = callBack;
        QIUCKSDK.getInstance().setData(activity, params);
    }

    public static void exit(Activity activity, GameExitCallBack callBack) {
        SDKHelper.exitCallBack = callBack;
        QIUCKSDK.getInstance().sdkExit(activity);
    }

    public static void getRealNameInfo(Activity activity, GameRealNameInfoCallBack callBack) {
        SDKHelper.realNameInfoCallBack = callBack;
        QIUCKSDK.getInstance().getRealNameInfo(activity);
    }

    public static void registerRealName(Activity activity, GameRealNameCallBack callBack) {
        QIUCKSDK.getInstance().registerRealName(activity);
    }

    public static void parise(Activity activity, PariseParams params, GamePariseCallBack callBack) {
        // Success means an app accepted the view intent, not that the user did anything on the
        // page.
        if (startIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(params.getMainFaceUrl())))) {
            callBack.pariseSuccess();
        } else {
            callBack.pariseFail();
        }
    }

    /** The bitmap goes through the media store, so that the app that takes it can read it. */
    public static void share(Activity activity, ShareParams params, GameShareCallBack callBack) {
        // insertImage returns the new image's content URI as text, or null when the store cannot
        // take the bitmap. A null goes straight to shareFail, and no activity is started.
        String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), params.getShareBitmap(), "share", null);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        if (image != null && startIntent(activity, intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image)))) {
            callBack.shareSuccess();
        } else {
            callBack.shareFail();
        }
    }

    public static void invite(Activity activity, InviteParams params, GameInviteCallBack callBack) {
        // The link and the image address travel as one text, split by a newline. A link "a" with
        // image "b" sends "a", then a line break, then "b".
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, params.getInviteUrl() + "\n" + params.getInviteImageUrl());
        if (startIntent(activity, intent)) {
            callBack.inviteSuccess();
        } else {
            callBack.inviteFail();
        }
    }

    public static void launchMarket(Activity activity) {
        // Opens the store page for this app's own package. The caller is not told whether any app
        // took the intent.
        startIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * Returns false only for ActivityNotFoundException, which is thrown when no installed app
     * matches. Any other exception from startActivity reaches the caller.
     */
    private static boolean startIntent(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.d("No app takes " + intent);
            return false;
        }
    }

    /**
     * Looked up on every call, so a listener that is set on SDKDYB after initSDK still gets every
     * later event.
     */
    private static ActivityListenerAdapter listener() {
        return SDKDYB.getInstance().getActivityCallback();
    }

    /**
     * The game calls each of these from the same-named method of its activity, and each one passes
     * straight to the current listener.
     */
    public static void onCreate(Bundle savedInstanceState) { listener().onCreate(savedInstanceState); }
    public static void onStart() { listener().onStart(); }
    public static void onRestart() { listener().onRestart(); }
    public static void onResume() { listener().onResume(); }
    public static void onPause() { listener().onPause(); }
    public static void onStop() { listener().onStop(); }
    public static void onDestroy() { listener().onDestroy(); }
    public static void onNewIntent(Intent intent) { listener().onNewIntent(intent); }
    public static void onBackPressed() { listener().onBackPressed(); }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        listener().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        listener().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
