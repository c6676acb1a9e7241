/*
 * Runs the screen where a student writes a question, picks grade and subject from a popup,
 * attaches a photo by camera or gallery and then confirms an answer type in a second panel.
 * onCreate inflates every panel and wires its buttons to onClick, then starts the grade-list,
 * price-list and login checks. Submission reads state kept in fields: the gradeId and subjectId
 * selections, priceItems for costs, pendingQuestionId to choose between a new question and an
 * update, and discardMode to choose which prompt the shared dialog shows. Network replies come
 * back through callback objects that are given this activity.
 */
package com.telsario.edu.stu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.HomeworkListAdapter;
import com.telsario.edu.stu.adapter.OptionListAdapter;
import com.telsario.edu.stu.adapter.TextTagAdapter;
import com.telsario.edu.stu.data.ContactInfo;
import com.telsario.edu.stu.data.Tag2;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.imageshow.PhotoView;
import com.telsario.edu.stu.network.api.GradeListLoader;
import com.telsario.edu.stu.network.api.HomeworkApi;
import com.telsario.edu.stu.network.api.PackageListRequest;
import com.telsario.edu.stu.network.api.QuestionApi;
import com.telsario.edu.stu.network.api.QuestionUpdateRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.ImageLoader;
import com.telsario.edu.stu.widget.LoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提问页面
 */
