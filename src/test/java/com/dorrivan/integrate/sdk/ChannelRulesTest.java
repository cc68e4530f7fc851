/*
 * Tests, through a launched game activity and the requests StandInServer records, how init waits
 * for permissions, which authType a login carries, the signed reports sent when Extend reports
 * channel type 24, and how pay treats a zero count and a missing network. The helpers read
 * StandInServer.requests, which grows as the app's HTTP calls arrive, so each test awaits a count
 * before it inspects a request. checkSigned recomputes a report's sign from its other fields.
 */
package com.dorrivan.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dorrivan.integrate.AppTestCase;
import com.ledoutanghuawei.Extend;
import com.ledoutanghuawei.Payment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** QIUCKSDK's rules and HuaweiReportApi's reports, through a launch of the game. */
public class ChannelRulesTest extends AppTestCase {
    /**
     * The report event name follows this prefix: login, recharge, registeredrole or activate.
     */
    private static final String REPORTS = "/adchannel/service/";

    private static Callable<Boolean> requests(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandInServer.requests.size() >= count;
            }
        };
    }

    private static StandInServer.Request last() {
        // Throws IndexOutOfBoundsException if nothing was recorded, so callers await a count
        // first.
        return StandInServer.requests.get(StandInServer.requests.size() - 1);
    }

    private static StandInServer.Request request(String path) {
        for (StandInServer.Request request : StandInServer.requests) {
            // Returns the first match in arrival order, or null when the path was never requested.
            if (request.path.equals(path)) return request;
        }
        return null;
    }

    @Test
    public void withoutPermissionsInitWaitsAndTheNextLoginRunsIt() throws Exception {
        // Denying overrides the grant made in freshProcess, so the launch has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fltx.colorful.com.dybprlib.MainActivity game = launchGame();
        // The game asks with request code 66 and does not init while the permissions are missing.
        assertEquals(66, shadowOf(game).getLastRequestedPermission().requestCode);
        assertFalse(logged("DYB", "Init success！"));

        grantPermissions();
        // The first login after the grant runs the pending init instead of logging in: init is
        // logged, yet 200 ms later no request has reached the server. Only the next login sends
        // /api/login.
        game.login();
        assertTrue(logged("DYB", "Init success！"));
        Thread.sleep(200);
        assertTrue(StandInServer.requests.isEmpty());
        game.login();
        await(requests(1));
        assertEquals("/api/login", last().path);
    }

    @Test
    public void loginCarriesTheRealNameAuthTypeWhenTheChannelHasIt() throws Exception {
        fltx.colorful.com.dybprlib.MainActivity game = launchGame();
        // Each case appends an age to this prefix.
        String verified = "{\"uid\":\"u\",\"realName\":true,\"resumeGame\":false,\"other\":\"\",\"age\":";
        // Each row gives the success flag for 105, its JSON and the expected authType. Age 18
        // gives 1, ages 16 and 17 give 4, ages 8 to 15 give 3, and age 7 gives 2. realName false,
        // a JSON without resumeGame and other, or a failed call all give 0.
        Object[][] cases = {
                {true, verified + "18}", "1"}, {true, verified + "17}", "4"}, {true, verified + "16}", "4"},
                {true, verified + "15}", "3"}, {true, verified + "8}", "3"}, {true, verified + "7}", "2"},
                {true, "{\"uid\":\"u\",\"realName\":false,\"resumeGame\":false,\"other\":\"\",\"age\":30}", "0"},
                {true, "{\"uid\":\"u\",\"realName\":true,\"age\":30}", "0"},
                {false, "{}", "0"}};
        for (Object[] c : cases) {
            Extend.getInstance().setFunctionResult(105, (Boolean) c[0], new JSONObject((String) c[1]));
            // The JSON is the assert message, so a failing case names itself.
            assertEquals(c[1].toString(), c[2], loginAuthType(game));
        }
        Extend.getInstance().setChannelType(1750);
        // With channel type 1750 the login request has no authType parameter at all.
        assertNull(loginAuthType(game));
    }

    private static String loginAuthType(fltx.colorful.com.dybprlib.MainActivity game) throws Exception {
        // The count is taken before logging in, so the wait is for this login's request and last
        // returns it.
        int sent = StandInServer.requests.size();
        game.login();
        await(requests(sent + 1));
        return last().params.get("authType");
    }

    @Test
    public void huaweiChannelSendsSignedReports() throws Exception {
        Extend.getInstance().setChannelType(24);
        Extend.getInstance().setFunctionResult(500, true, "{\"channelInfo\":\"hw-ad-7\"}");
        fltx.colorful.com.dybprlib.MainActivity game = launchGame();
        game.login();
        // With channel type 24 a login sends two requests, /api/login and the login report, where
        // the other tests see one. The report's ad_channel is the channelInfo value set for 500.
        await(requests(2));
        Map<String, String> login = checkSigned(request(REPORTS + "login"));
        assertEquals("hw-ad-7", login.get("ad_channel"));
        assertEquals("sdk=24", "24", request("/api/login").params.get("sdk"));
        // The report's user_id is the uid that the login request sent; login_time is 14 digits.
        assertEquals(login.get("user_id"), request("/api/login").params.get("uid"));
        assertTrue(login.get("login_time").matches("\\d{14}"));

        Payment.getInstance().letNextPaySucceed();
        game.pay("{\"orderId\":\"o-6\",\"money\":\"6\",\"count\":\"1\"}");
        await(requests(3));
        // Money 6 is reported as amount 6000.
        assertEquals("6000", checkSigned(request(REPORTS + "recharge")).get("amount"));
        Payment.getInstance().letNextPaySucceed();
        // The exact count of 5 at the end shows that this 6.5 pay sends no report.
        game.pay("{\"orderId\":\"o-7\",\"money\":\"6.5\",\"count\":\"1\"}");

        // Only created-role data, with dataType 2, sends registeredrole. The name travels
        // URL-encoded, with the space as +, and user_id is the roleId.
        game.setData("{\"dataType\":\"2\",\"roleId\":\"r1\",\"roleName\":\"剑 客\",\"createTime\":\"1700000000000\"}");
        await(requests(4));
        StandInServer.Request register = request(REPORTS + "registeredrole");
        assertEquals("%E5%89%91+%E5%AE%A2", register.params.get("role_name"));
        assertEquals("r1", checkSigned(register).get("user_id"));

        // Enter-game data, with dataType 1, sends the activate report.
        game.setData("{\"dataType\":\"1\",\"roleId\":\"r1\"}");
        await(requests(5));
        assertEquals("hw-ad-7", checkSigned(request(REPORTS + "activate")).get("ad_channel"));
        assertEquals(5, StandInServer.requests.size());
    }

    /** Checks the sign (MD5 of the other fields sorted by key as "k=v&", then "key=" and report_key) and gives the fields. */
    private static Map<String, String> checkSigned(StandInServer.Request report) throws Exception {
        // The TreeMap sorts the keys as the sign needs, and sign itself is taken out before the
        // text is built.
        Map<String, String> fields = new TreeMap<String, String>(report.params);
        String sign = fields.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // The sign covers the decoded role name, while the request carries it encoded.
            String value = field.getKey().equals("role_name") ? URLDecoder.decode(field.getValue(), "utf-8") : field.getValue();
            text.append(field.getKey()).append('=').append(value).append('&');
        }
        // Fields {a=1, b=2} give the text a=1&b=2&key= followed by the report key.
        text.append("key=sample-report-key");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        // A signum of 1 reads the digest as unsigned, and %032x pads it to 32 lowercase hex
        // digits, keeping leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
        assertEquals("2001", fields.get("app_id"));
        return fields;
    }

    @Test
    public void payCountsZeroAsOneAndNeedsANetwork() {
        fltx.colorful.com.dybprlib.MainActivity game = launchGame();
        // A count of 0 reaches the channel as 1.
        game.pay("{\"orderId\":\"o-1\",\"money\":\"6\",\"count\":\"0\"}");
        assertEquals(1, Payment.getInstance().getOrderInfo().getCount());

        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second pay never reaches Payment: the stored order is still
        // o-1, and only the first pay logged its callback.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.pay("{\"orderId\":\"o-2\",\"money\":\"6\",\"count\":\"1\"}");
        assertEquals("o-1", Payment.getInstance().getOrderInfo().getCpOrderID());
        assertEquals(1, logs("DYB", "pay callback").size());
    }
}
