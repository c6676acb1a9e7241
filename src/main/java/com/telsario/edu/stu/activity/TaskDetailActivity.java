/*
 * Shows the details of one AppTask that start passes in as the serializable "AdsData" extra: icon,
 * name, size, install count, reward number, setup tips, description and an image gallery built
 * from the task list. onCreate reads the extra, and initViews then fills the views and attaches
 * the listener classes for the back and detail buttons. The install button passes the task name,
 * TaskSource.ADLIST and an InstallCallback to ChatUserSession.startTask. The hardware back key
 * also goes through onBack.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.AppTask;
import com.adtask.util.ChatUserSession;
import com.adtask.util.TaskSource;
import com.loopj.android.image.SmartImageView;

public class TaskDetailActivity extends BaseActivity implements View.OnClickListener{
    private static String className = TaskDetailActivity.class.getSimpleName();
    protected TextView titleText;
    protected ImageView backButton;
    protected AppTask adsData;
    private Context context;
    Activity activity;
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        // installListener is a field initialiser, so it already holds a BackClickListener for this
        // activity when initViews runs from onCreate.
        backButton.setOnClickListener(installListener);
        // 初始化标题栏
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("任务详情");

        SmartImageView logoImg = (SmartImageView) findViewById(R.id.home_timeline_avatar);
        // SmartImageView loads the icon from the task's URL.
        logoImg.setImageUrl(adsData.getIcon());
		((TextView) findViewById(R.id.home_timeline_name)).setText(adsData.getName());
        ((TextView) findViewById(R.id.home_timeline_size)).setText(adsData.getSize());
        ((TextView) findViewById(R.id.home_timeline_downloads)).setText(adsData.getAllDownCount()+ "安装");
        ((TextView) findViewById(R.id.home_timeline_score)).setText("+" +adsData.getNumber());
        ((TextView) findViewById(R.id.txt_privilege)).setText(String.valueOf(adsData.getSetupTips()));
        ((TextView) findViewById(R.id.txt_intro)).setText(String.valueOf(adsData.getDescription()));

        findViewById(R.id.home_timeline_install).setOnClickListener(this);
        Gallery galleryImg = (Gallery) findViewById(R.id.gallery_img);
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(this);
        // The task list is given to the gallery adapter as its image URLs.
        adapter.setImageUrls(adsData.getTaskList());
        galleryImg.setAdapter(adapter);
        Button btnDetail = (Button)findViewById(R.id.btn_detail);
        btnDetail.setOnClickListener(new DetailButtonListener(this));
    }
    private View.OnClickListener installListener = new BackClickListener(this);

    public static void start(Context context,AppTask f) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        Bundle extras = new Bundle();

        // The key "AdsData" must match the one onCreate reads back.
        extras.putSerializable("AdsData", f);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.home_timeline_install:
                // Uses the activity field set in onCreate; the task is started under the ad-list
                // source with a callback that gets this activity.
                ChatUserSession.startTask(activity, adsData.getName(), TaskSource.ADLIST, new InstallCallback(TaskDetailActivity.this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        context = this;
        // Both activity and context point to this screen; onClick needs activity for startTask.
        activity=this;
        // The AppTask comes from the extra that start puts in the intent.
        adsData = (AppTask) getIntent().getSerializableExtra("AdsData");
        if (adsData == null)
            onBack();

        initViews();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {



        // Releasing the back key calls onBack, and the key event is still passed on to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
        }

        return super.onKeyUp(keyCode, event);
    }
}
