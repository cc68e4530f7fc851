/*
 * Tests the middleware's demo MainActivity by opening it under Robolectric, clicking its buttons
 * by resource name, and checking toasts, started intents, dialogs and what Payment, User and Sdk
 * received. open stores the activity in demo, which click needs, so every test opens first. click
 * idles the main looper after each click so that posted work runs, and toast gives await a
 * condition on the latest toast text.
 */
package com.dorrivan.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dorrivan.integrate.AppTestCase;
import com.ledoutanghuawei.Payment;
import com.ledoutanghuawei.Sdk;
import com.ledoutanghuawei.User;
import com.ledoutanghuawei.entity.GameRoleInfo;
import com.ledoutanghuawei.entity.OrderInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The middleware's demo screen, a button a call. */
public class DemoActivityTest extends AppTestCase {
    /**
     * Looked up with getIdentifier, so a name missing from the layout gives id 0 and a null view.
     */
    private static final String[] BUTTONS = {"login_view_btn", "login_btn", "pay_btn", "bind_zone", "parise", "share", "invite"};

    private MainActivity demo;

    private MainActivity open() {
        demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the screen posted during creation, such as its init toast, before a test reads
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        return demo;
    }

    private void click(String button) {
        // performClick runs the listener at once; the idle that follows runs what the listener
        // posted.
        demo.findViewById(demo.getResources().getIdentifier(button, "id", demo.getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checked on every poll, so the wait ends only when the latest toast is this text.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    @Test
    public void opensFullScreenWithItsButtonsAndInits() {
        open();
        assertTrue(demo.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((demo.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (String name : BUTTONS) {
            Button button = demo.findViewById(demo.getResources().getIdentifier(name, "id", demo.getPackageName()));
            assertFalse(name, button.getText().toString().isEmpty());
        }
        // With the permissions granted by freshProcess, opening inits and shows the init toast.
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutThePermissionsItAsksForBothAndDoesNotInit() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        ShadowActivity.PermissionsRequest request = shadowOf(demo).getLastRequestedPermission();
        // Both permissions are asked for together, in this order, under code 66, and no toast
        // appears because init did not run.
        assertEquals(66, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountAndLoginToastTheirResult() throws Exception {
        open();
        click("login_view_btn");
        // Login results come back off the main thread, so the toast is awaited. After
        // serverUnreachable, the third click ends in a different toast.
        await(toast("切换账号成功！"));
        click("login_btn");
        await(toast("账号登录成功！"));
        serverUnreachable();
        click("login_btn");
        await(toast("账号登录失败！"));
    }

    @Test
    public void payHandsTheSampleOrderToTheChannel() throws Exception {
        open();
        click("pay_btn");
        // With no letNextPaySucceed before it, the first pay ends in one toast. The sample order
        // and role are still stored in Payment.
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals(1, order.getCount());
        assertEquals(Arrays.asList("1068", "大礼包"), Arrays.asList(order.getGoodsID(), order.getGoodsName()));
        GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("3234", "UC妹妹", "99", "1002"),
                Arrays.asList(role.getGameRoleID(), role.getGameRoleName(), role.getGameUserLevel(), role.getServerID()));

        // Armed before the second click, which then ends in the other toast.
        Payment.getInstance().letNextPaySucceed();
        click("pay_btn");
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitRoleDataReachesTheChannel() {
        open();
        click("bind_zone");
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("lyss", "ss", "99", "34", "天涯过客"), Arrays.asList(role.getGameRoleID(),
                role.getGameRoleName(), role.getGameUserLevel(), role.getVipLevel(), role.getServerName()));
        // bind_zone hands a fixed sample role to User, and Sdk logs it as an existing role, not a
        // created one.
        assertTrue(logged(Sdk.TAG, "setGameRoleInfo isCreateRole=false"));
    }

    @Test
    public void praiseShareAndInviteStartTheirIntents() throws Exception {
        open();
        click("parise");
        // getNextStartedActivity consumes the intent, so each click's intent is read on its own.
        Intent page = shadowOf(demo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/examplepage", page.getDataString());
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());

        click("share");
        Intent share = shadowOf(demo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared image is a content Uri that the resolver can open, with at least one byte in
        // it.
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        InputStream shared = demo.getContentResolver().openInputStream(image);
        assertTrue(shared.read() >= 0);
        shared.close();
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());

        click("invite");
        Intent invite = shadowOf(demo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://fb.me/000000000000000"));
        assertEquals("邀请好友成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksFirstAndCancelKeepsTheScreen() {
        open();
        // Back is consumed and shows the exit dialog instead of finishing the screen.
        assertTrue(demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The idle lets the dismissal run before the checks that the dialog is gone and the screen
        // is not finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(demo.isFinishing());
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup has already run create, start and resume. The Sdk log must hold onStart, onResume,
        // onPause and onDestroy; onStop is not checked.
        controller.pause().stop().destroy();
        for (String call : new String[]{"onStart", "onResume", "onPause", "onDestroy"}) {
            assertTrue(call, logged(Sdk.TAG, call));
        }
    }
}
