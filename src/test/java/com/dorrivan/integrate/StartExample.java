/*
 * Two runs that print instead of asserting. game goes through launch, doInit and login and prints
 * what reached Unity. demo opens the demo screen and prints its button labels and latest toast.
 */
package com.dorrivan.integrate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fltx.colorful.com.dybprlib.MainActivity;

/**
 * The start, with Robolectric as the Android host (README): mvn test -Dtest=StartExample#game
 * launches the app, the permissions granted as a user would at the prompt, and plays Unity's part
 * at start-up; -Dtest=StartExample#demo opens the demo screen. The default test run leaves this
 * class out.
 */
public class StartExample extends AppTestCase {

    @Test
    public void game() throws Exception {
        MainActivity game = launchGame();
        System.out.println("after the splash: " + game.getClass().getName());
        // doInit names the Unity object and one callback method per event, so messages arrive as
        // ThirdPartyObj.method: message.
        game.doInit("ThirdPartyObj", "initCallbackMethod", "loginCallbackMethod", "logoutCallbackMethod",
                "payCallBackMethod", "exitCallbackMethod", "quitLogCallBackMethod", "RealNameCallBack");
        game.login();
        // Three messages: the init answer and the two that a login sends.
        await(unityGot(3));
        for (String message : unity()) {
            System.out.println("to Unity: " + message);
        }
    }

    @Test
    public void demo() {
        com.dorrivan.integrate.sdk.MainActivity demo =
                Robolectric.buildActivity(com.dorrivan.integrate.sdk.MainActivity.class).setup().get();
        // Idling runs the work the screen posted while it was being created, such as its init
        // toast, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[]{"login_view_btn", "login_btn", "pay_btn", "bind_zone", "parise", "share", "invite"}) {
            // Ids are looked up by resource name at run time, so a name missing from the layout
            // gives a null button and getText throws.
            Button button = demo.findViewById(demo.getResources().getIdentifier(name, "id", demo.getPackageName()));
            System.out.println("button " + name + ": " + button.getText());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
