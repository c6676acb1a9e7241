/*
 * Sends a click from any view it is attached to back to the task screen's onBack.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class DoTasksBackClickListener
    implements View.OnClickListener
{

    DoTasksBackClickListener(DoTasksActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The switch has no cases, so every view id reaches onBack.
        switch(view.getId())
        {
        }

        activity.onBack();
    }

    final DoTasksActivity activity;
}
