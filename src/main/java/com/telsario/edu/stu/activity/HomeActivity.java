/*
 * Home screen of the student app: it builds a tab group over a ViewPager, a popup menu, a guide
 * popup and a login panel (ll_layout) that stays visible while the database user is not logged in.
 * A single onClick handles the clicks on all views registered with this activity and dispatches by
 * view id to password login, Frontia-based Sina Weibo or QZone authorization, registration, the
 * popup menu actions and the exit dialog. Network and authorization results are handled by
 * separate listener and callback classes that are constructed with this activity and can reach its
 * package-private methods and fields, such as requestDetail, showPopup, tickCountdown and
 * countdownSeconds. The thirdPartyLogin flag set in onClick decides whether onActivityResult
 * forwards results to the authorization object, and onResume consumes a one-shot pending action
 * held in AppConfig.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dm.android.DMOfferWall;
import cn.waps.AppConnect;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.ConditionChecks;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.AppConfig;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.network.api.LoginRequest;
import com.telsario.edu.stu.network.api.PackageListRequest;
import com.telsario.edu.stu.network.api.LoginApi;
import com.telsario.edu.stu.ui.QuestionListFragment;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.PushTagUtil;
import com.telsario.edu.stu.util.SoundPlayer;
import com.telsario.edu.stu.util.StringUtils;
import com.adtask.util.ChatUserSession;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Unread student messages and reminders; QuestionMsgActivity opens on the messages tab when
     * only messages are unread.
     */
    static int unreadMessageCount = 0;
    static int unreadRemindCount = 0;

    /**
     * Read again on every onResume to prefill the username field from the "loginname" key.
     */
    SharedPreferences lastLoginPrefs;
    RadioGroup tabGroup;
    ViewPager viewPager;
    private HomePagerAdapter pagerAdapter;
    ImageView menuButton;
    PopupWindow popupWindow;
    private View menuView;
    private ImageView askIcon;
    private ImageView checkIcon;
    private ImageView assignTeacherIcon;
    private SharedPreferences ringtonePrefs;
    private Animation openMenuAnimation;
    Animation closeMenuAnimation;


    private EditText usernameInput;
    private EditText passwordInput;
    private FrontiaAuthorization authorization;


    SharedPreferences monthlyPrefs;
    /**
     * Filled in onCreate by splitting the stored "mymonthlyarray" preference with
     * CommonUtils.splitPipe.
     */
    String[] monthlyArray;
    EditText dialogPhoneInput;
    EditText dialogCodeInput;
    TextView countdownButton;
    /**
     * One preference file holds both the monthly array and the "firstuseapp" flag.
     */
    private final String prefName = "monthly_preference";
    /**
     * Set true only by the Sina and QZone buttons and false by the other login, register and menu
     * buttons; onActivityResult forwards results to the authorization object only while it is
     * true.
     */
    private boolean thirdPartyLogin = false;
    /**
     * Loaded from "firstuseapp" in onCreate; cleared in memory and persisted when the guide is
     * shown from the bt_menu_Speak button, so the guide appears once.
     */
    boolean isFirstUse = true;
    /**
     * Exit confirmation; showExitDialog builds a new one each time, and onKeyDown checks isShowing
     * so a second one is not opened on top.
     */
    private Dialog confirmDialog;

    /**
     * Initialises the ad and offer-wall SDKs and ConditionChecks with this activity; OffersManager
     * and AppConnect are shut down again in onDestroy.
     */
    private void initAdSdks() {
        // youmi
        AdManager.getInstance(this).init("", "", false);
        OffersManager.getInstance(this).onAppLaunch();

        // wap
        AppConnect.getInstance(this);

        DMOfferWall.init(this, "");

        ConditionChecks.init(this, "",
                "");

        com.winad.android.offers.AdManager.setAPPID(this, "");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as start(Context) but also puts the boolean "isfromloading" extra on the intent.
     */
    public static void start(Context context, boolean isfromloading) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("isfromloading", isfromloading);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        ringtonePrefs = getSharedPreferences("ringtone_preference", Context.MODE_PRIVATE);
        // The "openringtone" preference, false when absent, decides whether CommonUtils shows
        // network toasts.
        CommonUtils.setShowNetworkToast(ringtonePrefs
                .getBoolean("openringtone", false));

        // 月租包参数设置
        monthlyPrefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        isFirstUse = monthlyPrefs.getBoolean("firstuseapp", true);
        monthlyArray = CommonUtils.splitPipe(monthlyPrefs.getString(
                "mymonthlyarray", null));

        menuButton = (ImageView) findViewById(R.id.button_menu);
        menuButton.setOnClickListener(this);

        tabGroup = (RadioGroup) findViewById(R.id.radiogroup);

        tabGroup.setOnCheckedChangeListener(new HomeTabCheckListener(
                this));

        viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to four pages on each side of the current page alive instead of destroying
        // their views.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new HomePagerAdapter(
                getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager
                .setOnPageChangeListener(new HomePageChangeListener(this));

        // The check listener is set above, so this initial check of the findtch tab already
        // reaches HomeTabCheckListener.
        tabGroup.check(R.id.findtch);

        PushTagUtil.setPushTags(mContext);

        // initPopupWindow and initGuideView must run before any click can pass menuView or
        // guideView to showPopup, and initViews must bind passwordInput before the branch below
        // calls setText on it.
        initPopupWindow();

        initViews();
        initGuideView();

        /** 初始化广告平台 */
        initAdSdks();

        // 如果是登录状态
        if (isLoggedIn()) {
            findViewById(R.id.ll_layout).setVisibility(View.GONE);
            // 如果是首次使用app，延迟一秒显示引导
            if (isFirstUse) {
                handler.postDelayed(new GuideRunnable(
                        this), 1000);
            } else {
                requestDetail(BaseApplication.getUserAccount());
            }
        } else {
            passwordInput.setText("");
            findViewById(R.id.ll_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the menu view, routes its three icons to onClick and loads the open and close
     * rotation animations once for reuse.
     */
    private void initPopupWindow() {
        menuView = mInflater.inflate(R.layout.view_menu_home, null);
        menuView.setOnClickListener(new MenuViewClickListener(this));
        askIcon = (ImageView) menuView.findViewById(R.id.icon_ask);
        checkIcon = (ImageView) menuView.findViewById(R.id.icon_check);
        assignTeacherIcon = (ImageView) menuView
                .findViewById(R.id.assign_teacher);

        askIcon.setOnClickListener(this);
        checkIcon.setOnClickListener(this);
        assignTeacherIcon.setOnClickListener(this);

        openMenuAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.menu_icon_rotate_check);

        closeMenuAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.menu_icon_rotate_check_reverse);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:// 登录
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();

                // A blank username or password plays a view animation on the account container and
                // focuses the empty field without sending any request; the username is checked
                // first, so when both are blank the username field gets focus.
                if (StringUtils.isBlank(username)) {
                    CommonUtils.startViewAnimation(this,
                            findViewById(R.id.user_account_container));
                    usernameInput.requestFocus();
                    return;
                } else if (StringUtils.isBlank(password)) {
                    CommonUtils.startViewAnimation(this,
                            findViewById(R.id.user_account_container));
                    passwordInput.requestFocus();
                    return;
                } else {
                    loginWithPassword(username, password);
                    // The flag is cleared only after the password login request has been started.
                    thirdPartyLogin = false;
                }

                break;

            case R.id.btn_login_sina:// 新浪微博登录
                authorizeSinaWeibo();
                thirdPartyLogin = true;
                break;
            case R.id.btn_login_qzone:// qq登录
                authorizeQzone();
                thirdPartyLogin = true;
                break;
            case R.id.to_register_btn:// 注册
                thirdPartyLogin = false;
                Intent intent = new Intent(HomeActivity.this,
                        RegistrActivity.class);
                intent.putExtra("isLoginDialog", false);
                startActivity(intent);
                break;
            case R.id.bt_menu_Topaper:
                thirdPartyLogin = false;
                startActivity(new Intent(HomeActivity.this,
                        PhoneCheckActivity.class));

                break;
            // Dismisses the login panel without logging in: it hides the panel, shows the first
            // page and closes the keyboard. On first use it shows the guide with the second image
            // and persists firstuseapp=false; otherwise it loads packages only if an account
            // exists.
            case R.id.bt_menu_Speak:
                thirdPartyLogin = false;
                findViewById(R.id.ll_layout).setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                CommonUtils.hideKeyboard(mActivity, usernameInput);
                if (isFirstUse) {
                    ((ImageView) guideView.findViewById(R.id.guideimg1))
                            .setImageResource(R.drawable.second);
                    showPopup(guideView, false);
                    isFirstUse = false;
                    monthlyPrefs.edit().putBoolean("firstuseapp", false)
                            .commit();
                } else if (BaseApplication.getUserAccount() != null) {
                    requestDetail(BaseApplication.getUserAccount());
                }

                break;
            // The three menu icons each start their screen and then dismiss the popup that holds
            // them.
            case R.id.icon_ask:// 弹出菜单中的提问图标
                IAskActivity.launch(mContext);
                popupWindow.dismiss();
                break;
            case R.id.icon_check:// 弹出菜单中的批改图标
                ICheckActivity.start(mContext);
                popupWindow.dismiss();
                break;
            case R.id.assign_teacher:// 提问时指定老师的跳转
                AssignTeacherActivity.launch(mActivity);
                popupWindow.dismiss();
                break;
            case R.id.help_cancel_btn://帮助引导取消按钮
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // Tapping the guide image closes it, then shows the login panel when logged out or
            // opens MonthlyActivity when logged in.
            case R.id.guideimg1:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (!isLoggedIn()) {
                    findViewById(R.id.ll_layout).setVisibility(View.VISIBLE);
                } else {
                    MonthlyActivity.start(HomeActivity.this);
                }
                break;
            // Exit and cancel come from the confirmation dialog and act only while that dialog is
            // showing.
            case R.id.exit_btn://退出按钮
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    sendBroadcast(new Intent(""));
                }
                break;
            case R.id.cancel_btn://取消
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                break;
            case R.id.button_menu://弹出菜单按钮
                // Marks the menu button selected and rotates it, then opens the menu popup with
                // focusable=true, which is passed on to PopupDismissListener.
                menuButton.setSelected(true);
                menuButton.startAnimation(openMenuAnimation);
                showPopup(menuView, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.e("", "Home_onResume:");
        super.onResume();
        // Refills the username on every resume, so a name saved elsewhere, for example after
        // registration, shows up when returning here.
        lastLoginPrefs = getSharedPreferences("lastLoginName", Context.MODE_PRIVATE);
        String loginName = lastLoginPrefs.getString("loginname", "");
        usernameInput.setText(loginName);
        // Runs after the username is restored, so any navigation it starts happens with the fields
        // already filled.
        handlePendingAction();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Returns to the first page and refreshes the QuestionListFragment at adapter index 2; the
        // cast assumes that index always holds that fragment type.
        viewPager.setCurrentItem(0);
        QuestionListFragment fragment = (QuestionListFragment) pagerAdapter.getFragment(2);
        fragment.onRefresh();

        // 如果登录了
        if (isLoggedIn()) {
            findViewById(R.id.ll_layout).setVisibility(View.GONE);

        } else {
            String userName = usernameInput.getText().toString();
            // Focuses the password when a username is already present, otherwise the username; the
            // password is cleared either way.
            if (userName != null && !"".equals(userName)) {
                passwordInput.requestFocus();
            } else {
                usernameInput.requestFocus();
            }
            passwordInput.setText("");
            findViewById(R.id.ll_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only during a third-party login and once initViews has created the
        // authorization object.
        if (thirdPartyLogin && authorization != null) {
            authorization.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared sound player, destroys the application's map manager if there is one
        // and clears the reference, then shuts down the ad SDKs and unregisters the download
        // receiver.
        SoundPlayer.getInstance().releaseInstance();
        BaseApplication application = (BaseApplication) getApplication();
        if (application.mapManager != null) {
            application.mapManager.destroy();
            application.mapManager = null;
        }

        // 广告插件的销毁方法
        OffersManager.getInstance(this).onAppExit();
        AppConnect.getInstance(this).close();

        unregisterReceiver(downloadReceiver);
        System.exit(0);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog only when the login panel is hidden and no confirmation is
        // already showing; on the login panel, back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && findViewById(R.id.ll_layout).getVisibility() == View.GONE
                && (confirmDialog == null || !confirmDialog
                .isShowing())) {// 登录页面不触发
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both dialog buttons are routed to this activity's onClick by their ids cancel_btn and
     * exit_btn, and the new dialog replaces the previous confirmDialog reference.
     */
    private void showExitDialog() {
        View dialogView = mActivity.getLayoutInflater().inflate(
                R.layout.dialog_confirm_back, null);
        TextView textView = (TextView) dialogView
                .findViewById(R.id.tv_back_content);
        textView.setText("" + getString(R.string.quit_network) + "");
        Button exitDialogCancel = (Button) dialogView
                .findViewById(R.id.cancel_btn);
        Button exitDialogExit = (Button) dialogView.findViewById(R.id.exit_btn);
        exitDialogCancel.setOnClickListener(this);
        exitDialogExit.setOnClickListener(this);
        confirmDialog = new Dialog(mActivity, R.style.Dialog);
        confirmDialog.setContentView(dialogView);
        confirmDialog.show();

    }

    /**
     * Shows a loading indicator and sends the credentials; LoginCallback receives the username,
     * and the current network availability is passed along with the request.
     */
    private void loginWithPassword(final String username, String password) {
        CommonUtils.showLoadingWithMessage((Activity) this, "");
        LoginRequest.getInstance().login(username, password, new LoginCallback(
                this,username), CommonUtils.isNetworkAvailable(mContext));
    }

    /**
     * 请求包结构
     *
     * @param userAccount
     */
    final void requestDetail(UserAccount userAccount) {
        new PackageListRequest().loadPackages(userAccount.getLoginName(),
                new PackageListCallback(this),
                CommonUtils.isNetworkAvailable(mActivity));
    }

    /**
     * Sends phone, verification code and password through LoginApi, with PhoneBindCallback
     * handling the result while a loading indicator is shown.
     */
    final void submitPhoneCode(String verifyPhone2, String verifyCode,
                               String password) {
        CommonUtils.showLoadingWithMessage((Activity) this, "");
        new LoginApi().requestLogin(verifyPhone2,
                verifyCode, password, new PhoneBindCallback(
                this), CommonUtils.isNetworkAvailable(mActivity));
    }

    String verifyPhone = "";
    /**
     * 倒计时剩余秒数，默认60s
     */
    int countdownSeconds = 60;
    String pendingCode = "";

    private void authorizeQzone() {
        authorization.authorize(this, MediaType.QZONE.toString(),
                new QzoneAuthListener(this));
    }

    /**
     * SSO is enabled for Sina Weibo before authorize; both authorize methods need initViews to
     * have set authorization first.
     */
    private void authorizeSinaWeibo() {
        authorization.enableSSO(MediaType.SINAWEIBO.toString(), "");
        authorization.authorize(mActivity, MediaType.SINAWEIBO.toString(),
                new HomeWeiboAuthListener(this));
    }

    /**
     * Asks Frontia for the profile of mediaId; UserInfoListener is given the access token, expiry
     * and openId so it can continue the login once the profile arrives.
     */
    final void fetchUserInfo(final String accessToken, final String mediaId,
                             final String openId, final String expiresin) {
        CommonUtils.showLoading(mActivity);
        authorization.getUserInfo(mediaId, new UserInfoListener(this,
                accessToken, expiresin, openId));
    }


    /**
     * Main-thread handler shared by the delayed first-use guide and the verification-code
     * countdown.
     */
    Handler handler = new Handler();
    Runnable countdownRunnable = new HomeCountdownRunnable(this);

    /**
     * Each call while seconds remain decrements and shows the count with the button disabled and
     * selected. Starting from 60, the first call shows 59 and the sixtieth shows 0. The next call
     * removes pending countdownRunnable posts, resets to 60, clears the label and re-enables the
     * button.
     */
    final void tickCountdown() {
        boolean counting = false;
        if (countdownSeconds > 0) {
            counting = true;
            --countdownSeconds;
            countdownButton.setText(String.valueOf(countdownSeconds));
            countdownButton.setEnabled(false);
            countdownButton.setSelected(true);
        }
        if (!counting) {
            handler.removeCallbacks(countdownRunnable);
            countdownSeconds = 60;
            countdownButton.setText("");
            countdownButton.setEnabled(true);
            countdownButton.setSelected(false);
        }
    }

    private void initViews() {

        findViewById(R.id.to_register_btn).setOnClickListener(this);
        findViewById(R.id.bt_menu_Topaper).setOnClickListener(this);
        findViewById(R.id.bt_menu_Speak).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.btn_login_sina).setOnClickListener(this);
        findViewById(R.id.btn_login_qzone).setOnClickListener(this);

        usernameInput = (EditText) findViewById(R.id.username_input);
        passwordInput = (EditText) findViewById(R.id.password_input);

        // Frontia.init must run before Frontia.getAuthorization, which supplies the object used by
        // both third-party login flows.
        Frontia.init(this.getApplicationContext(), "");
        authorization = Frontia.getAuthorization();

        ChatUserSession.init(HomeActivity.this, "");
    }

    /**
     * Builds a phone-verification dialog whose confirm button carries userId and accesstoken into
     * HomeRegisterConfirmClickListener. countdownButton is reassigned for each dialog, so
     * tickCountdown always updates the latest one.
     */
    protected void showVerifyDialog(final String userId, final String accesstoken) {
        Dialog dialog = new Dialog(mActivity, R.style.VerifyDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.dialog_verify_phone, null);
        dialogPhoneInput = (EditText) contentView
                .findViewById(R.id.phone_input);
        dialogCodeInput = (EditText) contentView.findViewById(R.id.code_input);
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(
                new HomeRegisterConfirmClickListener(
                        this, dialog, userId, accesstoken));
        countdownButton = (TextView) contentView
                .findViewById(R.id.getCheckCode);
        countdownButton.setOnClickListener(new HomeSendCodeClickListener(
                this));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The dialog width is the screen width minus 40 pixels; on a 720-pixel-wide screen it is
        // 680.
        layoutParams.width = displayMetrics.widthPixels - 40;
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.setContentView(contentView, layoutParams);
        dialog.setOnDismissListener(new HomeDialogDismissListener(this));
        dialog.show();
    }

    /**
     * Created as a field initialiser, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(
            this);

    View guideView;

    /**
     * The guide image and its cancel button are both routed to onClick by their ids.
     */
    private void initGuideView() {
        guideView = getLayoutInflater().inflate(R.layout.view_guide, null);
        guideView.findViewById(R.id.guideimg1).setOnClickListener(this);
        guideView.findViewById(R.id.help_cancel_btn).setOnClickListener(this);
    }

    /**
     * Logged in means a user row exists and its login state equals "1"; with no user it returns
     * false.
     */
    private boolean isLoggedIn() {

        return DbManager.getInstance().getUser() != null
                && DbManager.getInstance().getUser().getLoginState().equals("1");
    }

    /**
     * Each call replaces popupWindow, so dismiss calls elsewhere close the most recent popup. The
     * focusable argument goes only to PopupDismissListener, and the popup itself is always
     * focusable. Exceptions are logged and not rethrown.
     */
    final void showPopup(View popupView, boolean focusable) {
        try {
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that, together with outside touches, tapping outside
            // dismisses the popup on older Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            popupWindow.setOnDismissListener(new PopupDismissListener(
                    this, focusable));
        } catch (Exception e) {
            Log.e("", "抛出框发生异常");
        }
    }

    private void handlePendingAction() {
        try {
            // The AppConfig count selects a pending jump: 2 or 4 opens SubQuestionAndDetail with a
            // non-blank title, and 3 shows page index 2 and deselects the menu button. Any
            // exception is logged.
            switch (AppConfig.getInstance().count) {
                case 2:
                    if (!AppConfig.getInstance().title.trim().equals("")) {
                        SubQuestionAndDetail.start(mActivity,
                                AppConfig.getInstance().title);
                    }
                    break;
                case 3:
                    viewPager.setCurrentItem(2);
                    menuButton.setSelected(false);
                    break;
                case 4:
                    if (!AppConfig.getInstance().title.trim().equals("")) {
                        SubQuestionAndDetail.start(mActivity,
                                AppConfig.getInstance().title);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("", "个推跳转出错");
        }
        // 最后清0，跳转一次下一次就不跳了
        AppConfig.getInstance().count = 0;
        AppConfig.getInstance().title = "";
    }
}
