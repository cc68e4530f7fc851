/*
 * Wraps the Properties that ComponentFactory loads once. If the file could not be read, the set is
 * empty and every key then reads null.
 */
package com.dorrivan.integrate.bean;

import java.util.Properties;

/** The SDK settings of the app's config file; a missing key reads as null. */
public class SDKConfigData {
    private final Properties values;

    public SDKConfigData(Properties values) {
        this.values = values;
    }

    public String getValue(String key) {
        return values.getProperty(key);
    }
}
