/*
 * Connects a Unity game to the DYBSDK channel SDK and the CrashReport crash reporter from a single
 * activity. Unity calls the public instance methods, such as doInit, login, pay and setData. Each
 * one passes its work to DYBSDK, mostly by posting to the UI thread with runOnUiThread. The SDK
 * callbacks answer through sendCallback, which calls UnitySendMessage using the game object and
 * method names held in the static fields. doInit replaces those default names, so Unity should
 * call it before anything else if it wants its own names used. Results reach Unity as strings
 * whose first character is a status code, followed in some cases by a value.
 */
package fltx.colorful.com.dybprlib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {


    /**
     * Every sendCallback targets this object name. doInit overwrites it and the method names
     * below. sendCallback reads them when a callback fires, not when the request starts, so a
     * doInit call also redirects replies to requests already in progress.
     */
    public static String CALLBACK_GAMEOBJECT_NAME = "ThirdPartyObj";
    public static String CALLBACK_INIT = "initCallbackMethod";
    public static String CALLBACK_LOGIN = "loginCallbackMethod";
    public static String CALLBACK_LOGOUT = "logoutCallbackMethod";
    public static String CALLBACK_PAY = "payCallBackMethod";
    public static String CALLBACK_Exit = "exitCallbackMethod";
    public static String CALLBACK_QUITLOG = "quitLogCallBackMethod";
    public static String CALLBACK_REALNAME = "RealNameCallBack";

    public static String ProductId = "wqyry";

    /**
     * Hold the most recent parameter objects built by pay and setData. Each new call replaces
     * them.
     */
    public static PayParams payParam = null;
    public static SubmitExtraDataParams dataParam = null;

    /**
     * Starts as "1" and is replaced by the SDK app id after each successful login or account
     * switch. GetAppid returns whatever value it holds at that moment.
     */
    public static String appid = "1";
    /**
     * Both stay empty until the first successful login. Only login sets them; switchAccount leaves
     * them as they were.
     */
    public static String AdvChannel = "";
    public static String SubChannel = "";

    public static String buglyIDforAndroid = "YOUR_BUGLY_APP_ID" ;

    /**
     * Set by copyTextToClipboard each time it runs.
     */
    public static ClipboardManager clipboard = null;	//复制剪切板


    //读取初始化渠道工具
    private int InitSuccess = 0 ;	//为零成功 为 1 失败
    /**
     * Runs from onCreate after DYBSDK.onCreate. It starts SDK initialisation, whose result arrives
     * later in InitSuccess, then starts crash reporting with buglyIDforAndroid and the debug flag
     * set to false.
     */
    private void onCreateActivity(Bundle savedInstanceState) {

        // The init callbacks only record the outcome. Unity learns of it later, when doInit reads
        // InitSuccess and reports it.
        DYBSDK.initSDK(this, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                InitSuccess = 0 ;
                nativeLog("Init success！");
            }

            @Override
            public void initFail() {
                InitSuccess = 1 ;
                nativeLog("Init fail");
            }
        });

        CrashReport.initCrashReport(getApplicationContext(), buglyIDforAndroid, false);

    }

    //设置Bugly检测的版本号
    public void SetBuglyVersion(String Version){
        // An empty string leaves the crash reporter's version unchanged. A null Version passes
        // this check and is handed to setAppVersion.
        if(!"".equals(Version)){
            CrashReport.setAppVersion(getApplicationContext(),Version);
        }
    }


    //渠道初始化中间件 U3D层调用
    public void doInit(String objName, String p_CALLBACK_INIT, String p_CALLBACK_LOGIN, String p_CALLBACK_LOGOUT, String p_CALLBACK_PAY,String p_CALLBACK_EXIT,String p_CALLBACK_QUITLOG,String p_CALLBACK_REALNAME) {

        // The caller passes the eight names in this fixed order. They replace the defaults for
        // every later sendCallback.
        CALLBACK_GAMEOBJECT_NAME = objName;
        CALLBACK_INIT = p_CALLBACK_INIT;
        CALLBACK_LOGIN = p_CALLBACK_LOGIN;		//登陆回调函数
        CALLBACK_LOGOUT = p_CALLBACK_LOGOUT;		//登出回调函数，多用于切换登陆
        CALLBACK_PAY = p_CALLBACK_PAY;			//支付回调函数
        CALLBACK_Exit = p_CALLBACK_EXIT;		//渠道退出界面回调函数，多用于退出游戏
        CALLBACK_QUITLOG = p_CALLBACK_QUITLOG;		//退出登陆的回调
        CALLBACK_REALNAME = p_CALLBACK_REALNAME;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends the stored outcome as "0" or "1". Only those two values are ever assigned
                // to InitSuccess, so one of the branches always runs.
                if(InitSuccess == 0){
                    sendCallback(CALLBACK_INIT, "0");		//中间件初始化回调

                    nativeLog("DYBSDK init callback success！");
                }else if(InitSuccess == 1){
                    nativeLog("DYBSDK init callback fail！");
                    //渠道初始化回调，0成功 1失败
                    sendCallback(CALLBACK_INIT, "1");		//1:初始化失败
                }

                // Registers the account-switch listener after Unity's names are in place. When the
                // SDK reports a switch, Unity's logout method receives "0".
                DYBSDK.switchListener(MainActivity.this, new SDKSwitchCallBack() {
                    @Override
                    public void doSwitch() {
                        nativeLog("DYBSDK switchListener");
                        sendCallback(CALLBACK_LOGOUT, "0");		//切换账号回调
                    }
                });
            }
        });
    }

    // get APPID
    public String GetAppid(){
        return appid;
    }

    // 登陆操作，中间件直接调用DYBSDK.login(),到回调
    public void login(){

        // The SDK call is posted to the UI thread, and its result arrives through the callback
        // rather than as a return value of this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                nativeLog("call login");

                DYBSDK.login(MainActivity.this, "", new GameLoginCallBack() {
                    @Override
                    public void loginFail() {
                        // 登录失败
                        nativeLog("login fail");

                        //登陆失败回调，0成功 1失败
                        sendCallback(CALLBACK_LOGIN, "1");
                    }

                    @Override
                    public void loginSuccess(LoginResult loginResult) {
                        nativeLog("======== login success ========");
                        nativeLog("advChannel " + loginResult.getAdvChannel());
                        nativeLog("subChannel " + loginResult.getSubChannel());
                        nativeLog("sdkVersion " + loginResult.getSdkVersion());
                        nativeLog("thirdAppId " + loginResult.getThirdAppId());
                        nativeLog("userId" + loginResult.getUserId());
                        nativeLog("thirdAccoutId " + loginResult.getThirdAccoutId());
                        nativeLog("===============================");

                        // 登录成功
                        appid = loginResult.getAppId();
                        // A successful login sends two messages to the same Unity method, told
                        // apart by their first character. "9" is followed by the user id, then "0"
                        // is followed by the token. For example, user 123 with token abc gives
                        // "9123" and then "0abc". Unity has to drop the first character to get the
                        // value.
                        sendCallback(CALLBACK_LOGIN, "9" + loginResult.getUserId());
                        //登陆成功回调，0成功 1失败 故为0
                        sendCallback(CALLBACK_LOGIN, "0" + loginResult.getToken());

                        // String.valueOf lets these fields hold the channel whatever type the
                        // login result returns for it.
                        AdvChannel = String.valueOf(loginResult.getAdvChannel());
                        SubChannel = String.valueOf(loginResult.getSubChannel());
                    }
                });
            }
        });

    }



    // 调用切换账号接口
    public void switchAccount(){
        nativeLog("call switchAccount");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An account switch reuses the login callback method. It sends "9" plus the user
                // id, then "2" plus the token, which marks a switch rather than a fresh login. A
                // failure sends "1", the same as a failed login.
                DYBSDK.switchAccount(MainActivity.this, new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult loginResult) {
                        appid = loginResult.getAppId();
                        nativeLog("switchAccount success " + loginResult.getUserId() + "_" + loginResult.getAppId());

                        //登录成功回调  用户渠道id
                        sendCallback(CALLBACK_LOGIN, "9" + loginResult.getUserId());
                        //登陆成功回调，0成功 1失败
                        sendCallback(CALLBACK_LOGIN, "2" + loginResult.getToken());	//2切换登陆成功
                    }

                    @Override
                    public void loginFail() {
                        // 登录失败
                        nativeLog("switchAccount fail");
                        //登陆失败回调，0成功 1失败
                        sendCallback(CALLBACK_LOGIN, "1");		//1登陆失败
                    }
                });
            }
        });
    }

    /**
     * Return the channels saved by the last successful login, or empty strings before any login.
     */
    public String GetAdvChannel(){
        return AdvChannel;
    }
    public String GetSubChannel(){
        return SubChannel;
    }

    // 调用商店评价接口
    public void launchMarket(){
        // Runs on the caller's thread, unlike most of the other entry points here.
        DYBSDK.launchMarket(this);
    }


    //退出登陆
    public void logout(){
        // Starts on the caller's thread. When the SDK reports logout, Unity's quit-log method
        // receives "1". The switch listener in doInit uses the separate logout method with "0".
        DYBSDK.logout(this, new GameLogoutCallback() {
            @Override
            public void onLogout() {

                nativeLog("call logout");

                sendCallback(CALLBACK_QUITLOG, "1");		//1注销切换登陆
            }
        });
    }


    // 调用支付接口
    public void pay(String data){

        nativeLog("call pay");


        try {

            nativeLog("data: "+data);

            // A malformed string throws JSONException here. The catch at the end only prints it,
            // so Unity receives no pay callback for that request.
            JSONObject jsonObject = new JSONObject(data);

            // Each field falls back to an empty string when its key is missing or set to JSON
            // null, since isNull covers both cases. getString turns a numeric value such as 6 into
            // "6".
            String orderId = "";
            if (!jsonObject.isNull("orderId")) {
                orderId = jsonObject.getString("orderId");
            }

            String serverId = "";
            if (!jsonObject.isNull("serverId")) {
                serverId = jsonObject.getString("serverId");
            }

            String serverName = "";
            if (!jsonObject.isNull("serverName")) {
                serverName = jsonObject.getString("serverName");
            }

            String roleId = "";
            if (!jsonObject.isNull("roleId")) {
                roleId = jsonObject.getString("roleId");
            }

            String roleLevel = "";
            if (!jsonObject.isNull("roleLevel")) {
                roleLevel = jsonObject.getString("roleLevel");
            }

            String roleName = "";
            if (!jsonObject.isNull("roleName")) {
                roleName = jsonObject.getString("roleName");
            }

            String exchangeRate = "";
            if (!jsonObject.isNull("exchangeRate")) {
                exchangeRate = jsonObject.getString("exchangeRate");
            }

            String roleBalance = "";
            if (!jsonObject.isNull("roleBalance")) {
                roleBalance = jsonObject.getString("roleBalance");
            }

            String vipLevel = "";
            if (!jsonObject.isNull("vipLevel")) {
                vipLevel = jsonObject.getString("vipLevel");
            }

            String society = "";
            if (!jsonObject.isNull("society")) {
                society = jsonObject.getString("society");
            }

            String money = "";
            if (!jsonObject.isNull("money")) {
                money = jsonObject.getString("money");
            }

            String coinType = "";
            if (!jsonObject.isNull("coinType")) {
                coinType = jsonObject.getString("coinType");
            }

            String productId = "";
            if (!jsonObject.isNull("productId")) {
                productId = jsonObject.getString("productId");
            }

            String productName = "";
            if (!jsonObject.isNull("productName")) {
                productName = jsonObject.getString("productName");
            }

            String productDes = "";
            if (!jsonObject.isNull("productDes")) {
                productDes = jsonObject.getString("productDes");
            }

            // count accepts either a number or a numeric string. For example, 3 or "3" becomes "3"
            // through getString, and Integer.valueOf turns that into 3. A missing count stays 0.
            int count = 0;
            if (!jsonObject.isNull("count")) {
                count = Integer.valueOf(jsonObject.getString("count"));
            }

            String extraInfo = "";
            if (!jsonObject.isNull("extraInfo")) {
                extraInfo = jsonObject.getString("extraInfo");
            }

            nativeLog("society: "+society);

            //支付参数
            PayParams param = new PayParams();
            param.setOrderId(orderId);
            param.setServerId(serverId);
            param.setServerName(serverName);
            param.setRoleId(roleId);
            param.setRoleLevel(roleLevel);
            param.setRoleName(roleName);
            param.setExchangeRate(exchangeRate);
            param.setRoleBalance(roleBalance);
            param.setRoleVIPLevel(vipLevel);
            param.setRoleParty(society);
            param.setMoney(money);
            param.setCoinType(coinType);
            param.setProductId(productId);
            param.setProductName(productName);
            param.setProductDesc(productDes);
            param.setCount(count);
            param.setoExInfo(extraInfo);

            // The built parameters are also kept in a static field, but the UI-thread runnable
            // pays with this call's own param, so a second pay cannot replace this order.
            payParam = param;
            //支付逻辑
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Success sends "0", and both failure and cancel send "1", all to the pay
                    // method. The transaction id is only written to the log and never passed to
                    // Unity.
                    DYBSDK.startPay(MainActivity.this, param, new GameNewPayCallBack() {
                        @Override
                        public void paySuccess() {
                            nativeLog("pay callback success");
                            //支付回调，0成功 1失败
                            sendCallback(CALLBACK_PAY, "0");
                        }

                        @Override
                        public void payFail() {
                            nativeLog("pay callback fail");
                            sendCallback(CALLBACK_PAY, "1");
                        }

                        @Override
                        public void payCancel() {
                            nativeLog("pay callback cancel");
                            // A cancelled purchase is not paid, so Unity gets the failure value.
                            sendCallback(CALLBACK_PAY, "1");
                        }

                        @Override
                        public void payTransactionId(String transactionId){
                            nativeLog("pay callback transactionId: " + transactionId);
                        }
                    });
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back and both volume keys are consumed and return true. Every other key goes to
        // UnityPlayerActivity's own handling.
        boolean returnValue = false;

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back opens the SDK's exit flow instead of closing the activity. Only a confirmed
                // exit sends "1" to Unity's exit method; cancelling sends nothing.
                DYBSDK.exit(this, new GameExitCallBack() {
                    @Override
                    public void didExit() {
                        sendCallback(CALLBACK_Exit, "1");
                    }

                    @Override
                    public void cancelExit() {
                    }
                });
                returnValue = true;
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                // The volume keys are handled here directly. Each press raises or lowers the music
                // stream by one step and shows the system volume UI.
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                returnValue = true;
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager am1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                returnValue = true;
                break;

            default:
                returnValue = super.onKeyDown(keyCode, event);
                break;
        }

        return returnValue;
    }

    /**
     * The same exit flow as the Back key, started from Unity and posted to the UI thread.
     */
    public void exitGame(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DYBSDK.exit(MainActivity.this, new GameExitCallBack() {
                    @Override
                    public void didExit() {
                        sendCallback(CALLBACK_Exit, "1");
                    }

                    @Override
                    public void cancelExit() {
                    }
                });
            }
        });
    }


    /**
     * Real-name results share one Unity method, told apart by prefix. A successful query sends "2"
     * followed by approveStatus, so status 1 gives "21". A successful registration sends "1". A
     * failure of either kind sends "0".
     */
    public void GetRealNameInfo(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DYBSDK.getRealNameInfo(MainActivity.this, new GameRealNameInfoCallBack() {
                    @Override
                    public void onSuccess(int approveStatus, String message) {

                        nativeLog("Get RealName Info Success，type =" + approveStatus);
                        sendCallback(CALLBACK_REALNAME, "2" + approveStatus);
                    }

                    @Override
                    public void onFail() {
                        nativeLog("Get RealName Info Fail");
                        sendCallback(CALLBACK_REALNAME, "0");
                    }
                });
            }
        });
    }

    /**
     * Opens the SDK's registration screen on the UI thread. The success string and the failure
     * code and message are not forwarded; Unity only receives "1" or "0".
     */
    public void OpenRegisterRealNamePanel(){
        //RegisterRealName
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DYBSDK.registerRealName(MainActivity.this, new GameRealNameCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        nativeLog("Get RealName Info Success");
                        sendCallback(CALLBACK_REALNAME, "1");		//1实名认证成功
                    }
                    @Override
                    public void onFail(int errorCode, String message) {
                        nativeLog("Get RealName Info Fail");
                        sendCallback(CALLBACK_REALNAME, "0");
                    }
                });
            }
        });
    }


    //====================登陆成功后上报角色信息===================
    public void setData(String data){

        try {

            JSONObject jsonObject = new JSONObject(data);

            // dataType stays -1 when the key is missing. The submission is still sent, but the
            // callbacks below log a label only for types 1 to 4.
            int dataType = -1;
            if(!jsonObject.isNull("dataType")) {
                dataType = Integer.valueOf(jsonObject.getString("dataType"));
            }

            String roleLevel = "";
            if(!jsonObject.isNull("roleLevel")) {
                roleLevel = jsonObject.getString("roleLevel");
            }

            String roleId = "";
            if(!jsonObject.isNull("roleId")) {
                roleId = jsonObject.getString("roleId");
            }

            String roleName = "";
            if(!jsonObject.isNull("roleName")) {
                roleName = jsonObject.getString("roleName");
            }

            String vipLevel = "";
            if(!jsonObject.isNull("vipLevel")) {
                vipLevel = jsonObject.getString("vipLevel");
            }

            String roleBalance = "";
            if(!jsonObject.isNull("roleBalance")) {
                roleBalance = jsonObject.getString("roleBalance");
            }

            String serverName = "";
            if(!jsonObject.isNull("serverName")) {
                serverName = jsonObject.getString("serverName");
            }

            String serverId = "";
            if(!jsonObject.isNull("serverId")) {
                serverId = jsonObject.getString("serverId");
            }

            String society = "\ufffd?";
            if(!jsonObject.isNull("society")) {
                society = jsonObject.getString("society");
            }

            String createTime = "";
            if(!jsonObject.isNull("createTime")) {
                createTime = jsonObject.getString("createTime");
            }

            //上报参数
            SubmitExtraDataParams param = new SubmitExtraDataParams();
            param.setRoleLevel(roleLevel);
            param.setRoleId(roleId);
            param.setRoleName(roleName);
            param.setRoleVIPLevel(vipLevel);
            param.setRoleBalance(roleBalance);
            param.setSubmitType(dataType);
            param.setServerName(serverName);
            param.setServerId(serverId);
            param.setSociety(society);
            // createTime travels to the SDK through the extra-info setter.
            param.setrExInfo(createTime);


            nativeLog("DYBSDK roleLevel: "+roleLevel);
            nativeLog("DYBSDK roleId: "+roleId);
            nativeLog("DYBSDK roleName: "+roleName);
            nativeLog("DYBSDK vipLevel: "+vipLevel);
            nativeLog("DYBSDK roleBalance: "+roleBalance);
            nativeLog("DYBSDK submitType: "+dataType);
            nativeLog("DYBSDK serverName: "+serverName);
            nativeLog("DYBSDK serverId: "+serverId);
            nativeLog("DYBSDK society: "+society);
            nativeLog("DYBSDK createTime: "+createTime);

            dataParam = param;

            runOnUiThread(new Runnable() {
                // The runnable submits and logs this call's own param, not the shared dataParam,
                // which a second setData may replace before it runs.
                final int type=param.getSubmitType();
                @Override
                public void run() {
                    DYBSDK.setData(MainActivity.this, param, new GameSetDataBack() {
                        @Override
                        public void setDataSuccess() {
                            // setData sends nothing to Unity. Both outcomes only write the type's
                            // label to the log, so the log line alone does not show whether the
                            // submission succeeded.
                            switch (type){
                                case 1:
                                    nativeLog("SubmitExtraData ENTER_GAME");

                                    break;
                                case 2:
                                    nativeLog("SubmitExtraDataCREATE_ROLE");

                                    break;
                                case 3:
                                    nativeLog("SubmitExtraData LEVEL_UP");

                                    break;
                                case 4:
                                    nativeLog("SubmitExtraData EXIT");

                                    break;
                            }
                        }

                        @Override
                        public void setDataFail() {
                            switch (type){
                                case 1:
                                    nativeLog("SubmitExtraData ENTER_GAME");

                                    break;
                                case 2:
                                    nativeLog("SubmitExtraData CREATE_ROLE");

                                    break;
                                case 3:
                                    nativeLog("SubmitExtraData LEVEL_UP");

                                    break;
                                case 4:
                                    nativeLog("SubmitExtraData EXIT");

                                    break;
                            }
                        }
                    });
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * Static so that the SDK callbacks can call it directly. A null params value becomes an empty
     * string before it is sent.
     */
    public static void sendCallback(String callbackName, String params) {
        if (params == null) {
            params = "";
        }

        UnityPlayer.UnitySendMessage(
                CALLBACK_GAMEOBJECT_NAME,
                callbackName,
                params
        );
    }


    //中间件日志
    public static void nativeLog(String msg) {
        // All bridge logging uses the "DYB" tag at debug level, so filtering logcat on that tag
        // shows the whole flow.
        Log.d("DYB", msg);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DYBSDK.onCreate receives the saved state before onCreateActivity starts SDK
        // initialisation and crash reporting.
        super.onCreate(savedInstanceState);
        DYBSDK.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
    }

    /**
     * Each lifecycle override calls super and then forwards the same event to DYBSDK. This keeps
     * the SDK's view of the activity state in step with the activity itself.
     */
    @Override
    protected void onStart() {
        super.onStart();
        DYBSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DYBSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DYBSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DYBSDK.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        DYBSDK.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DYBSDK.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DYBSDK.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DYBSDK.onNewIntent(intent);
    }

    /**
     * Activity results and permission answers are forwarded so the SDK receives replies to
     * requests made through this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DYBSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DYBSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Accepts any Context to reach the clipboard service. It logs the text under the "pow" tag,
     * stores it as plain text labelled "data", and keeps the manager in the static clipboard
     * field.
     */
    public void copyTextToClipboard(Context activity, String str) throws Exception
    {
        Log.d("pow","copyTextToClipboard  str:"+str);
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
        ClipData clipData = ClipData.newPlainText("data", str);
        clipboard.setPrimaryClip(clipData);
    }

}
