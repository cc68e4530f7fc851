/*
 * A demo screen that drives the DYBSDK facade. It wires layout buttons to switch account, login,
 * pay, role-data submit, like, share and invite calls, each with fixed sample values. It also
 * forwards every Activity lifecycle callback, activity results and back handling to the SDK. SDK
 * callbacks may arrive on any thread, so every user-visible message goes through runOnUiThread.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;

import java.util.Random;

public class MainActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, // status bar
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The layout is looked up by name at runtime. If "cg_test_activity" is missing from the
		// package, getIdentifier returns 0 and setContentView fails.
		int mainLayout = getResources().getIdentifier("cg_test_activity", "layout", getPackageName());
		setContentView(mainLayout);
		// Buttons are wired before the SDK is initialised, so a tap can reach DYBSDK before
		// initSuccess has been reported. DYBSDK.onCreate is forwarded only after initSDK has been
		// called.
		initView();
		initSdk();
		DYBSDK.onCreate(savedInstanceState);
	}

	
	/**
	 * "0.1.0" is passed to the SDK as this app's version string. Both outcomes post a toast to the
	 * UI thread, because the callback thread is not guaranteed.
	 */
	private  void initSdk(){
		DYBSDK.initSDK(this, "0.1.0",  new GameInitCallBack(){

			@Override
			public void initSuccess() {
				runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化成功！", Toast.LENGTH_SHORT).show();
					}});
				
			}

			@Override
			public void initFail() {
				runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化失败！", Toast.LENGTH_SHORT).show();
					}});
			}});
	}
	
	
	
	/**
	 * Each id is resolved by name. Every one of the seven buttons must exist in the layout,
	 * otherwise findViewById returns null and setting its listener throws.
	 */
	public void initView(){
		int login_view_btn = getResources().getIdentifier("login_view_btn", "id", getPackageName());
		Button loginViewBtn = (Button) findViewById(login_view_btn);
		int login_btn = getResources().getIdentifier("login_btn", "id", getPackageName());
		Button loginBtn = (Button) findViewById(login_btn);
		int pay_btn = getResources().getIdentifier("pay_btn", "id", getPackageName());
		Button payBtn = (Button) findViewById(pay_btn);
		int bind_zone = getResources().getIdentifier("bind_zone", "id", getPackageName());
		Button bindBtn = (Button) findViewById(bind_zone);
		int parise = getResources().getIdentifier("parise", "id", getPackageName());
		Button pariseBtn = (Button) findViewById(parise);
		int share = getResources().getIdentifier("share", "id", getPackageName());
		Button shareBtn = (Button) findViewById(share);
		int invite= getResources().getIdentifier("invite", "id", getPackageName());
		Button inviteBtn = (Button) findViewById(invite);
		
		loginViewBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// On success, the token and sub-channel from the LoginResult are printed to
				// standard output.
				DYBSDK.switchAccount(MainActivity.this,  new GameLoginCallBack(){
					@Override
					public void loginSuccess(LoginResult result) {
						Toast("切换账号成功！");
						System.out.println("token  ::::::: "+  result.getToken() + "subChannel :::::" +  result.getSubChannel());
					}

					@Override
					public void loginFail() {
						Toast("切换账号失败！");
					}});
			}
		});
		

		// auto login
		loginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second argument is passed as an empty string.
				DYBSDK.login(MainActivity.this, "", new GameLoginCallBack() {
					@Override
					public void loginSuccess(LoginResult result) {
						Toast("账号登录成功！");
					}
					@Override
					public void loginFail() {
						Toast("账号登录失败！");	
					}
				});
			}
		});

		
		//pay
		payBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Random.nextInt spans the full int range, so the sample order id can be negative,
				// for example "-1234567". A new id is drawn on each tap, so repeated taps do not
				// reuse an order id.
				Random random = new Random();
				PayParams param = new PayParams();
				param.setOrderId(random.nextInt() + "");
				param.setServerId("1002");
				param.setRoleId("3234");
				param.setRoleLevel("99");
				param.setRoleName("UC妹妹");
				// Money is passed as a string, together with count 1 and a fixed product id.
				param.setMoney("6");
				param.setCount(1);
				param.setCoinType("人民币");
				param.setProductId("1068");
				param.setProductName("大礼包");
				param.setProductDesc("");
				param.setoExInfo("");
				DYBSDK.startPay(MainActivity.this, param, new GameNewPayCallBack(){

					@Override
					public void paySuccess() {
						Toast("支付成功！");
					}

					@Override
					public void payFail() {
						Toast("支付失败！");
					}

					@Override
					public void payCancel() {
						Toast("取消支付！");
					}

					@Override
					public void payTransactionId(String transactionId) {
					}});
			}
		});

		// submit role data
		bindBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SubmitExtraDataParams param = new SubmitExtraDataParams();
				param.setRoleLevel("99");
				param.setRoleId("lyss");
				param.setServerName("天涯过客");
				param.setRoleName("ss");
				// The submit type is the integer 1, and both callbacks are empty, so the result of
				// the submit is not shown.
				param.setSubmitType(1);
				param.setRoleVIPLevel("34");
				param.setrExInfo("");
				DYBSDK.setData(MainActivity.this, param, new GameSetDataBack() {
					@Override
					public void setDataSuccess() {
					}
					@Override
					public void setDataFail() {
					}
				});
			}
		});

		pariseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PariseParams param = new PariseParams();
				param.setMainFaceUrl("https://www.facebook.com/examplepage");
				DYBSDK.parise(MainActivity.this, param, new GamePariseCallBack(){

					@Override
					public void pariseSuccess() {
						Toast("点赞成功！");
					}

					@Override
					public void pariseFail() {
						Toast("点赞失败！");
					}

					@Override
					public void pariseCancel() {
						Toast("取消点赞！");
					}});
				
			}
		});

		// share
		shareBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareParams param = new ShareParams();
				// The bitmap is decoded from the "logo" drawable on each tap. If that resource is
				// missing, the share receives a null bitmap.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("logo", "drawable", getPackageName()));
				param.setShareBitmap(bitmap);
				// Channel 1 is passed as is. The same value is used for the invite channel.
				param.setShareChannel(1);
				DYBSDK.share(MainActivity.this, param, new GameShareCallBack(){

					@Override
					public void shareSuccess() {
						Toast("分享成功！");
					}

					@Override
					public void shareFail() {
						Toast("分享失败！");
					}

					@Override
					public void shareCancel() {
						Toast("取消分享！");
					}});
				
			}
		});
		

		// invite
		inviteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InviteParams param = new InviteParams();
				param.setInviteChannel(1);
				param.setInviteImageUrl("http://i2.tietuku.com/7f22c5643f755944.png");
				param.setInviteUrl("https://fb.me/000000000000000");		
				DYBSDK.invite(MainActivity.this, param, new GameInviteCallBack(){

					@Override
					public void inviteSuccess() {
						Toast("邀请好友成功！");
					}

					@Override
					public void inviteFail() {
						Toast("邀请好友失败");
					}

					@Override
					public void inviteCancel() {
						Toast("取消邀请好友！");
					}});
			}
		});
	}
	
	
	/**
	 * On confirmed exit this hands control to DYBSDK.onBackPressed and does not kill the process,
	 * unlike the back-key path in onKeyDown.
	 */
	private void exit() {
		DYBSDK.exit(MainActivity.this, new GameExitCallBack() {
			@Override
			public void didExit() {
				DYBSDK.onBackPressed();
			}

			@Override
			public void cancelExit() {
			}
		});
	}


	/**
	 * Posts the message to the UI thread so SDK callbacks can call it from any thread.
	 */
	public void Toast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}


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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DYBSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DYBSDK.onPause();
	}

	@Override
	protected void onDestroy() {
		// The SDK is torn down before super.onDestroy, so it can still use the live Activity.
		DYBSDK.onDestroy();
		super.onDestroy();
	}
	
	/**
	 * super is not called, so the default finish on back does not happen and the SDK alone decides
	 * what back does.
	 */
	@Override
	public void onBackPressed(){
		DYBSDK.onBackPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed with true, so super.onKeyDown never sees it. A confirmed exit
		// ends the whole process with System.exit(0), while cancelling leaves the Activity
		// running.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			DYBSDK.exit(this, new GameExitCallBack(){

				@Override
				public void didExit() {
					System.exit(0);
				}

				@Override
				public void cancelExit() {
					
				}});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
