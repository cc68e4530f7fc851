/*
 * Drives the game MainActivity the way Unity's scripts do. The tests call its public methods and
 * check the messages sent back to the object Game, the data stored in the channel classes, the
 * requests StandInServer recorded, and Android services such as the clipboard and audio. startGame
 * launches through the splash and calls doInit with one callback name per event, so each message
 * reads Game.event: result, and index 0 is always the init answer. offTheUiThread checks that
 * calls made from another thread still reach the channel in call order.
 */
package fltx.colorful.com.dybprlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivan.integrate.AppTestCase;
import com.dorrivan.integrate.sdk.QIUCKSDK;
import com.dorrivan.integrate.sdk.TanSplashActivity;
import com.ledoutanghuawei.Extend;
import com.ledoutanghuawei.Payment;
import com.ledoutanghuawei.Platform;
import com.ledoutanghuawei.Sdk;
import com.ledoutanghuawei.User;
import com.ledoutanghuawei.entity.GameRoleInfo;
import com.ledoutanghuawei.entity.OrderInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The game activity as Unity's scripts drive it. */
public class GameActivityTest extends AppTestCase {
    /**
     * The Unity object name given to doInit, which starts every message, as in Game.init: 0.
     */
    private static final String OBJ = "Game";

    private MainActivity startGame() {
        MainActivity game = launchGame();
        game.doInit(OBJ, "init", "login", "logout", "pay", "exit", "quitLog", "realName");
        return game;
    }

