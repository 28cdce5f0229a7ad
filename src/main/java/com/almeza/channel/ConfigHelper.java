/*
 * Looks up values in the application's manifest meta-data through the Activity held by
 * ActivityManager. That Activity must be set before any call, or the lookup itself fails. A key
 * that is absent, meta-data that is absent, or a package the manager cannot find all give an empty
 * string.
 */
package com.almeza.channel;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.almeza.android.ActivityManager;

/**
 * Reads the channel settings from the application's manifest meta-data.
 */
public class ConfigHelper {

    public static String getChannelID() {
        return getConfig("channel_id");
    }

    public static String getChannelInitUrl() {
        return getConfig("channel_init_url");
    }

    /**
     * 获取application的meta数据，没有时返回""
     */
    public static String getConfig(String key) {
        try {
            Bundle bundleConfig = ActivityManager.getActivity().getPackageManager()
                    .getApplicationInfo(ActivityManager.getActivity().getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
            if (bundleConfig != null && bundleConfig.containsKey(key)) {
                // toString turns non-string meta-data, such as an integer value, into its text.
                return bundleConfig.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
