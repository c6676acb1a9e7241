/*
 * Shows a non-cancelable notice with a message and two buttons, built from the
 * custom_dialog_notice layout. The constructor stores the exit mode, the message and both
 * callbacks. onCreate wires the buttons to onClick and shows the message after normalizing it and
 * turning each § into a line break. The close button dismisses the dialog and then calls the close
 * callback, while the exit button goes through exitOrDismiss before calling the exit callback. The
 * back key is consumed, so only the buttons can end the dialog.
 */
package com.telsario.edu.stu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.util.CommonUtils;

public class NoticeDialog extends Dialog implements View.OnClickListener {

    private Context context = null;
    private Button closeButton = null;
    private Button exitButton = null;
    private TextView messageView = null;

    private String message = "";
    private String exitMode = "";
    private String hint = "";

    private CloseCallback closeCallback = null;
    private ExitCallback exitCallback = null;

    public NoticeDialog(Context context, int theme, String exitMode, String message, String hint,
            CloseCallback closeCallback, ExitCallback exitCallback) {
        super(context, theme);
        this.context = context;
        this.exitMode = exitMode;
        this.message = message;
        this.hint = hint;
        this.closeCallback = closeCallback;
        this.exitCallback = exitCallback;
        // Blocks dismissal through the standard cancel path, such as a back press or an outside
        // touch.
        this.setCancelable(false);
    }

    public String formatMessage(String message) {
        String ret = "";
        // For example "A§B" becomes "A" and "B" on two lines; a null message throws here.
        ret = message.replace("§", "\n");
        return ret;
    }

    public void dismissDialog() {
        this.dismiss();
    }

    public void exitOrDismiss() {
        // Only the exact string "1" selects exit; any other value, including an empty one, takes
        // the dismiss branch, and a null exitMode throws.
        if (exitMode.equals("1")) {
            // exit
            this.dismiss();
            // Ends the app's own process right after dismissing.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // No Exit: only dismiss when the network is available
            if (CommonUtils.isNetworkAvailable(context)) {
                this.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // exit button
            case R.id.btn_exit:
                exitOrDismiss();
                // Runs whether or not the dialog was dismissed; each callback must be non-null by
                // the time its button is pressed.
                exitCallback.onExit();
                break;
            // close button
            case R.id.btn_close:
                dismissDialog();
                closeCallback.onClose();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_dialog_notice);

        closeButton = (Button) findViewById(R.id.btn_close);
        exitButton = (Button) findViewById(R.id.btn_exit);
        closeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        messageView = (TextView) findViewById(R.id.notice_message);
        // normalizeText runs first, and the § replacement is then applied to its result.
        messageView.setText(formatMessage(CommonUtils.normalizeText(message)));

        PackageManager packageManager = this.getContext().getPackageManager();
        try {
            String version = packageManager.getPackageInfo(this.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key so it never reaches the default handling.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
