/*
 * Supplies fixed strings for fetching and storing a downloadable plugin: a download location, an
 * SDK version tag, path and file suffixes, and the preferences file name and keys that PrefsStore
 * reads and writes. Most values are rebuilt from character arrays on each call, so each call
 * returns a fresh but equal String.
 */
package com.telsario.edu.stu.config;

public class PluginConstants {

    public static String getPluginDownloadUrl() {
        char arr[] = { 'h', 't', 't', 'p', ':', '/', '/', 'a', 'd', 's', '.', 'm', 'i',
                'i', 'd', 'i', '.', 'n', 'e', 't', '/', 'n', 'e', 'w', 's', 'd', 'k', '/',
                'm', 'i', 'i', 'd', 'i', 'a', 'd', '_', 'w', 'a', 'l', 'l', '_', 'p', 'l',
                'u', 'g', 'i', 'n', '_', 'd', 'e', 'x', '_', '2', '_', '3', '_', '6', '.',
                'z', 'i', 'p' };
        return String.valueOf(arr);
    }

    public static String getSdkVersion() {
        return "android_v2.4.2";
    }

    /**
     * Starts with '/', so it can be appended straight to a directory path without adding a
     * separator.
     */
    public static String getPluginPathSuffix() {
        char arr[] = { '/', 'p', 'l', 'u', 'g', 'i', 'n' };
        return String.valueOf(arr);
    }

    public static String getJarSuffix() {
        char arr[] = { '.', 'j', 'a', 'r' };
        return String.valueOf(arr);
    }

    public static String getDexSuffix() {
        char arr[] = { '.', 'd', 'e', 'x' };
        return String.valueOf(arr);
    }

    /**
     * Name of the one SharedPreferences file that every PrefsStore method opens.
     */
    public static String getPrefsFileName() {
        char arr[] = { 'w', 'a', 'l', 'l', '_', 's', 'd', 'k', '_', 'd', 'a', 't', 'a' };
        return String.valueOf(arr);
    }

    public static String getAppProdIdKey() {
        char arr[] = { 'a', 'p', 'p', 'P', 'r', 'o', 'd', 'I', 'd' };
        return String.valueOf(arr);
    }

    public static String getAppSecretKey() {
        char arr[] = { 'a', 'p', 'p', 'S', 'e', 'c', 'r', 'e', 't' };
        return String.valueOf(arr);
    }

    public static String getActivityNameKey() {
        char arr[] = { 'a', 'c', 't', 'i', 'v', 'i', 't', 'y', 'N', 'a', 'm', 'e' };
        return String.valueOf(arr);
    }

    /**
     * Key under which PrefsStore keeps the update time as a long of milliseconds.
     */
    public static String getPluginUpdateTimeKey() {
        char arr[] = { 'p', 'f', 'p', 's', 't', 'n' };
        return String.valueOf(arr);
    }

}
