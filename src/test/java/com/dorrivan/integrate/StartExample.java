package com.dorrivan.integrate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.dorrivan.integrate.sdk.TanSplashActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fltx.colorful.com.dybprlib.MainActivity;
import standin.StandInServer;

/**
 * The start, with Robolectric as the Android host (README): mvn test -Dtest=StartExample#game
 * launches the app and plays Unity's part at start-up; -Dtest=StartExample#demo opens the demo
 * screen. The default test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static void userGrantsPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void game() throws Exception {
        StandInServer.start();
        TanSplashActivity splash = Robolectric.buildActivity(TanSplashActivity.class).setup().get();
        userGrantsPermissions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("after the splash: " + next.getComponent().getClassName());
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        game.doInit("ThirdPartyObj", "initCallbackMethod", "loginCallbackMethod", "logoutCallbackMethod",
                "payCallBackMethod", "exitCallbackMethod", "quitLogCallBackMethod", "RealNameCallBack");
        game.login();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && ShadowLog.getLogsForTag(UnityPlayer.TAG).size() < 3; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("to Unity: " + item.msg);
        }
    }

    @Test
    public void demo() throws Exception {
        StandInServer.start();
        userGrantsPermissions();
        com.dorrivan.integrate.sdk.MainActivity demo =
                Robolectric.buildActivity(com.dorrivan.integrate.sdk.MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[]{"login_view_btn", "login_btn", "pay_btn", "bind_zone", "parise", "share", "invite"}) {
            Button button = demo.findViewById(demo.getResources().getIdentifier(name, "id", demo.getPackageName()));
            System.out.println("button " + name + ": " + button.getText());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
