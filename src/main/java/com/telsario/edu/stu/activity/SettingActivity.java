/*
 * Settings screen with entries for password change, update check, feedback, message settings,
 * cache clearing and logout, all routed to the single onClick. initViews shows or hides the
 * password entry based on the stored third-party auth info and displays the combined size of the
 * image and audio caches. cacheSize is shared by the size label, the clear-cache click and its
 * dialog, and the exact text "0" means there is nothing to clear. Logout goes through a
 * confirmation dialog whose buttons also report to onClick; confirming clears the auth info and
 * switches the app to an anonymous account. Grade and school picks come back through
 * onActivityResult, which updates the stored user.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.Grade;
import com.telsario.edu.stu.data.School;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.network.api.UpdateRequest;
import com.telsario.edu.stu.network.api.UserInfoUpdater;
import com.telsario.edu.stu.util.AuthPrefs;
import com.telsario.edu.stu.util.CommonUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener
{
    // 修改密码
    private RelativeLayout passwordLayout = null;
    
    // 检测更新
    private RelativeLayout checkUpdateLayout = null;
    
    // 意见反馈
    private RelativeLayout feedbackLayout = null;
    
    // 退出登录
    private TextView logoutText = null;
    
    // 当前用户
    private UserAccount currentUser = BaseApplication.getUserAccount();
    
    // 修改年级、学校
    private TextView gradeText, schoolText;
    
    // 缓存
    private TextView cacheSizeText;
    
    /**
     * Formatted megabyte text from refreshCacheSize; the exact value "0" makes the clear-cache
     * click show only a toast.
     */
    private String cacheSize = "0";
    
    private RelativeLayout clearCacheLayout;
    
    private RelativeLayout messageLayout;
    
    private View passwordDivider;
    
	/**
	 * 弹出框
 	 */
	private Dialog logoutDialog;
    
    /**
     * Like currentUser, read from BaseApplication once, when the activity object is constructed.
     */
    UserAccount sessionUser = BaseApplication.getUserAccount();
    
    private void initViews()
    {
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(this);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update_layout);
        checkUpdateLayout.setOnClickListener(this);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(this);
        messageLayout = (RelativeLayout) findViewById(R.id.message_layout);
        messageLayout.setOnClickListener(this);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_layout);
        clearCacheLayout.setOnClickListener(this);
        passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
        passwordLayout.setOnClickListener(this);
        passwordDivider = findViewById(R.id.password_divider);
        cacheSizeText = (TextView) findViewById(R.id.cache_size);
        logoutText = (TextView) findViewById(R.id.logout_text);
        logoutText.setOnClickListener(this);
        // Both refreshes depend on the views found above.
        refreshBindState();
        refreshCacheSize();
    }
    
    /**
     * 启动设置界面
     * @param context
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
    
	@SuppressLint("NewApi")
	final void downloadApk(String url)
    {
        String downUrl = url;
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        
        // The download may use mobile data or Wi-Fi, but not a roaming connection.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        
        // The download shows a progress notification and is listed in the system Downloads app.
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        // A public download must go under one of the standard directories (Android 10 on).
        if (ensureDirectory(Environment.DIRECTORY_DOWNLOADS + "/Education_Stu/Download_APK/"))
        {
        	 Log.e("XUAN","目录存在");
             // The target file is named after the app_name string and sits in the folder checked
             // above; an existing copy is deleted so the new download can take that exact name.
             File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Education_Stu/Download_APK") + "/" + getString(R.string.app_name) + ".apk");
             if (file.exists())
             {
            	 Log.e("XUAN","口袋问答.apk存在");
                 file.delete();
             }
             // Relative to the public Downloads folder, this is the same path as the file deleted
             // above.
             request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Education_Stu/Download_APK/" + getString(R.string.app_name) + ".apk");
             request.setTitle(getString(R.string.app_name));
             
             // Queued only when the folder exists or could be created; otherwise the method does
             // nothing.
             downloadManager.enqueue(request);
		}
       
    }
    
    /**
     * 刷新绑定状态
     */
    private void refreshBindState()
    {
        // 判断是否已经绑定
        HashMap<String, String> authInfo = AuthPrefs.getAuthInfo(mActivity);
        // If any one of token, open id or platform is missing or empty, the account counts as
        // unbound and the password entry shows with its divider; only when all three are present
        // are both hidden.
        if (authInfo == null || TextUtils.isEmpty(authInfo.get(AuthPrefs.tokenKey)) || TextUtils.isEmpty(authInfo.get(AuthPrefs.openIdKey))
                || TextUtils.isEmpty(authInfo.get(AuthPrefs.platformKey)))
        {
            // 未绑定，显示
            passwordDivider.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            passwordDivider.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 检测文件目录是否存在，不存在则创建
     * @param filePath
     * @return boolean
     */
    private boolean ensureDirectory(String filePath)
    {
        // The path is resolved under the public external storage root, so a nested path such as
        // the one downloadApk passes is accepted.
        File directory = Environment.getExternalStoragePublicDirectory(filePath);
        // An existing directory gives true; an existing plain file with that name gives false,
        // because mkdirs cannot replace it.
        if (directory.exists())
        {
            if (directory.isDirectory())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        // Otherwise the folder and any missing parents are created, and mkdirs' success flag is
        // returned.
        return directory.mkdirs();
    }
    
    /**
     * 检测更新
     */
    private void checkUpdate()
    {
        // The loading message appears before the request is sent.
        CommonUtils.showLoadingWithMessage(mActivity, "正在检索更新...");
        // 发起一个检测版本更新请求
        String authToken = "";
        String openId = "";
        String loginplatform = "";
        HashMap<String, String> authInfo = AuthPrefs.getAuthInfo(mActivity);
        // The values are sent only when all three are present; if any one is missing, all three go
        // out as empty strings, so a token without a platform sends neither.
        if (authInfo != null && !TextUtils.isEmpty(authInfo.get(AuthPrefs.tokenKey)) && !TextUtils.isEmpty(authInfo.get(AuthPrefs.openIdKey))
                && !TextUtils.isEmpty(authInfo.get(AuthPrefs.platformKey)))
        {
            openId = authInfo.get(AuthPrefs.openIdKey);
            authToken = authInfo.get(AuthPrefs.tokenKey);
            loginplatform = authInfo.get(AuthPrefs.platformKey);
        }
     
        // VersionCheckCallback gets this activity and handles the reply; the network flag is
        // evaluated at the moment of the call.
        UpdateRequest.getInstance().checkUpdate(openId, authToken, loginplatform, new VersionCheckCallback(this), CommonUtils.isNetworkAvailable(mActivity));
    }
    
    /**
     * 刷新缓存信息
     */
    private void refreshCacheSize()
    {
        String path = CommonUtils.getSdCardPath();
        DecimalFormat df = new DecimalFormat("0.00");
        // Without an SD card path, both cacheSize and the label are left unchanged.
        if (path != null)
        {
            // Sizes are divided by 1024 twice, so 3,145,728 gives 3.0, which is shown as "3.00M".
            double imgCache = CommonUtils.computeSize(new File(path + "/Stu/img")) / 1024.0 / 1024.0;
            double audioCache = CommonUtils.computeSize(new File(path + "/Stu/audio")) / 1024.0 / 1024.0;
            // Only an exact zero becomes "0"; a total of 1,024 gives about 0.001, which formats as
            // "0.00" and still counts as clearable.
            if (imgCache + audioCache == 0)
            {
                cacheSize = "0";
            }
            else
            {
                cacheSize = df.format((imgCache + audioCache));
            }
            cacheSizeText.setText(cacheSize + "M");
        }
    }
    
    /**
     * 显示清除弹出提示
     */
    private void showClearCacheDialog()
    {
        // Reads cacheSize, so the caller must show this dialog before resetting that field to "0".
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_clear_cache_tips, null);
        ((TextView) view.findViewById(R.id.clear_tip_text)).setText("共清除" + cacheSize + "MB缓存");
        Dialog dialog = new Dialog(mActivity, R.style.clear_cache_dialog);
        dialog.setContentView(view);
        dialog.show();
    }
    
    /**
     * 显示退出确认
     */
    private void showLogoutDialog()
    {
        // Any exception while building the dialog is caught and ignored, and then no dialog
        // appears.
        try
        {
            View view = mActivity.getLayoutInflater().inflate(R.layout.alertdialog_signout, null);
            Button logoutOk = (Button) view.findViewById(R.id.btn_ok);
            // Both buttons report to this activity's onClick, which is why it handles btn_ok and
            // btn_cancel.
            logoutOk.setOnClickListener(this);
            Button logoutCancel=(Button)view.findViewById(R.id.btn_cancel);
            logoutCancel.setOnClickListener(this);
            TextView exittext=(TextView)view.findViewById(R.id.dialog_title);
            exittext.setText("确定要退出当前账户吗？");
            // Kept in a field so onClick and logout can check and dismiss it.
            logoutDialog = new Dialog(mActivity,R.style.common_alert_dialog);
            logoutDialog.setContentView(view);
            logoutDialog.show();
        }
        catch (Exception e)
        {
        }
    }
    

    private void logout()
    {
    	// Dismissed first so the dialog does not stay on screen after the account switch.
    	if (logoutDialog!=null&&logoutDialog.isShowing())
    	{
			logoutDialog.dismiss();
		}
        // The new account holds only the client id of the user stored in the local database, and
        // it replaces the session user.
        UserAccount user = new UserAccount();
        user.setClientId(DbManager.getInstance().getUser().getClientId());// 匿名用户登录
        BaseApplication.setUserAccount(user);
        // HomeActivity opens on top of this screen; this screen is not finished here.
        Intent homeIntent = new Intent(mContext, HomeActivity.class);
        startActivity(homeIntent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each case acts only on RESULT_OK and reads the picked object from the result intent.
        switch (requestCode)
        {
        // 年级选择的回调
            case 101:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    // Code 101 returns a Grade under "grade"; its id and name go into currentUser,
                    // which is stored back into BaseApplication before the label changes.
                    Grade grade = (Grade) data.getSerializableExtra("grade");
                    currentUser.setGradeId(grade.getId());
                    currentUser.setGrade(grade.getName());
                    BaseApplication.setUserAccount(currentUser);
                    gradeText.setText(grade.getName());
                }
                break;
            }
            case 105:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    // Code 105 returns a School under "school"; after the same local update, the
                    // login name, grade and school are sent to the server.
                    School school = (School) data.getSerializableExtra("school");
                    currentUser.setSchoolId(school.getId());
                    currentUser.setSchool(school.getName());
                    BaseApplication.setUserAccount(currentUser);
                    schoolText.setText(school.getName());
                    // 请求服务器，更新用户数据
                    UserInfoUpdater.getInstance().updateProfile(currentUser.getLoginName(), currentUser.getGrade(), currentUser.getSchool(), new SettingUpdateCallback(this), CommonUtils.isNetworkAvailable(mContext));
                }
                break;
            }
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        
		case R.id.btn_ok:// 退出
			// Acts only while the dialog is showing, so a click on a closed dialog does nothing.
			if (logoutDialog!=null&&logoutDialog.isShowing()) {
				// 清除用户授权信息
				AuthPrefs.clearAuthInfo(mActivity);
				// Auth info is cleared right before logout, so the stored binding is already gone
				// when the anonymous account takes over.
				logout();
			}
			break;
			
        case R.id.btn_cancel:// 取消
            if (logoutDialog!=null&&logoutDialog.isShowing()) {
            	logoutDialog.dismiss();
			}
            break;
        	
            case R.id.back_btn:
                onBack();
                break;
            // 修改密码
            case R.id.password_layout:
            {
                // Opens the password change screen, which this screen shows only when the account
                // is unbound.
                ChangePWActivity.start(this);
                break;
            }
            // 检测更新
            case R.id.check_update_layout:
            {
                // 检测更新
                checkUpdate();
                break;
            }
            // 意见反馈
            case R.id.feedback_layout:
            {
                FeedbackActivity.start(mActivity);
                break;
            }
            case R.id.clear_cache_layout:
            {
                // Compared with the exact text "0" that refreshCacheSize writes.
                if (!"0".equals(cacheSize))
                {
                    // Both cache folders are deleted with all their contents; the dialog is shown
                    // before cacheSize is reset, so it still reports the amount cleared.
                    String path = CommonUtils.getSdCardPath();
                    // 清除缓存
                    CommonUtils.deleteRecursively(new File(path + "/Stu/img"));
                    CommonUtils.deleteRecursively(new File(path + "/Stu/audio"));
                    showClearCacheDialog();
                    cacheSize = "0";
                    // The label is set straight to "0M" without measuring the folders again.
                    cacheSizeText.setText(cacheSize + "M");
                }
                else
                {
                    CommonUtils.showToast(mActivity, "没有可清除的缓存");
                }
                break;
            }
            case R.id.message_layout:
            {
                MessageSettingActivity.start(this);
                break;
            }
            case R.id.logout_text:
            {
                // 弹出是否退出提示
                showLogoutDialog();
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }
}
