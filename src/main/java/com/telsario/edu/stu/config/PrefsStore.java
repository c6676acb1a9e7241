/*
 * Reads and writes a few values in one private SharedPreferences file whose name and keys come
 * from PluginConstants: a prod id, an app secret, an activity name and a plugin update time. Each
 * call opens the file by name. String getters fall back to an empty string when a key was never
 * written, and the update time falls back to 0. Setters use commit(), so each write finishes
 * synchronously before the method returns.
 */
package com.telsario.edu.stu.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class PrefsStore {

    /**
     * 获取Sp中的积分墙ProdId
     * @param ctx 上下文
     * @return ProdId
     */
    public static String getAppProdId(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                PluginConstants.getPrefsFileName(), Context.MODE_PRIVATE);
        return prefs.getString(PluginConstants.getAppProdIdKey(), "");
    }

    /**
     * 保存ProdId至SharedPreferences
     * @param ctx 上下文
     * @param prodId 积分墙的唯一id
     */
    public static void setAppProdId(Context ctx, String prodId) {
        ctx.getSharedPreferences(PluginConstants.getPrefsFileName(),
                Context.MODE_PRIVATE).edit()
                .putString(PluginConstants.getAppProdIdKey(), prodId).commit();
    }

    /**
     * 记录插件更新时进度
     * @param ctx 上下文
     * @param value 日期
     */
    public static void setPluginUpdateTime(Context ctx, Date value) {
        // Stored as milliseconds since the epoch through getTime(); passing a null Date throws
        // NullPointerException here.
        ctx.getSharedPreferences(PluginConstants.getPrefsFileName(),
                Context.MODE_PRIVATE).edit()
                .putLong(PluginConstants.getPluginUpdateTimeKey(), value.getTime()).commit();
    }

    /**
     * 获取Sp中的AppSecretKey
     * @param ctx 上下文
     * @return AppSecretKey
     */
    public static String getAppSecret(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                PluginConstants.getPrefsFileName(), Context.MODE_PRIVATE);
        return prefs.getString(PluginConstants.getAppSecretKey(), "");
    }

    /**
     * 设置App的唯一标识KEY
     * @param ctx 上下文
     * @param value 标识KEY
     */
    public static void setAppSecret(Context ctx, String value) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                PluginConstants.getPrefsFileName(), Context.MODE_PRIVATE);
        prefs.edit().putString(PluginConstants.getAppSecretKey(), value).commit();
    }

    /**
     * Returns an empty string when the key is absent, the same as the other string getters.
     */
    public static String getActivityName(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                PluginConstants.getPrefsFileName(), Context.MODE_PRIVATE);
        return prefs.getString(PluginConstants.getActivityNameKey(), "");
    }

    /**
     * 获取当前插件更新时的进度
     */
    public static Date getPluginUpdateTime(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                PluginConstants.getPrefsFileName(), Context.MODE_PRIVATE);
        // A missing key yields 0, so an update time that was never recorded reads back as the
        // epoch start and compares as older than any real recorded time.
        long time = prefs.getLong(PluginConstants.getPluginUpdateTimeKey(), 0);
        return new Date(time);
    }

}
