/*
 * Dialog button handler that finishes LoginActivity and then ends the whole process with
 * System.exit(0), whatever button index i is passed.
 */
package com.telsario.edu.stu.activity;

import android.content.DialogInterface;

class ExitAppDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoginActivity activity;

    ExitAppDialogListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
        System.exit(0);
    }
}
