/*
 * Connectivity helpers for the download code: reading the active network's extra info as an APN
 * name, choosing an HTTP proxy from that name, and checking whether an active network is
 * available. Each method returns quietly, with null, no change or false, when the context, service
 * or active network is missing.
 */
package com.telsario.edu.stu.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;

public class NetworkUtils
{

    public static String getApnName(Context context)
    {
        try
        {
            ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            // The extra info is taken as the APN name; any exception, including one from a null
            // context, falls through to null.
            if(networkinfo != null && networkinfo.getExtraInfo() != null)
                return networkinfo.getExtraInfo();
        }
        catch(Exception exception) { }
        return null;
    }

    /**
     * Routes the client through the proxy that belongs to the current APN, if any.
     */
    public static void applyProxy(Context context, HttpClient httpclient)
    {
        String s = getApnName(context);
        if(s == null)
            return;
        HttpHost httphost = null;
        // Names are matched case-insensitively, and an APN matching none of them leaves the
        // client's proxy setting untouched.
        if(s.equalsIgnoreCase("ctwap"))
            httphost = new HttpHost("", 80);
        else
        if(s.equalsIgnoreCase(""))
            httphost = new HttpHost("", 80);
        else
        if(s.equalsIgnoreCase("uniwap"))
            httphost = new HttpHost("", 80);
        else
        if(s.equalsIgnoreCase(""))
            httphost = new HttpHost("", 80);
        if(httphost != null)
            httpclient.getParams().setParameter("http.route.default-proxy", httphost);
    }

    public static boolean isNetworkAvailable(Context context)
    {
        if(context != null)
        {
            ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
            if(connectivitymanager != null)
            {
                NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
                // Reflects only the active network's availability flag; no request is made to test
                // the connection.
                if(networkinfo != null)
                    return networkinfo.isAvailable();
            }
        }
        return false;
    }
}
