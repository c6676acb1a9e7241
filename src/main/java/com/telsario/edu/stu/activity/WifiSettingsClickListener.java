/*
 * Dialog button handler that opens the system Wi-Fi settings screen, calls scheduleHome on the
 * loading activity and then ends the process with System.exit(0).
 */
package com.telsario.edu.stu.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final LoadingActivity activity;

    WifiSettingsClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        this.activity.scheduleHome();
        System.exit(0);
    }
}