public class IAskActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 预览图片显示控件
     */
    private PhotoView photoView;

    /**
     * 图片预览界面
     */
    private View photoPreviewView;

    /**
     * 图片预览界面返回按钮
     */
    private ImageView photoBackButton;

    /**
     * 登录提示弹出框
     */
    private LoginDialog promptDialog;

    /**
     * 图片加载器
     */
    private ImageLoader imageLoader;

    /**
     * Bitmap placed into the preview PhotoView when the photo button is tapped while
     * pendingQuestionId is non-empty.
     */
    Bitmap photoBitmap;

    /**
     * 赚魔豆入口
     */
    private RelativeLayout earnLayout;

    /**
     * 提交面板中的列表
     */
    private ListView questionListView;

    /**
     * 列表数据
     **/
    List<ContactInfo> questionList;

    /**
     * 列表适配器
     **/
    private HomeworkListAdapter questionAdapter;

    /**
     * 布局加载器
     **/
    LayoutInflater layoutInflater;

    /**
     * 拍照选择容器
     **/
    private View choiceView;

    /**
     * 年级适配器
     **/
    OptionListAdapter gradeAdapter;

    /**
     * 科目适配器
     **/
    TextTagAdapter subjectAdapter;

    /**
     * 解答方式选择面板
     **/
    View submitView;

    /**
     * 照片按钮
     **/
    ImageView photoImageView;

    /**
     * 选择年级、科目的弹出框
     **/
    private View pickerView;

    /**
     * Both grids live inside pickerView: the grade grid is backed by gradeAdapter and the subject
     * grid by subjectAdapter, each with its own item-click listener set in onCreate.
     */
    private GridView gradeGridView, subjectGridView;

    /**
     * 弹出窗口
     **/
    PopupWindow popupWindow;

    /**
     * Serves both the recharge prompt and the abandon prompt, and is rebuilt on every
     * showRechargeDialog call, so the cancel and confirm cases in onClick only dismiss the newest
     * one.
     */
    private Dialog rechargeDialog;

    /**
     * 基础数据
     **/
    List gradeList = new ArrayList();
    List subjectList = new ArrayList();

    /************************
     * 提问页存储用控件
     ***********************/
    // 解答方式面板的提交、取消按钮
    private Button submitButton, cancelButton;

    // 选择年级
    TextView gradeTextView;

    // 问题描述输入框
    private EditText questionEditText;

    // 视频回答、图片回答的选中按钮
    CheckBox movieCheckBox, imageCheckBox;


    /************************
     * 提问页存储用数据
     ***********************/

    // 选中的年级
    int selectedGradeId = 0;

    // 非空时点击图片显示预览，提交时发送更新请求
    String pendingQuestionId = "";

    // 计费项
    List priceItems = new ArrayList();

    // 所需费用
    int price = -1;

    // 问题摘要
    String questionSummary = "";

    // 问题内容
    String questionContent = "";

    // 当前登陆的用户
    UserAccount currentUser = BaseApplication.getUserAccount();

    // 回答方式 视频或者图片
    String answerType = "";


    // 为true时提示框询问是否放弃提问，否则提示充值
    private boolean discardMode = false;

    // 所选择的年级ID
    String gradeId = "";

    // 所选择的年级名字
    String gradeName = "";

    // 所选择的科目ID
    String subjectId = "";

    // 所选择的科目名字
    String subjectName = "";

    /**
     * 获取提问的费用设定
     */
    private void loadPriceList() {
        // The "question" type picks the price settings for asking; AskActivityCountCallback gets
        // this activity, and the current network availability is passed along with the request.
        HomeworkApi priceListRequest = new HomeworkApi();
        String apiType = "question";
        priceListRequest.request(apiType, new AskActivityCountCallback(this),
                CommonUtils.isNetworkAvailable(mContext));
    }

    /**
     * Uses an explicit intent with no extras, so each launch starts a fresh instance with empty
     * grade, subject and pending-question fields.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, IAskActivity.class));
    }

    /**
     * 显示从返回结果加载的图片
     *
     * @param imageIntent
     * @param imageView
     */
    private void loadImageFromIntent(Intent imageIntent, ImageView imageView) {
        // A null result intent, such as a gallery pick with no data, only shows a toast; otherwise
        // the loading indicator is shown before imageLoader reads the image into the given view.
        if (imageIntent == null) {
            CommonUtils.showToast(mContext, "图片地址加载出错");
        } else {
            CommonUtils.showLoading(mActivity);
            this.imageLoader.loadImageFromIntent(imageIntent, imageView,
                    new AskIntentImageCallback(this));
        }
    }

    /**
     * Used for the answer-type panel, the photo-choice panel and the photo preview alike, so every
     * opening resets the checkboxes to video checked and image unchecked.
     */
    private void showPanel(final View panel) {
        try {
            // 避免键盘挡住界面，逻辑放置于此
            CommonUtils.hideKeyboard(IAskActivity.this);

            //刷新是否可勾选的状态
            imageCheckBox.setChecked(false);
            movieCheckBox.setChecked(true);

            // The panel is posted 500 ms later on a Handler bound to the calling (main) thread,
            // which gives the keyboard hidden just above time to close before the panel appears.
            new Handler().postDelayed(new AskShowPanelTask(this, panel), 500);

        } catch (Exception e) {
            // Any exception while preparing the panel is swallowed and turned into a short loading
            // toast instead of a crash.
            Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示弹出框
     *
     * @param panel
     * @param source
     */
    private void showPopup(final View panel, final View source) {
        try {
            // A new PopupWindow replaces the field on each call, so the dismiss calls in onClick
            // always act on the most recently shown popup.
            popupWindow = new PopupWindow(panel, LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // An empty BitmapDrawable gives the window a background, which PopupWindow needs for
            // outside-touch and back-key dismissal on older Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Anchored below the tapped view and shifted 50 pixels to the right.
            popupWindow.showAsDropDown(source, 50, 0);
        } catch (Exception e) {
            Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通过地址加载图片
     *
     * @param path
     */
    private void loadImage(String path, ImageView imageView) {
        // path must not be null; only the empty string is treated as an error and answered with a
        // toast.
        if (path.equals("")) {
            CommonUtils.showToast(mContext, "图片地址加载出错");
        } else {
            CommonUtils.showLoading(mActivity);
            imageLoader.loadImageFromPath(path, imageView,
                    new AskPathImageCallback(this));
        }
    }

    /**
     * 创建拍照容器
     */
    private void createChoiceView() {
        // Inflated with no parent; its cancel, take-photo and select-photo views all use this
        // activity as listener, so they end up in the matching onClick cases.
        choiceView = mActivity.getLayoutInflater().inflate(
                R.layout.activity_dialog_choice, null);
        // 设置弹出窗问题
        ((TextView) choiceView
                .findViewById(R.id.activity_dialog_choice_text))
                .setText("问题选择");

        ((TextView) choiceView.findViewById(R.id.ibtn_cancel))
                .setOnClickListener(this);
        ((TextView) choiceView.findViewById(R.id.ibtn_takePhoto))
                .setOnClickListener(this);
        ((TextView) choiceView.findViewById(R.id.ibtn_selectPhoto))
                .setOnClickListener(this);

    }

    /**
     * 创建图片预览容器的视图
     */
    private void createPhotoView() {
        // A new preview view is inflated on each call; tap, delete and back actions are handed to
        // listener objects that receive this activity.
        photoPreviewView = mActivity.getLayoutInflater().inflate(
                R.layout.activity_dialog_photo_preview, null);
        photoBackButton = (ImageView) photoPreviewView
                .findViewById(R.id.activity_dialog_photo_back);
        photoView = (PhotoView) photoPreviewView
                .findViewById(R.id.image_photo_view);
        photoView.setOnPhotoTapListener(new AskPhotoTapListener(this));
        photoPreviewView.findViewById(R.id.activity_dialog_photo_delete)
                .setOnClickListener(new AskPhotoDeleteListener(this));
        photoBackButton.setOnClickListener(new AskPhotoBackListener(this));
    }

    // ============================================================================
    // 以下为余额充值方法
    // ============================================================================

    /**
     * 充值提示框
     */
    private void showRechargeDialog() {
        View rechargeView = mActivity.getLayoutInflater().inflate(
                R.layout.activity_dialog_recharge, null);
        Button btnRecharge = (Button) rechargeView
                .findViewById(R.id.activity_dialog_recharge_recharge);
        btnRecharge.setOnClickListener(this);
        // Only the recharge prompt relabels the confirm button; in discard mode the button keeps
        // the text from the layout.
        if (!discardMode) {
            ((Button) rechargeView
                    .findViewById(R.id.activity_dialog_recharge_recharge))
                    .setText("充值");
        }
        ((Button) rechargeView
                .findViewById(R.id.activity_dialog_recharge_cancel))
                .setOnClickListener(this);
        // The confirm click is handled in onClick, which reads discardMode again at click time to
        // decide between finishing and opening the recharge page.
        String message = discardMode ? "确定放弃本次提问？"
                : "您的魔豆少于支付金额，请及时充值！";
        ((TextView) rechargeView
                .findViewById(R.id.activity_dialog_recharge_text))
                .setText(message);
        rechargeDialog = new Dialog(mActivity, R.style.CustomDialog);
        rechargeDialog.setContentView(rechargeView);
        rechargeDialog.show();

    }

    // ============================================================================
    // 以下为用户登录方法群
    // ============================================================================

    /**
     * 登陆提示，返回是否展示了提示
     *
     * @return boolean isPromptShown
     */
    private boolean ensureLoggedIn() {
        // The user counts as logged in only when the stored user exists and its login state equals
        // "1"; the method returns true when it had to show the prompt, so callers go on only when
        // it returns false.
        if (DbManager.getInstance().getUser() == null
                || !DbManager.getInstance().getUser().getLoginState()
                .equals("1")) {
            showLoginDialog();
            return true;
        }
        return false;
    }

    /**
     * 显示登录提示
     */
    private void showLoginDialog() {
        // Each call builds a new LoginDialog and replaces the field; onResume dismisses only the
        // dialog held here.
        this.promptDialog = new LoginDialog(mContext, this,
                R.style.LoginDialogTheme, new AskLoginDialogCallback(this));
        this.promptDialog.show();
    }

    // ============================================================================
    // 以下是生命周期中的方法群
    // ============================================================================
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iask);
        // This inflater builds pickerView; the other panels are inflated through mActivity's
        // inflater.
        layoutInflater = LayoutInflater.from(this);
        earnLayout = (RelativeLayout) findViewById(R.id.activity_iask_mv);
        // The earn entry is forced visible and its click goes to onClick, which opens
        // EarnBeanActivity.
        earnLayout.setVisibility(View.VISIBLE);
        earnLayout.setOnClickListener(this);
        ((ImageView) findViewById(R.id.activity_iask_mv_recharge))
                .setOnClickListener(this);
        ((TextView) findViewById(R.id.ibtn_submit_question))
                .setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.activity_iask_choice))
                .setOnClickListener(this);
        gradeTextView = (TextView) findViewById(R.id.activity_iask_choice_text);
        questionEditText = (EditText) findViewById(R.id.et_question_description);
        // ****************** 年级、科目弹出选项框:建立容器、获取控件，添加监听 ************************
        pickerView = layoutInflater.inflate(
                R.layout.activity_dialog_iask_picker, null);
        gradeGridView = (GridView) pickerView.findViewById(R.id.popup_gv_grade);
        subjectGridView = (GridView) pickerView
                .findViewById(R.id.popup_gv_subject);
        // The picker layout's title is hidden on this screen; the reset button gets its own
        // listener bound to this activity.
        pickerView.findViewById(R.id.gv_title).setVisibility(View.GONE);
        pickerView.findViewById(R.id.popup_btn_reset).setOnClickListener(
                new AskPickerResetListener(this));
        // 解答方式选择面板
        submitView = mActivity.getLayoutInflater().inflate(
                R.layout.activity_dialog_choice_model, null);
        imageCheckBox = (CheckBox) submitView
                .findViewById(R.id.activity_dialog_choice_model_checkbox_photo);
        movieCheckBox = (CheckBox) submitView
                .findViewById(R.id.activity_dialog_choice_model_checkbox_video);
        submitButton = (Button) submitView
                .findViewById(R.id.ibt_submit_choice_upload);
        cancelButton = (Button) submitView
                .findViewById(R.id.ibt_submit_choice_cancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitView.findViewById(R.id.btn_recharge).setOnClickListener(this);
        questionListView = (ListView) submitView
                .findViewById(R.id.activity_dialog_choice_model_list);
        // The list in the answer-type panel shows questionList items once refreshQuestionList
        // passes them to this adapter.
        questionAdapter = new HomeworkListAdapter(IAskActivity.this);
        questionListView.setAdapter(questionAdapter);
        // 图片、视频解答方式的勾选监听
        imageCheckBox
                .setOnCheckedChangeListener(new AskImageCheckListener(this));
        movieCheckBox
                .setOnCheckedChangeListener(new AskMovieCheckListener(this));

        /************************************************
         * 基础数据填充与监听
         */
        gradeAdapter = new OptionListAdapter(mContext);
        subjectAdapter = new TextTagAdapter(mContext);
        gradeGridView.setAdapter(gradeAdapter);
        subjectGridView.setAdapter(subjectAdapter);
        photoImageView = (ImageView) findViewById(R.id.activity_iask_takephoto);
        photoImageView.setOnClickListener(this);
        // 获取提问年级list
        GradeListLoader gradeRequest = new GradeListLoader();
        // The grade list is requested with an empty first argument; its reply goes to
        // AskGradeListCallback for this activity.
        gradeRequest.loadGradeList("",
                new AskGradeListCallback(this),
                CommonUtils.isNetworkAvailable(mContext));
        // 年级、科目的点击事件
        gradeGridView
                .setOnItemClickListener(new AskActivityGradeClickListener(this));

        // Grade and subject clicks are handled by separate listener objects, and the submit path
        // later checks that both gradeId and subjectId are non-empty.
        subjectGridView
                .setOnItemClickListener(new AskActivitySubjectClickListener(this));

        // 构造问题选择模态框
        createChoiceView();
        // 获取提问的费用设定
        loadPriceList();
        // 登录提示
        ensureLoggedIn();
        // 实例化图片处理工具类
        imageLoader = new ImageLoader(mContext, mActivity);

    }

    /**
     * 拍照或者从本地选择过后展示图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current photo stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 100 is the one used for the gallery pick in onClick, and its result intent
                // carries the chosen image.
                case 100:
                    // 从本地选择拍摄的照片
                    loadImageFromIntent(data, photoImageView);
                    break;
                // Code 101 is the camera request; the camera wrote to the fixed file given as
                // EXTRA_OUTPUT in onClick, so this path and that file name must stay the same.
                case 101:
                    // 拍照选择的照片
                    loadImage(Environment.getExternalStorageDirectory()
                                    + "/edustuquestionphoto.jpg", photoImageView);
                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel on the photo-choice panel simply closes the popup without starting anything.
            case R.id.ibtn_cancel:
                popupWindow.dismiss();
                break;
            case R.id.ibtn_takePhoto:
                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera saves its picture straight to this file on external storage instead
                // of returning data in the result intent.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                        .fromFile(new File(Environment
                                .getExternalStorageDirectory(),
                                "edustuquestionphoto.jpg")));
                startActivityForResult(openCameraIntent, 101);
                popupWindow.dismiss();
                break;
            case R.id.ibtn_selectPhoto:
                // ACTION_PICK over the external images content URI opens the gallery limited to
                // image types.
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                openAlbumIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(openAlbumIntent, 100);
                popupWindow.dismiss();
                break;
            case R.id.ibtn_submit_question:
                // Submission goes ahead only after the login check passes; the checks then run in
                // order grade, subject, description, and the first one that fails shows its toast.
                if (!ensureLoggedIn()) {
                    // Cleared so that a later shortfall prompt shows the recharge text rather than
                    // the abandon text.
                    discardMode = false;

                    if (gradeId.equals(""))
                        CommonUtils.showToast(mContext, "请选择您所在的年级");
                    else if (subjectId.equals(""))
                        CommonUtils.showToast(mContext, "请选择您需要提问的学科");
                    else {
                        questionContent = questionEditText.getText()
                                .toString();
                        if (questionContent.trim().equals(""))
                            CommonUtils.showToast(mContext, "请输入问题描述");
                        else {
                            // A summary longer than 40 characters is cut: a 50-character
                            // description keeps its first 39 characters followed by "……", while
                            // one of 40 or fewer is kept whole.
                            questionSummary = questionContent.length() > 40 ? questionContent
                                    .substring(0, 39) + "……"
                                    : questionContent;
                            showPanel(submitView);
                        }

                    }

                }

                break;
            case R.id.ibt_submit_choice_cancel:
                popupWindow.dismiss();
                break;
            case R.id.btn_recharge:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                MonthlyActivity.start(this);
                break;
            case R.id.ibt_submit_choice_upload:
                // 判断用户所提供的费用和答案类型

                if (imageCheckBox.isChecked()) {
                    // When both boxes are checked, image takes priority over movie.
                    answerType = "image";
                } else if (movieCheckBox.isChecked()) {
                    answerType = "movie";
                } else {
                    CommonUtils.showToast(mContext, "请先选择解答方式");
                    break;

                }

                // 获取+设置提问所需要的价格数据
                price = -1;
                // Each price item is cast to Tag2; image answers match the name "photo", movie
                // answers match "video", and the price is that item's getType value.
                for (Object priceItem : priceItems) {
                    Tag2 tag2 = (Tag2) priceItem;
                    if (answerType.equals("image")
                            && tag2.getName().equals("photo")) {
                        // Price is reset to -1 before this lookup, so a submission whose answer
                        // type finds no match does not reuse an earlier amount.
                        price = tag2.getType();
                        break;
                    } else if (answerType.equals("movie")
                            && tag2.getName().equals("video")) {
                        price = tag2.getType();
                        break;
                    }
                }

                // -1 means the price list has not arrived or has no entry for this answer type, so
                // the price list is requested again and the submission stops.
                if (price == -1) {
                    CommonUtils.showToast(mContext, "正在加载计费信息请稍等");
                    loadPriceList();
                    break;
                }

                // 判断用户剩余的魔豆
                currentUser = BaseApplication.getUserAccount();
                // The balance is kept as a string and parsed here; for a balance of "30", a price
                // of 20 leaves 10 and goes on, while a price of 40 leaves -10 and opens the
                // recharge prompt.
                int userMoney = Integer.parseInt(currentUser.getMoney());
                int residualMoney = userMoney - price;
                if (residualMoney < 0) {
                    // 弹出充值提示
                    showRechargeDialog();
                    break;
                }

                // 年级和科目须已选择
                if (gradeId.equals("") || subjectId.equals("")) {
                    CommonUtils.showToast(mContext, "请重新选择年级和学科");
                    break;
                }

                // An empty pendingQuestionId sends a new question with every field; otherwise only
                // the pending question's id is sent as an update.
                if (pendingQuestionId.equals("")) {
                    // 发送提问
                    CommonUtils.showLoading(mActivity);
                    QuestionApi.getInstance()
                            .submitQuestion(answerType,
                                    currentUser.getLoginName(),
                                    "",
                                    "question",
                                    questionSummary,
                                    questionContent,
                                    gradeId,
                                    subjectId,
                                    price + "",
                                    "",
                                    new AskActivitySubmitCallback(this),
                                    CommonUtils
                                            .isNetworkAvailable(mContext));
                } else {
                    // 发送更新请求
                    CommonUtils.showLoading(mActivity);
                    // The update call carries no price or answer type; it needs only the
                    // "question" type and the pending id.
                    QuestionUpdateRequest.getInstance().update("question",
                            pendingQuestionId,

                            new AskActivityUploadCallback(this),
                            CommonUtils.isNetworkAvailable(mContext));

                }
                break;

            case R.id.activity_iask_mv:
                // Called just before opening EarnBeanActivity, so that page opens after it runs.
                setUserIdForWall();
                EarnBeanActivity.start(this);
                break;
            case R.id.activity_iask_mv_recharge:
                // 询问是否放弃提问
                discardMode = true;
                showRechargeDialog();
                break;

            case R.id.activity_iask_choice: // 选年级或科目Button点击事件
                // The picker popup is anchored to the tapped choice row.
                showPopup(pickerView, view);
                break;
            case R.id.activity_dialog_recharge_cancel: // 取消按钮点击事件得到触发
                if (rechargeDialog != null && rechargeDialog.isShowing()) {

                    rechargeDialog.dismiss();
                }
                break;
            case R.id.activity_dialog_recharge_recharge: // 确认充值按钮点击事件得到触发
                // Confirm either finishes the activity in discard mode or opens RechargeActivity;
                // in both cases the dialog is dismissed afterwards if still showing.
                if (discardMode) {
                    // 退出提问
                    finish();
                } else {
                    // 确认充值
                    RechargeActivity.start(mActivity);
                }
                if (rechargeDialog != null && rechargeDialog.isShowing()) {

                    rechargeDialog.dismiss();
                }
                break;

            case R.id.activity_iask_takephoto:
                // 调出拍照模态框
                if (!pendingQuestionId.equals("")) {
                    createPhotoView();
                    photoView.setImageBitmap(photoBitmap);
                    showPanel(photoPreviewView);
                } else {
                    showPanel(choiceView);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back raises the abandon prompt and consumes the event, so the default back handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            discardMode = true;
            showRechargeDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so that a login done on another screen is seen here and the
        // stale login prompt is dismissed.
        currentUser = BaseApplication.getUserAccount();
        if (currentUser != null
                && "1".equals(currentUser.getLoginState())
                && promptDialog != null) {
            promptDialog.dismiss();
        }
        // loadBalance uses currentUser just refreshed above, so it runs only when a current user
        // exists.
        if (currentUser != null) {
            loadBalance();
        }

    }

    private void loadBalance() {

        // Requests the package list for the current login name; AskPackageListCallback receives
        // the reply for this activity.
        PackageListRequest balanceRequest = new PackageListRequest();
        balanceRequest.loadPackages(currentUser.getLoginName(),
                new AskPackageListCallback(this),
                CommonUtils.isNetworkAvailable(mActivity));

    }

    /**
     * 刷新列表
     */
    final void refreshQuestionList() {
        // A null list leaves the panel unchanged; an empty list hides the list and shows the
        // recharge button, and a non-empty list does the reverse.
        if (questionList != null) {
            if (questionList.size() == 0) {
                submitView.findViewById(R.id.activity_dialog_choice_model_list)
                        .setVisibility(View.GONE);
                submitView.findViewById(R.id.btn_recharge)
                        .setVisibility(View.VISIBLE);

                submitView.findViewById(R.id.activity_dialog_choice_model_checkbox_hit)
                        .setVisibility(View.VISIBLE);

                submitView.findViewById(R.id.activity_dialog_choice_model_checkbox_livehit)
                        .setVisibility(View.VISIBLE);

            } else {
                submitView.findViewById(R.id.activity_dialog_choice_model_list)
                        .setVisibility(View.VISIBLE);
                submitView.findViewById(R.id.btn_recharge)
                        .setVisibility(View.GONE);

                submitView.findViewById(R.id.activity_dialog_choice_model_checkbox_hit)
                        .setVisibility(View.VISIBLE);

                submitView.findViewById(R.id.activity_dialog_choice_model_checkbox_livehit)
                        .setVisibility(View.VISIBLE);


                // The marker array is as long as the list, so slot i matches item i; items whose
                // postcode is "yes" and address is "0" are marked, and other slots stay null.
                ContactInfo[] removeList = new ContactInfo[questionList.size()];
                for (int i = 0; i < questionList.size(); ++i) {
                    ContactInfo zgsCi = questionList.get(i);
                    if ("yes".equals(zgsCi.getPostcode()) && "0".equals(zgsCi.getAddress())) {
                        removeList[i] = zgsCi;

                    }
                    // Any single item with note "yes" is enough to hide both checkbox rows, even
                    // though they were made visible just above.
                    if ("yes".equals(zgsCi.getNote())) {
                        // 隐藏两项勾选区域
                        submitView.findViewById(R.id.activity_dialog_choice_model_checkbox_hit)
                                .setVisibility(View.GONE);

                        submitView.findViewById(R.id.activity_dialog_choice_model_checkbox_livehit)
                                .setVisibility(View.GONE);
                    }

                }

                // 移除标记的条目
                for (ContactInfo aRemoveList : removeList) {
                    // Marked items are removed only after the scan, so the index loop above never
                    // runs over a list that is shrinking.
                    questionList.remove(aRemoveList);
                }
                questionAdapter.setItems(questionList);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The frame animation starts when the window gains focus, because the view is attached by
        // then; the cast requires the image's drawable to be an AnimationDrawable.
        if (hasFocus) {
            AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.activity_iask_mv_anim))
                    .getDrawable();
            animationDrawable.start();
        }
    }
}