    @Test
    public void launchShowsTheSplashThenStartsTheGameWithTheSdkAndBuglyInited() {
        TanSplashActivity splash = Robolectric.buildActivity(TanSplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash's first content view has a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the game.
        assertTrue(splash.isFinishing());

        // Building the game from the splash's intent runs the SDK init and sets CrashReport's app
        // id to buglyIDforAndroid.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(logged("DYB", "Init success！"));
        assertEquals(MainActivity.buglyIDforAndroid, CrashReport.getAppID());
    }

    @Test
    public void doInitAnswersTheInitResultAndAnSdkSideSwitchAsLogout() {
        MainActivity game = startGame();
        // On success doInit answers 0 at once.
        assertEquals(Arrays.asList("Game.init: 0"), unity());

        // A switch-account success reported by Platform reaches Unity as logout with 0.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(null);
        assertEquals("Game.logout: 0", unity().get(1));

        // After the init notifier reports a failure, the next doInit answers 1.
        Platform.getInstance().getInitNotifier().onFailed("down", "");
        game.doInit(OBJ, "init", "login", "logout", "pay", "exit", "quitLog", "realName");
        assertEquals("Game.init: 1", unity().get(2));
    }

    @Test
    public void loginAnswersTheServersAccountAndItsChannelValues() throws Exception {
        // appid is set to 1 before the launch, yet after login GetAppid answers 1001.
        MainActivity.appid = "1";
        MainActivity game = startGame();
        game.login();
        await(unityGot(3));
        List<String> messages = unity();
        // A login sends two messages: first 9 followed by digits, then 0 followed by 32 lowercase
        // hex digits.
        assertTrue(messages.get(1), messages.get(1).matches("Game\\.login: 9\\d+"));
        assertTrue(messages.get(2), messages.get(2).matches("Game\\.login: 0[0-9a-f]{32}"));
        assertEquals("/api/login", StandInServer.requests.get(0).path);
        assertEquals("1001", game.GetAppid());
        assertEquals("0", game.GetAdvChannel());
        assertEquals("quick", game.GetSubChannel());

        game.login();
        await(unityGot(5));
        // A second login repeats the first message exactly, but its hex part differs.
        assertEquals(messages.get(1), unity().get(3));
        assertNotEquals(messages.get(2), unity().get(4));

        serverUnreachable();
        game.login();
        await(unityGot(6));
        // With the server unreachable, only one message comes, login with 1.
        assertEquals("Game.login: 1", unity().get(5));
    }

    @Test
    public void switchAccountAndLogout() throws Exception {
        MainActivity game = startGame();
        // switchAccount gives logout 0 first, then the two login messages, the second starting
        // with 2 instead of the 0 that a plain login gives.
        game.switchAccount();
        await(unityGot(4));
        List<String> messages = unity();
        assertEquals("Game.logout: 0", messages.get(1));
        assertTrue(messages.get(2), messages.get(2).matches("Game\\.login: 9\\d+"));
        assertTrue(messages.get(3), messages.get(3).matches("Game\\.login: 2[0-9a-f]{32}"));

        game.logout();
        // Read without await, so logout answers before it returns.
        assertEquals("Game.quitLog: 1", unity().get(4));
    }

    @Test
    public void payHandsTheOrderAndRoleToTheChannel() throws Exception {
        final MainActivity game = startGame();
        // Each field of this JSON is checked below against OrderInfo or GameRoleInfo: money 6
        // becomes amount 6.0 and count 2 stays 2.
        final String order = new JSONObject().put("orderId", "o-1").put("serverId", "s1").put("serverName", "一区")
                .put("roleId", "r1").put("roleLevel", "10").put("roleName", "剑客").put("roleBalance", "50")
                .put("vipLevel", "3").put("money", "6").put("count", "2").put("productId", "p1")
                .put("productName", "月卡").put("productDes", "30天").put("extraInfo", "x=1").toString();
        // With no letNextPaySucceed before it, this pay logs the failure and Unity gets pay with
        // 1.
        game.pay(order);
        assertTrue(logged("DYB", "pay callback fail"));
        assertEquals("Game.pay: 1", unity().get(1));
        OrderInfo info = Payment.getInstance().getOrderInfo();
        assertEquals(Arrays.asList("o-1", "p1", "月卡", "30天", "x=1"),
                Arrays.asList(info.getCpOrderID(), info.getGoodsID(), info.getGoodsName(), info.getGoodsDesc(), info.getExtrasParams()));
        assertEquals(6.0, info.getAmount(), 0);
        assertEquals(2, info.getCount());
        GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("s1", "一区", "r1", "10", "剑客", "50", "3"), Arrays.asList(role.getServerID(), role.getServerName(),
                role.getGameRoleID(), role.getGameUserLevel(), role.getGameRoleName(), role.getGameBalance(), role.getVipLevel()));

        Payment.getInstance().letNextPaySucceed();
        // Armed just before, this pay logs success and answers 0.
        game.pay(order);
        assertTrue(logged("DYB", "pay callback success"));
        assertEquals("Game.pay: 0", unity().get(2));

        // A second order id lets the log show which pay reached QIUCKSDK, and in what order.
        final String second = new JSONObject(order).put("orderId", "o-2").toString();
        // Clearing the log leaves only the pay data lines of the two calls made off the UI thread.
        ShadowLog.clear();
        offTheUiThread(new Runnable() {
            @Override
            public void run() {
                game.pay(order);
                game.pay(second);
            }
        });
        List<String> paid = new ArrayList<String>();
        for (String data : logs(QIUCKSDK.TAG, "pay data=")) {
            // Extracts the orderId value from each pay data line.
            paid.add(data.replaceAll(".*orderId=([^,]*),.*", "$1"));
        }
        assertEquals(Arrays.asList("o-1", "o-2"), paid);

        // A fractional count is not rounded: NumberFormatException leaves pay and reaches the
        // caller.
        try {
            game.pay(new JSONObject(order).put("count", "1.5").toString());
            fail("a count of 1.5 must reach the caller");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void setDataSendsTheRoleOnceAndACreatedRoleTwice() throws Exception {
        final MainActivity game = startGame();
        // The same JSONObject is reused throughout: each put replaces dataType, and toString
        // captures its state at that moment.
        JSONObject role = new JSONObject().put("roleLevel", "20").put("roleId", "r9").put("roleName", "弓手")
                .put("vipLevel", "1").put("roleBalance", "7").put("serverName", "二区").put("serverId", "s2").put("createTime", "1700000000");
        game.setData(role.put("dataType", "2").toString());
        // Created-role data, with dataType 2, makes two setGameRoleInfo calls, first as a created
        // role and then as an existing one.
        assertEquals(Arrays.asList("setGameRoleInfo isCreateRole=true", "setGameRoleInfo isCreateRole=false"), channelRoleCalls());
        GameRoleInfo info = User.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("r9", "弓手", "20", "1", "7", "二区", "s2", "1700000000"), Arrays.asList(info.getGameRoleID(),
                info.getGameRoleName(), info.getGameUserLevel(), info.getVipLevel(), info.getGameBalance(), info.getServerName(),
                info.getServerID(), info.getRoleCreateTime()));

        game.setData(role.put("dataType", "1").toString());
        // Enter-game data, with dataType 1, adds exactly one call.
        assertEquals(3, channelRoleCalls().size());
        assertTrue(logged("DYB", "SubmitExtraData ENTER_GAME"));

        // Each string is frozen before the next put changes role.
        final String created = role.put("dataType", "2").toString();
        final String entered = role.put("dataType", "1").toString();
        ShadowLog.clear();
        offTheUiThread(new Runnable() {
            @Override
            public void run() {
                game.setData(created);
                game.setData(entered);
            }
        });
        // Made from another thread, the pair still gives the same three calls in the same order.
        assertEquals(Arrays.asList("setGameRoleInfo isCreateRole=true", "setGameRoleInfo isCreateRole=false",
                "setGameRoleInfo isCreateRole=false"), channelRoleCalls());
        assertTrue(logged("DYB", "SubmitExtraDataCREATE_ROLE"));
    }

    /** Unity calls in from its own thread; the calls' UI-thread work runs after both have returned. */
    private static void offTheUiThread(Runnable calls) throws InterruptedException {
        Thread unityThread = new Thread(calls);
        // join makes sure both calls have returned and posted their work before idle runs it;
        // idling before that could miss what the second call posted.
        unityThread.start();
        unityThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> channelRoleCalls() {
        // Every Sdk log line that starts with setGameRoleInfo, in order.
        return logs(Sdk.TAG, "setGameRoleInfo");
    }

    @Test
    public void exitGameAndTheBackKeyAskFirstAndCancelSendsNothing() {
        MainActivity game = startGame();
        game.exitGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancel closes the dialog without sending anything to Unity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());

        // Back is consumed and shows a new dialog rather than the dismissed one. Unity has only
        // the init message at the end, so neither path sent exit.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("Game.init: 0"), unity());
    }

    @Test
    public void realNameInfoAnswersTheAuthTypeOrZero() throws Exception {
        MainActivity game = startGame();
        // Each case gives the JSON returned for 105 and the message expected back. Verified age 30
        // gives 21, verified age 17 gives 24, realName false gives 20, and a JSON without other
        // gives 0.
        String[][] cases = {
                {"{\"uid\":\"u\",\"age\":30,\"realName\":true,\"resumeGame\":true,\"other\":\"\"}", "Game.realName: 21"},
                {"{\"uid\":\"u\",\"age\":17,\"realName\":true,\"resumeGame\":true,\"other\":\"\"}", "Game.realName: 24"},
                {"{\"uid\":\"u\",\"age\":0,\"realName\":false,\"resumeGame\":true,\"other\":\"\"}", "Game.realName: 20"},
                {"{\"uid\":\"u\",\"age\":30,\"realName\":true,\"resumeGame\":true}", "Game.realName: 0"}};
        for (String[] c : cases) {
            Extend.getInstance().setFunctionResult(105, true, new JSONObject(c[0]));
            game.GetRealNameInfo();
            // Only the newest message is checked, since each call appends one.
            assertEquals(c[1], unity().get(unity().size() - 1));
        }
    }

    @Test
    public void realNamePanelMarketBuglyClipboardAndVolume() throws Exception {
        MainActivity game = startGame();
        game.OpenRegisterRealNamePanel();
        // OpenRegisterRealNamePanel is checked only by the toast it shows.
        assertEquals("请前往个人中心完成实名认证~", ShadowToast.getTextOfLatestToast());

        game.launchMarket();
        // launchMarket starts a market intent for the app's own package.
        assertEquals("market://details?id=fltx.colorful.com.dybprlib", shadowOf(game).getNextStartedActivity().getDataString());

        game.SetBuglyVersion("1.0.1");
        assertEquals("1.0.1", CrashReport.getAppVer());
        game.SetBuglyVersion("");
        // An empty version is ignored, so the previous one stays.
        assertEquals("1.0.1", CrashReport.getAppVer());

        game.copyTextToClipboard(game, "邀请码 42");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text becomes the first item of the primary clip.
        assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The activity handles the volume keys itself: each press moves the music stream one step,
        // 5 to 4 and back to 5, and returns true.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
