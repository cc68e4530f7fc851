/*
 * Loads the config file from the app's assets on the first request and gives every later caller
 * the same SDKConfigData. DYBSDK.initSDK and UserManager both read their settings through it, so
 * they all see one snapshot of the file.
 */
package com.dorrivan.integrate;

import android.content.Context;

import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Reads the SDK settings once, from the config file in the app's assets. */
public class ComponentFactory {
    private static final String CONFIG_FILE = "dyb_sdk_config.properties";
    private static ComponentFactory instance;
    private SDKConfigData configData;

    public static synchronized ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * Synchronized on the factory, so two threads that ask at the same time still load the file
     * only once.
     */
    public synchronized SDKConfigData getSDKConfigData(Context context) {
        if (configData == null) {
            Properties values = new Properties();
            try {
                InputStream in = context.getAssets().open(CONFIG_FILE);
                values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                in.close();
            } catch (IOException e) {
                // A missing or unreadable file does not stop anything here: the Properties stays
                // empty, and every key later reads null.
                LogUtil.d("ComponentFactory: no " + CONFIG_FILE + ": " + e);
            }
            // Cached even when empty, so a failed read is never retried while the process lives.
            configData = new SDKConfigData(values);
        }
        return configData;
    }
}
