/*
 * The nickname dialog's confirm button: the typed text is trimmed and passed to updateNickname,
 * which rejects an empty name.
 */
package com.telsario.edu.stu.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Sends the nickname typed in the dialog.
 */
class NicknameDialogListener implements DialogInterface.OnClickListener {
	final PersonalInfoSettingActivity activity;
	final EditText input;

	NicknameDialogListener(PersonalInfoSettingActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimming first means input made only of spaces counts as empty.
		this.activity.updateNickname(this.input.getText().toString().trim());
	}
}
