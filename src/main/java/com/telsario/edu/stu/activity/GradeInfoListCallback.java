/*
 * Receives a loaded grade list and appends it to the grade screen's notice list, which then goes
 * to the adapter. The loading indicator is always dismissed first.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.GradeListCallback;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

class GradeInfoListCallback implements GradeListCallback
{

    GradeInfoListCallback(GradeInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGradeListLoaded(List list, boolean flag)
    {
        CommonUtils.dismissLoading();
        // A null list or a set flag aborts without changing the screen.
        if(list == null || list.size() < 0 || flag)
        {
            return;
        } else
        {
            // Items are appended, not replaced, so each further load adds to what is already
            // shown.
            activity.noticeList.addAll(list);
            activity.adapter.setItems(activity.noticeList);
            return;
        }
    }

    final GradeInfoActivity activity;
}
