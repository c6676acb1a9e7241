/*
 * Returns fixed default settings as constants: a timeout and a retry interval in milliseconds, a
 * cache lifetime, a debug flag and a record count limit.
 */
package com.telsario.edu.stu.config;

public class SdkDefaults {

    /**
     * 获取获取积分插件的url的超时时间
     * 
     * @return 超时时间
     */
    public static int getPluginTimeoutMs() {
        // 180000 ms is 3 minutes.
        return 180000;
    }

    /**
     * 获取重试所需间隔时间
     * 
     * @return 尝试方法时的时间间隔
     */
    public static int getRetryIntervalMs() {
        // 60000 ms is 1 minute.
        return 60000;
    }

    /**
     * 获取Cache模式失效的时间
     * 
     */
    public static long getCacheExpiryMs() {
        // Multiplied in int arithmetic: 259,200,000 stays below the int limit, then widens to long
        // on return.
        return 1000 * 60 * 60 * 24 * 3; // 3 days
    }

    /**
     * 获取调试模式的默认设置
     * 
     */
    public static boolean isDebugMode() {
        return false;
    }

    /**
     * 获取上次安装列表的默认应用数量
     * 
     */
    public static Integer getMaxRecordCount() {
        return 8000;
    }

}
