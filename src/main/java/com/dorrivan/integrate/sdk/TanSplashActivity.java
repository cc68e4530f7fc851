/*
 * Splash screen built on the platform's GameSplashActivity, shown on a white background, that
 * starts MainActivity once the splash finishes.
 */
package com.dorrivan.integrate.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.ledoutanghuawei.GameSplashActivity;

import fltx.colorful.com.dybprlib.MainActivity;

public class TanSplashActivity extends GameSplashActivity {

    @Override
    public void onSplashStop() {
        //此处写跳转到自己游戏的代码，会在开场画面播放完后执行
        Intent intent = new Intent(TanSplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return to it.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

}
