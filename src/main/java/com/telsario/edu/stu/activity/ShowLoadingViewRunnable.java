package com.telsario.edu.stu.activity;

class ShowLoadingViewRunnable
    implements Runnable
{

    final LoginActivity activity;

    ShowLoadingViewRunnable(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void run()
    {
        activity.findViewById(2131361884).setVisibility(0);
    }
}
