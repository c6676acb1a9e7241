/*
 * Shows earnings in the task screen's counter text view, behind a fixed three-character prefix.
 * The plain callback appends the given text. The amount callback colours just the digits.
 */
package com.telsario.edu.stu.activity;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.adtask.util.EarnCallback;

class DoTasksEarnCallback
    implements EarnCallback
{

    DoTasksEarnCallback(DoTasksActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEarned(String text)
    {
        activity.tvBeanCount.setText((new StringBuilder(String.valueOf("\u5df2\u8d5a\u5230"))).append(text).toString());
    }

    @Override
    public void onEarnedAmount(String currency, long amount)
    {
        // Digits followed by the currency, for example 120 and "X" give "120X".
        String amountText = (new StringBuilder(String.valueOf(String.valueOf(amount)))).append(currency).toString();
        // Only the digits' length is used, so the coloured span stops before the currency.
        String amountDigits = (new StringBuilder(String.valueOf(amount))).toString();
        SpannableStringBuilder styledText = new SpannableStringBuilder((new StringBuilder(String.valueOf("\u5df2\u8d5a\u5230"))).append(amountText).toString());
        // highlight the amount that follows the three-character prefix
        styledText.setSpan(new ForegroundColorSpan(-256), 3, 3 + amountDigits.length(), 34);
        activity.tvBeanCount.setText(styledText);
    }

    final DoTasksActivity activity;
}
