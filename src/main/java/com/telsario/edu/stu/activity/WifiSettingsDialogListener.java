/*
 * Dialog button handler that opens the system Wi-Fi settings screen, then finishes LoginActivity
 * and ends the process with System.exit(0). startActivity comes first, so the settings request is
 * sent before the process exits.
 */
package com.telsario.edu.stu.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoginActivity activity;

    WifiSettingsDialogListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        activity.startActivity(intent);
        activity.finish();
        System.exit(0);
    }
}
