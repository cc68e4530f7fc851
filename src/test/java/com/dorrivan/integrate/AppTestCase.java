/*
 * Base for the Robolectric tests, with helpers that drive the app and read what it produced.
 * launchGame goes through the splash to the game activity. unity and logs read the shadow log, and
 * await spins the main looper until a condition holds. serverUnreachable makes later HTTP calls
 * fail to connect.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.HuaweiReportApi;
import com.dorrivan.integrate.sdk.QIUCKSDK;
import com.dorrivan.integrate.sdk.TanSplashActivity;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.ledoutanghuawei.Extend;
import com.ledoutanghuawei.Payment;
import com.ledoutanghuawei.Platform;
import com.ledoutanghuawei.Sdk;
import com.ledoutanghuawei.User;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import fltx.colorful.com.dybprlib.MainActivity;
import standin.StandInServer;

/**
 * What every test starts from: the stand-in server running, the two permissions granted as a user
 * would at the prompt, and the process-wide singletons of the SDK and the stand-ins new, as in a
 * fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void freshProcess() throws Exception {
        // For each listed class, static fields whose type is the class itself are nulled, which
        // resets singletons that are created on demand, such as LifecycleCallbacks.instance;
        // SDKHelper has every static field nulled, whatever its type.
        for (Class<?> type : new Class<?>[]{QIUCKSDK.class, HuaweiReportApi.class, SDKDYB.class, SDKHelper.class,
                LifecycleCallbacks.class, Platform.class, Sdk.class, User.class, Payment.class, Extend.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && (field.getType() == type || type == SDKHelper.class)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        StandInServer.start();
        // Cleared after start, so the list holds only this test's requests, whether or not the
        // server was already running.
        StandInServer.requests.clear();
        ShadowLog.clear();
        grantPermissions();
    }

    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Android's launch of the app: the splash, and the game activity that it starts. */
    protected static MainActivity launchGame() {
        TanSplashActivity splash = Robolectric.buildActivity(TanSplashActivity.class).setup().get();
        // Two seconds of main-looper time lets the splash start its next activity. MainActivity is
        // then built from that same intent, so the game sees what the splash put in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The messages that reached Unity, as "object.method: message". */
    protected static List<String> unity() {
        // An empty prefix keeps every message logged under UnityPlayer.TAG.
        return logs(UnityPlayer.TAG, "");
    }

    /** The messages logged under the tag that start with the prefix, in order. */
    protected static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Counts all messages since freshProcess cleared the log, so count 3 means the init answer
     * plus two more.
     */
    protected static Callable<Boolean> unityGot(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unity().size() >= count;
            }
        };
    }

    protected static boolean logged(String tag, String msg) {
        // logs matches the message as a prefix, and contains then requires an exact match, so a
        // longer message that only starts with msg does not count.
        return logs(tag, msg).contains(msg);
    }

    /** Runs the main looper until the condition holds, as the app's HTTP answers come on another thread. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 10 seconds of wall time. Each round idles the main looper
        // first, so the callbacks that HTTP answers posted run before the condition is checked.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        fail("timed out");
    }

    /** Points the app's HTTP at a port where nothing listens. */
    protected static void serverUnreachable() throws Exception {
        // Port 0 makes the system pick a free port. Closing the socket at once leaves nothing
        // listening there, and that port number becomes the http.proxyPort system property.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
    }
}
