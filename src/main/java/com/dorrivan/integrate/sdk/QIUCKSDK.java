/*
 * Connects the game's integration layer to a channel platform SDK and passes each platform result
 * on to SDKHelper or UserManager. initSDK reads the product code and key from config and registers
 * notifiers for init, login, logout, account switch, pay and exit. It must run before login,
 * because it installs those notifiers and stores the activity that login later uses. The platform
 * init itself waits until phone-state and storage permissions are granted. Login data becomes a
 * JSON object of uid, token and channel type, which gets an age-based auth type when real-name
 * lookup is supported. Role submission, payment and channel-24 reports share the stored uid,
 * channel info, role creation time and last pay data.
 */
package com.dorrivan.integrate.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.NetWorkUtil;
import com.ledoutanghuawei.BaseCallBack;
import com.ledoutanghuawei.Extend;
import com.ledoutanghuawei.Payment;
import com.ledoutanghuawei.Platform;
import com.ledoutanghuawei.Sdk;
import com.ledoutanghuawei.User;
import com.ledoutanghuawei.entity.GameRoleInfo;
import com.ledoutanghuawei.entity.OrderInfo;
import com.ledoutanghuawei.entity.UserInfo;
import com.ledoutanghuawei.notifier.ExitNotifier;
import com.ledoutanghuawei.notifier.InitNotifier;
import com.ledoutanghuawei.notifier.LoginNotifier;
import com.ledoutanghuawei.notifier.LogoutNotifier;
import com.ledoutanghuawei.notifier.PayNotifier;
import com.ledoutanghuawei.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QIUCKSDK {
    public static String TAG = "DYB_QUICK";
    /**
     * Created on the first getInstance call; every later call returns the same object, so the
     * fields below hold state across the whole session.
     */
    private static QIUCKSDK instance = null;
    private Activity mActivity;
    private String mProductCode;
    private String mProductKey;


    private PayParams mData;
    /**
     * Written only by the InitNotifier callbacks; login() reads it to decide between retrying init
     * and starting a login.
     */
    private  boolean mInited;
    /**
     * True only after a login whose channel type is 24. Every report sent through HuaweiReportApi
     * needs this flag and a non-empty mQkChannelId.
     */
    private boolean mIsHuawei;

    /**
     * Filled from the "channelInfo" field of the result of extend call 500, which is made only for
     * channel type 24.
     */
    private String mQkChannelId;

    private String mQkUid;
    /**
     * Set by setData and reused by pay, so pay sends null here if no role data has been submitted
     * yet.
     */
    private String mRoleCreateTime;


    public static QIUCKSDK getInstance() {
        if (instance == null) {
            instance = new QIUCKSDK();
        }
        return instance;
    }

    /**
     * These two values are passed unchanged to Sdk.init in initQuick.
     */
    private void parseSDKParams(SDKConfigData params) {
        mProductCode = params.getValue("ProductCode");
        mProductKey = params.getValue("ProductKey");
    }

    public void  initSDK(final Activity context, SDKConfigData params) {
        mActivity = context;
        parseSDKParams(params);
        // Notifier registration and platform init are posted to the UI thread. The activity and
        // keys are stored first so that initQuick can read them.
        context.runOnUiThread(new Runnable() {
            public void run() {
                initSDK(context);
            }
        });
    }

    public void initSDK(final Activity context) {
        // All notifiers are registered before initQuick runs at the end, so every callback raised
        // by Sdk.init finds its listener in place.
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                System.out.println(QIUCKSDK.TAG + " 初始化成功");
                SDKHelper.initSuccess();
                mInited = true;

            }

            public void onFailed(String msg, String trace) {
               System.out.println(QIUCKSDK.TAG + " 初始化失败 " + msg);
                SDKHelper.initFail();
                mInited = false;
            }
        });
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) {
                String uid = userInfo.getUID();
                String token = userInfo.getToken();
                System.out.println("qk login success: " + token);
                // The platform's channel type goes into the login JSON as "sdk" and also picks the
                // channel-24 branch below.
                int channelId = Extend.getInstance().getChannelType();
                mQkUid = uid;
                // Sends the login to the backend at once. The channel info request below does not
                // delay it.
                onQuickLoginSuccess(context,uid,token,channelId);
                System.out.println("qk login success  channelId: " + channelId);
                if (channelId == 24){
                    System.out.println("获取华为广告数据开始...");
                    mIsHuawei = true;
                    // The answer arrives through the callback. Only a String payload is parsed;
                    // optString gives an empty string when "channelInfo" is missing, which
                    // TextUtils.isEmpty then treats as absent.
                    Extend.getInstance().callFunctionWithParamsCallBack(context, 500, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            System.out.println("获取华为广告数据成功");
                            if (objects != null && objects[0] instanceof String){
                                System.out.println("广告数据: " + objects[0]);
                                try {
                                    JSONObject jsonObject = new JSONObject(objects[0].toString());
                                    mQkChannelId = jsonObject.optString("channelInfo");
                                } catch (JSONException e) {
                                    System.out.println("获取华为广告数据获取异常: " + e.getMessage());
                                }

                            }else {
                                System.out.println("华为广告数据为空");
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {
                            System.out.println("获取华为广告数据失败");
                        }
                    });

                }else {
                    mIsHuawei = false;
                }
                // The login report is sent only if channel info is already stored when this line
                // runs, for example from an earlier login.
                if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)){
                    HuaweiReportApi.getIntance(context).loginReport(mQkUid,mQkChannelId);
                }

            }

            public void onCancel() {
                Log.e(QIUCKSDK.TAG, "登陆取消");
                SDKHelper.loginCancel();
            }

            public void onFailed(String msg, String trace) {
                System.out.println("qk login onFailed: " + msg);
                Log.e(QIUCKSDK.TAG, "登陆失败");
                SDKHelper.loginFail();
            }
        });
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                Log.e(QIUCKSDK.TAG, "logout success");
                SDKHelper.onLogout();
            }

            public void onFailed(String msg, String trace) {
                SDKHelper.exitFail();
            }
        });
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo userInfo) {
               Log.d(QIUCKSDK.TAG,"切换账号成功");
                // The old session is closed through SDKHelper.onLogout before the new account's
                // uid and token go through the normal login path. A null userInfo leaves the game
                // logged out.
                SDKHelper.onLogout();
                if (userInfo != null){
                    String uid = userInfo.getUID();
                    String token = userInfo.getToken();
                    int channelId = Extend.getInstance().getChannelType();
                    mQkUid = uid;
                    onQuickLoginSuccess(context,uid,token,channelId);
                }

            }

            public void onCancel() {
            }

            public void onFailed(String msg, String trace) {
            }
        });
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String orderid, String fOrderId, String extrasParams) {
                System.out.println("PayNotifier: " + orderid + "__" + fOrderId);
                // The amount comes from mData, the PayParams saved by the most recent pay call.
                if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)){
                    HuaweiReportApi.getIntance(context).paymentReport(mQkUid,orderid,mData.getMoney(),mQkChannelId);
                }
                SDKHelper.paySuccess(null);
            }

            public void onCancel(String orderid) {
                SDKHelper.payCancel();
            }

            public void onFailed(String orderid, String msg, String trace) {
                SDKHelper.payFail();
            }
        });
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                // On a confirmed exit, every tracked activity is closed and the process is
                // terminated with status 0.
                LifecycleCallbacks.getInstance().closeAllActivity();
                System.exit(0);
            }

            public void onFailed(String msg, String trace) {
                SDKHelper.exitFail();
            }
        });
        // Forwards each host activity lifecycle event to the platform Sdk, using the activity
        // captured when initSDK was called rather than the activity that raised the event.
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            public void onCreate(Bundle bundle) {
                super.onCreate(bundle);
                Sdk.getInstance().onCreate(context);
            }

            public void onStart() {
                super.onStart();
                Sdk.getInstance().onStart(context);
            }

            public void onRestart() {
                super.onRestart();
                Sdk.getInstance().onRestart(context);
            }

            public void onPause() {
                super.onPause();
                Sdk.getInstance().onPause(context);
            }

            public void onResume() {
                super.onResume();
               Sdk.getInstance().onResume(context);
            }

            public void onStop() {
                super.onStop();
                Sdk.getInstance().onStop(context);
            }

            public void onDestroy() {
                super.onDestroy();
                Sdk.getInstance().onDestroy(context);
            }

            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                Sdk.getInstance().onNewIntent(intent);
            }

            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
            }
        });

        initQuick(context);
    }

    private void initQuick(Activity activity){

        // Init runs only when both permissions are already granted. Otherwise they are requested
        // with request code 66, mInited stays false, and a later login() call tries initQuick
        // again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            System.out.println(TAG + " 开始初始化");
            Sdk.getInstance().init(activity, mProductCode, mProductKey);
        } else {
            System.out.println(TAG + " 初始化缺少权限");
           ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 66);

        }

    }

    /**
     * Builds {"uid","token","sdk"}. If real-name lookup is supported, the JSON goes to
     * getUserAuthInfo so an auth type can be added; otherwise UserManager logs in with it
     * directly.
     */
    private void onQuickLoginSuccess(Activity context,String uid,String token,int channelId){
        System.out.println("call onQuickLoginSuccess");
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("token", token);
            json.put("sdk", channelId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("qk isSupportRealName: " + isSupportRealName());
        if (isSupportRealName()){
            getUserAuthInfo(context,json);
        }else {
            UserManager.getInstance().login(json.toString(), context);
        }

    }


    public void login(Activity context) {
      // When init has not succeeded, login only retries init, and the user must call login again
      // after init succeeds. Otherwise the stored init activity is used, not the argument.
      if (!mInited){
          initQuick(context);
      }else {
          User.getInstance().login(mActivity);
      }
    }

    public void logOut(Activity context) {
        User.getInstance().logout(context);
    }

    public void setData(Activity context,SubmitExtraDataParams params) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(params.getServerId());
        gameRoleInfo.setServerName(params.getServerName());
        gameRoleInfo.setGameRoleName(params.getRoleName());
        gameRoleInfo.setGameRoleID(params.getRoleId());
        gameRoleInfo.setGameBalance(params.getRoleBalance());
        gameRoleInfo.setVipLevel(params.getRoleVIPLevel());
        gameRoleInfo.setGameUserLevel(params.getRoleLevel());
        gameRoleInfo.setPartyName(params.getSociety());
        // Falls back to the current time in seconds when rExInfo is empty, for example
        // 1234567890123 ms becomes "1234567890". The value is kept for later pay calls.
        mRoleCreateTime = TextUtils.isEmpty(params.getrExInfo()) ? (System.currentTimeMillis() / 1000) + "" : params.getrExInfo() ;
        gameRoleInfo.setRoleCreateTime(mRoleCreateTime);
        // The party id, gender, power, party role id, profession and friend list are fixed values
        // that do not depend on params.
        gameRoleInfo.setPartyId("1001");
        gameRoleInfo.setGameRoleGender("男");
        gameRoleInfo.setGameRolePower("38");
        gameRoleInfo.setPartyRoleId("11");
        gameRoleInfo.setPartyRoleName(params.getRoleName());
        gameRoleInfo.setProfessionId("38");
        gameRoleInfo.setProfession("法师");
        gameRoleInfo.setFriendlist("无");

        boolean isCreateRole = false;
        // Submit type 2 marks role creation. Type 1 also triggers the channel-24 enter-game report
        // further down.
        if (params.getSubmitType() == 2) {
            isCreateRole = true;
        }

        Log.d(TAG, "isCreateRole=" + isCreateRole);
        if (isCreateRole){
            // A new role is reported twice, first with the create flag and then as a normal
            // update. Any other submit type sends only the update.
            User.getInstance().setGameRoleInfo(context,gameRoleInfo,true);
            User.getInstance().setGameRoleInfo(context,gameRoleInfo,false);
            if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)){
                HuaweiReportApi.getIntance(context).regiestReport(params.getRoleId(),params.getRoleName(),params.getrExInfo(),mQkChannelId);
            }
        }else {
            User.getInstance().setGameRoleInfo(context,gameRoleInfo,false);
        }
        if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId) && params.getSubmitType() == 1){
            HuaweiReportApi.getIntance(context).enterGameReport(mQkChannelId);
        }

        SDKHelper.setDataSuccess(params);
    }

    public void pay(Activity context, PayParams data) {
        // With no network, only a log line is written and no SDKHelper pay callback fires.
        if (!NetWorkUtil.isNetworkConnect(context)) {
            LogUtil.d("The network now is unavailable");

        }else {
            mData = data;
            // A count of 0 is sent as 1; any other count is passed through unchanged.
            int count = data.getCount() == 0 ? 1 : data.getCount();
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(data.getServerId());
            gameRoleInfo.setServerName(data.getServerName());
            gameRoleInfo.setGameRoleName(data.getRoleName());
            gameRoleInfo.setGameRoleID(data.getRoleId());
            gameRoleInfo.setGameUserLevel(data.getRoleLevel());
            gameRoleInfo.setVipLevel(data.getRoleVIPLevel());
            gameRoleInfo.setGameBalance(data.getRoleBalance());
            gameRoleInfo.setPartyName("联盟");
            // Uses the creation time stored by the last setData call, not a value from the pay
            // data.
            gameRoleInfo.setRoleCreateTime(mRoleCreateTime);
            OrderInfo orderinfo = new OrderInfo();
            orderinfo.setCpOrderID(data.getOrderId());
            orderinfo.setGoodsName(data.getProductName());
            orderinfo.setCount(count);
            orderinfo.setAmount(Double.valueOf(data.getMoney()));
            orderinfo.setGoodsID(data.getProductId());
            orderinfo.setGoodsDesc(data.getProductDesc());
            orderinfo.setExtrasParams(data.getoExInfo());
            Log.d(TAG, "pay data=" + data.toString());
            Payment.getInstance().pay(context, orderinfo, gameRoleInfo);
        }

    }

    public void sdkExit(Activity context) {
        exit(context);
    }

    private void exit(final Activity context) {
       // If the channel shows its own exit dialog, exit is passed straight to it. Otherwise a
       // local confirm dialog is built on the UI thread, and Cancel only closes it.
       if (Platform.getInstance().isShowExitDialog()){
           Log.d(TAG,"有渠道退出框");
           Sdk.getInstance().exit(context);
       }else {
           Log.d(TAG,"没有渠道退出框");
           context.runOnUiThread(new Runnable() {
               public void run() {
                   new AlertDialog.Builder(context).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int which) {
                           Sdk.getInstance().exit(context);
                       }
                   }).setNegativeButton("取消", null).show();
               }
           });
       }

    }

    public void switchAccount(Activity activity){
        Log.e(TAG,"switchAccount");
        // Logs out and then starts a login at once on the same activity.
        User.getInstance().logout(activity);
        User.getInstance().login(activity);
    }

    public void logout(Activity context){
        Log.e(TAG,"logout");
        User.getInstance().logout(context);
    }


    /**
     * Only shows a toast asking the user to finish verification in the personal center; no SDK
     * call is made.
     */
    public void registerRealName(final Activity context){
        showToast(context, "请前往个人中心完成实名认证~");
    }

    /**
     * Every path ends in one UserManager login: with the age-based auth type when the user is
     * verified, and with "0" on empty, unverified, malformed or failed results.
     */
    private void getUserAuthInfo(final Activity context,final JSONObject tokenInfo){
        if (!isSupportRealName()){
            System.out.println("qk 当前不支持查询实名信息调用无效");
            return;
        }
        Extend.getInstance().callFunctionWithParamsCallBack(context, 105, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                System.out.println("quick getRealNameInfoSuccess " + (objects == null));
                if (objects == null || objects.length <= 0){
                    System.out.println("quick getRealNameInfoSuccess but object is null");
                    UserManager.getInstance().login(tokenInfo.toString(),context,"0");
                    return;
                }
                // Only the first element is read, as a JSONObject.
                JSONObject jsonObject = (JSONObject)objects[0];
                System.out.println("quick getRealNameInfoSuccess " + jsonObject.toString());
                try {
                    // The uid, resumeGame and other values are thrown away. Reading them still
                    // throws JSONException when a key is missing, which sends the login with auth
                    // type "0".
                    jsonObject.getString("uid");
                    int age = jsonObject.getInt("age");
                    boolean realName = jsonObject.getBoolean("realName");
                    jsonObject.getBoolean("resumeGame");
                    jsonObject.getString("other");
                    if (realName){
                        String authType = getUserAuthType(age);
                        UserManager.getInstance().login(tokenInfo.toString(),context,authType);
                    }else {
                        UserManager.getInstance().login(tokenInfo.toString(),context,"0");
                    }
                } catch (JSONException e) {
                    System.out.println("quick getUserAuthInfo " + e.getMessage());
                    UserManager.getInstance().login(tokenInfo.toString(),context,"0");
                }
            }


            @Override
            public void onFailed(Object... objects) {
                System.out.println("quick getUserAuthInfo onFailed");
                UserManager.getInstance().login(tokenInfo.toString(),context,"0");
                if (objects != null && objects.length > 0){
                    System.out.println("quick getUserAuthInfo " + objects[0].toString());
                }
            }
        });
    }

    /**
     * Reports to SDKHelper instead of logging in. An empty success result returns without any
     * callback, while missing keys or a failure report getRealNameInfoFail.
     */
    public void getRealNameInfo(final Activity context){
        if (!isSupportRealName()){
            System.out.println("qk 当前不支持查询实名信息调用无效");
            return;
        }
        Extend.getInstance().callFunctionWithParamsCallBack(context, 105, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                if (objects == null || objects.length <= 0){
                    return;
                }
                JSONObject jsonObject = (JSONObject)objects[0];
                System.out.println("quick getRealNameInfoSuccess " + jsonObject.toString());
                try {
                    jsonObject.getString("uid");
                    int age = jsonObject.getInt("age");
                    boolean realName = jsonObject.getBoolean("realName");
                    jsonObject.getBoolean("resumeGame");
                    jsonObject.getString("other");
                    if (realName){
                        // The auth type string is always one of "1" to "4", so parseInt succeeds;
                        // for example age 17 gives 4.
                        SDKHelper.getRealNameInfoSuccess(Integer.parseInt(getUserAuthType(age)),"已实名");
                    }else {
                        SDKHelper.getRealNameInfoSuccess(0,"未实名");
                    }
                } catch (JSONException e) {
                    System.out.println("quick getRealNameInfoFail " + e.getMessage());
                    SDKHelper.getRealNameInfoFail();
                }
            }

            @Override
            public void onFailed(Object... objects) {
                SDKHelper.getRealNameInfoFail();
                if (objects != null && objects.length > 0){
                    System.out.println("quick getRealNameInfoFail " + objects[0].toString());
                }
            }
        });
    }

    public boolean isSupportRealName(){
        boolean isSupport = Extend.getInstance().isFunctionSupported(105);
        // Both conditions are needed: function 105 must be supported and the channel type must not
        // be 1750.
        return  isSupport & Extend.getInstance().getChannelType() != 1750;
    }

    private void showToast(final Activity activity,final String string){
        // Toast is posted to the UI thread, so this method can be called from SDK callback
        // threads.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,string,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getUserAuthType(int age){
        String type;
        // 1 成年用户， 2 未成年用户 3 8 - 15岁用户  4 16-17岁用户  0 未实名用户
        if (age >= 18){
            type = "1";
        }else if (age >= 16 && age < 18){
            type = "4";
        }else if (age >= 8 && age < 16){
            type = "3";
        }else {
            type = "2";
        }
        return  type;
    }
}
