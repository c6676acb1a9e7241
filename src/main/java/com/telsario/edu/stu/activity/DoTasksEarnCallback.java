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
    public void onEarned(String s)
    {
        activity.tvBeanCount.setText((new StringBuilder(String.valueOf("\u5df2\u8d5a\u5230"))).append(s).toString());
    }

    @Override
    public void onEarnedAmount(String s, long l)
    {
        String s1 = (new StringBuilder(String.valueOf(String.valueOf(l)))).append(s).toString();
        String s2 = (new StringBuilder(String.valueOf(l))).toString();
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder((new StringBuilder(String.valueOf("\u5df2\u8d5a\u5230"))).append(s1).toString());
        // highlight the amount that follows the three-character prefix
        spannablestringbuilder.setSpan(new ForegroundColorSpan(-256), 3, 3 + s2.length(), 34);
        activity.tvBeanCount.setText(spannablestringbuilder);
    }

    final DoTasksActivity activity;
}
