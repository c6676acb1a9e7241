/*
 * Runs a screen where a logged-in student describes a homework question, picks a grade and subject
 * from a popup grid, attaches photos to up to three slots from the gallery or camera, and pays a
 * balance-checked price before the question is sent. onCreate wires every view to this activity's
 * onClick, starts the grade-list and price-list requests and checks the login. The action button
 * validates the form and opens the cost panel, and its pay button either submits text only or
 * uploads the first photo path. Network and dialog results come back through callback and listener
 * objects built with this activity. Shared state ties the steps together: selectedSlot links a
 * slot click to its activity result and to the pager rotation, and isExitDialog switches one
 * dialog between a recharge prompt and an exit confirmation.
 */
package com.telsario.edu.stu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.telsario.edu.stu.adapter.PhotoPagerAdapter;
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

public class ICheckActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout earnBeanLayout;

    TextView gradeText;

    private EditText descriptionEdit;

    private Button confirmButton;

    private Button cancelButton;

    private GridView gradeGridView;

    private GridView subjectGridView;

    OptionListAdapter gradeAdapter;

    TextTagAdapter subjectAdapter;

    ImageView firstPhotoSlot;

    ImageView secondPhotoSlot;

    ImageView thirdPhotoSlot;

    View costPanelView;

    private View photoPagerView;

    private ImageView photoPagerCloseButton;

    private ListView itemListView;

    /**
     * selectedItems and pendingItems start empty and are not read or written elsewhere in this
     * class.
     */
    List selectedItems = new ArrayList();

    List pendingItems = new ArrayList();

    private HomeworkListAdapter itemAdapter;

    private CheckBox firstCheckBox;

    private CheckBox secondCheckBox;

    /**
     * Rows for the cost panel's list; refreshItems reads them, drops exhausted entries and hands
     * the rest to itemAdapter. A null value makes refreshItems do nothing.
     */
    List items;

    private View pickerView;

    private View homeworkChooserView;

    LayoutInflater inflater;

    /**
     * position and lastSelected keep their start values (0 and -1) everywhere in this class;
     * nothing here reads or changes them.
     */
    int position = 0;

    int lastSelected = -1;

    /**
     * Holds the latest window opened by showPopup, and onClick dismisses it from several buttons.
     * Only get_more_region checks it for null first, so the other dismiss cases rely on a popup
     * having been shown already.
     */
    PopupWindow popupWindow;

    /**
     * The pay handler treats an empty list as prices not loaded yet; otherwise the first entry's
     * getType() is the price charged.
     */
    protected List priceList = new ArrayList();

    /**
     * Stays -1 until the pay button sets it to 80 and then to the first price entry; it is sent as
     * a string, e.g. 80 becomes "80".
     */
    int price = -1;

    String gradeId = "";

    String subjectName = "";

    String subject = "";

    String subjectId = "";

    String summary = "";

    String questionText = "";

    private String submitType;

    UserAccount user = BaseApplication.getUserAccount();

    /**
     * Index 0, 1 or 2 of the photo slot being worked on. Slot clicks set it; onActivityResult
     * reads it to pick the target ImageView; the photo pager uses it as the start page and as the
     * index for rotation.
     */
    int selectedSlot = 0;

    /**
     * An empty path means the slot has no photo, so a slot click opens the chooser instead of the
     * pager, and the pay handler leaves the slot out of the upload list.
     */
    String firstPhotoPath = "";

    String secondPhotoPath = "";

    String thirdPhotoPath = "";

    List photoPaths = new ArrayList();

    String remark = "";

    private Dialog rechargeDialog;

    /**
     * True when the dialog asks whether to leave the screen (back button or back key), false when
     * it asks for a recharge (the action button resets it). showRechargeDialog and the
     * recharge_button case both branch on it.
     */
    private boolean isExitDialog = false;

    private List photoViews;

    private List photoBitmaps;

    private ViewPager photoViewPager;

    private PhotoPagerAdapter photoPagerAdapter;

    private LoginDialog loadingDialog;

    private ImageLoader imageLoader;

    private void loadHomework() {
        // The pay handler calls this again when priceList is still empty, so it is both the first
        // load from onCreate and the retry.
        new HomeworkApi().request("homework", new PriceListCallback(this),
                CommonUtils.isNetworkAvailable(mContext));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ICheckActivity.class));
    }

    /**
     * Handles a gallery pick (request 100). A null Intent shows an error toast and nothing loads;
     * otherwise a loading indicator is shown and the loader gets a RetryImageLoadCallback.
     */
    private void loadPhotoFromIntent(Intent data, ImageView imageView) {
        if (data == null) {
            CommonUtils.showToast(mContext, "图片地址加载出错");
        } else {
            CommonUtils.showLoading(mActivity);
            imageLoader.loadImageFromIntent(data, imageView, new RetryImageLoadCallback(this));
        }
    }

    /**
     * Resets the cost panel's checkboxes (first checked, both locked) each time any panel opens.
     * It reads the visible frame's top and the screen height and passes them to ShowPopupRunnable,
     * posted after 500 ms. Any exception during setup shows a loading toast instead of the panel.
     */
    private void showPanel(View panelView) {
        try {
            CommonUtils.hideKeyboard(this);
            firstCheckBox.setChecked(true);
            secondCheckBox.setChecked(false);
            firstCheckBox.setEnabled(false);
            secondCheckBox.setEnabled(false);
            Rect frame = new Rect();
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int i = frame.top;
            DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
            int j = metrics.heightPixels;
            Handler handler = new Handler();
            ShowPopupRunnable popupRunnable = new ShowPopupRunnable(this, panelView, j, i);
            handler.postDelayed(popupRunnable, 500L);
        } catch (Exception e) {
            Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPopup(View contentView, View anchorView) {
        try {
            // A size of -1 for both sides is MATCH_PARENT, so the popup covers the whole width and
            // height below the anchor, shifted 50 px to the right.
            popupWindow = new PopupWindow(contentView, -1, -1);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background, together with focusable and outside-touchable, lets a touch
            // outside the window or the back key dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(anchorView, 50, 0);
        } catch (Exception e) {
            Toast.makeText(mActivity, "加载中……", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the question with a single photo path. The third argument is empty and the type is
     * "homework", and price goes out as text, e.g. "80". Replies go to SubmitHomeworkCallback.
     */
    void submitQuestion(String photoPath) {
        QuestionApi api = QuestionApi.getInstance();
        api.submit(submitType, user.getUserId(), "", "homework", summary, questionText, gradeId, subject, price
                                + "", photoPath, new SubmitHomeworkCallback(this),
                        CommonUtils.isNetworkAvailable(mContext));
    }

    /**
     * Handles a camera capture (request 101). An empty path shows an error toast; otherwise a
     * loading indicator is shown and the file is loaded into the slot with ImageLoadCallback.
     */
    private void loadPhotoFromPath(String photoPath, final ImageView slotView) {
        if (photoPath.equals("")) {
            CommonUtils.showToast(mContext, "图片地址加载出错");
        } else {
            CommonUtils.showLoading(mActivity);
            imageLoader.loadImageFromPath(photoPath, slotView, new ImageLoadCallback(this));
        }
    }

    /**
     * Built once in onCreate and reused by every empty-slot click. Its cancel, camera and gallery
     * buttons route to the matching onClick cases, which start requests 101 and 100.
     */
    private void initHomeworkChooser() {
        homeworkChooserView = mActivity.getLayoutInflater().inflate(R.layout.pop_common_gride, null);

        ((TextView) homeworkChooserView.findViewById(R.id.gride_title)).setText("作业选择");
        ((TextView) homeworkChooserView.findViewById(R.id.choose_cancel_button))
                .setOnClickListener(this);
        ((TextView) homeworkChooserView.findViewById(R.id.choose_from_camera_button))
                .setOnClickListener(this);
        ((TextView) homeworkChooserView.findViewById(R.id.choose_local_button))
                .setOnClickListener(this);
    }

    /**
     * Uploads one image under the "question" key. The pay handler calls it with the first
     * collected path only, and the reply goes to ImageUploadCallback.
     */
    final void submitQuestionImage(String photoPath) {
        QuestionUpdateRequest updateRequest = QuestionUpdateRequest.getInstance();
        updateRequest.update("question", photoPath, new ImageUploadCallback(this),
                        CommonUtils.isNetworkAvailable(mContext));
    }

    /**
     * Rebuilds the pager from scratch on every call. Only non-null slot bitmaps become pages, so
     * photoViews and photoBitmaps stay the same length, and index i in both refers to the same
     * page.
     */
    private void showPhotoPager() {
        photoPagerView = mActivity.getLayoutInflater().inflate(R.layout.pop_photo_pager, null);
        photoPagerCloseButton = (ImageView) photoPagerView.findViewById(R.id.dismiss_pager_button);
        photoPagerCloseButton.setVisibility(View.VISIBLE);
        photoPagerView.findViewById(R.id.rotate_right_button).setOnClickListener(this);
        photoPagerView.findViewById(R.id.rotate_left_button).setOnClickListener(this);
        photoViewPager = (ViewPager) this.photoPagerView.findViewById(R.id.photo_pager);
        this.photoViewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        photoViews = new ArrayList();
        photoBitmaps = new ArrayList();

        if (firstBitmap != null) {
            PhotoView firstPhotoView = new PhotoView(mContext);
            firstPhotoView.setImageBitmap(firstBitmap);
            photoViews.add(firstPhotoView);
            photoBitmaps.add(firstBitmap);
        }
        if (secondBitmap != null) {
            PhotoView secondPhotoView = new PhotoView(mContext);
            secondPhotoView.setImageBitmap(secondBitmap);
            photoViews.add(secondPhotoView);
            photoBitmaps.add(secondBitmap);
        }
        if (thirdBitmap != null) {
            PhotoView thirdPhotoView = new PhotoView(mContext);
            thirdPhotoView.setImageBitmap(thirdBitmap);
            photoViews.add(thirdPhotoView);
            photoBitmaps.add(thirdBitmap);
        }
        photoPagerAdapter = new PhotoPagerAdapter(photoViews);
        // A limit of 3 keeps all pages (at most three) alive, so a rotated PhotoView keeps its new
        // bitmap while the user swipes away from it and back.
        photoViewPager.setOffscreenPageLimit(3);
        photoViewPager.setAdapter(photoPagerAdapter);
        photoViewPager.setCurrentItem(selectedSlot);
        photoPagerView.findViewById(R.id.rotate_image_panel).setOnClickListener(
                        new ClosePopupClickListener(this));
        photoPagerCloseButton.setOnClickListener(new ImageClearClickListener(this));
    }

    /**
     * Builds a new Dialog on each call and keeps it in rechargeDialog so the two dialog buttons
     * can dismiss it. In recharge mode the button text is replaced and the low-balance message is
     * used; in exit mode the layout's own button text stays and the give-up question is asked.
     */
    private void showRechargeDialog() {
        View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_recharge, null);
        ((Button) dialogView.findViewById(R.id.recharge_button)).setOnClickListener(this);
        if (!isExitDialog) {
            ((Button) dialogView.findViewById(R.id.recharge_button)).setText("充值");
        }
        ((Button) dialogView.findViewById(R.id.cancel_recharge_button)).setOnClickListener(this);

        String message = "您的魔豆少于支付金额，请及时充值！";
        if (isExitDialog) {
            message = "确定放弃本次检查作业？";
        }
        ((TextView) dialogView.findViewById(R.id.cost_hint_text)).setText(message);
        rechargeDialog = new Dialog(mActivity, R.style.MyDialogStyle);
        rechargeDialog.setContentView(dialogView);
        rechargeDialog.show();
    }

    // Returns true and shows the login dialog when the user is not logged in.
    private boolean checkMembership() {
        // Starts as true, so any missing user or a login state other than "1" counts as not logged
        // in.
        boolean notLoggedIn = true;
        if (DbManager.getInstance().getUser() != null
                && DbManager.getInstance().getUser().getLoginState().equals("1")) {
            notLoggedIn = false;
        } else {
            showLoadingDialog();
        }
        return notLoggedIn;
    }

    /**
     * Despite the name, it opens a LoginDialog whose StatusChangeListener reacts to login changes;
     * onResume dismisses it once the account reports login state "1".
     */
    private void showLoadingDialog() {
        loadingDialog = new LoginDialog(mContext, this, R.style.LoginDialogStyle,
                        new StatusChangeListener(this));
        loadingDialog.show();
    }

    /**
     * Returns at once when there is no account; otherwise it requests the package list for that
     * user id, with replies going to UserInfoCallback.
     */
    private void loadBalance() {
        if (user == null) {
            return;
        }
        PackageListRequest request = new PackageListRequest();
        request.loadPackages(user.getUserId(), new UserInfoCallback(this),
                        CommonUtils.isNetworkAvailable(mActivity));
    }

    /**
     * Switches the cost panel between its empty state (list hidden, get-more shown) and its list
     * state, then filters the list. The cost text is shown first and hidden again as soon as any
     * item has note "yes".
     */
    private void refreshItems() {
        if (items != null) {
            if (items.size() == 0) {
                this.costPanelView.findViewById(R.id.action_panel_region).setVisibility(View.GONE);
                this.costPanelView.findViewById(R.id.get_more_region).setVisibility(View.VISIBLE);
                this.costPanelView.findViewById(R.id.homework_cost).setVisibility(View.VISIBLE);
            } else {
                this.costPanelView.findViewById(R.id.action_panel_region).setVisibility(View.VISIBLE);
                this.costPanelView.findViewById(R.id.get_more_region).setVisibility(View.GONE);
                this.costPanelView.findViewById(R.id.homework_cost).setVisibility(View.VISIBLE);

                // Matches are collected first and removed after the loop, so indexes stay valid
                // while the list is scanned. An item with postcode "yes" and address "0" is
                // dropped from the adapter's data.
                ContactInfo[] exhaustedItems = new ContactInfo[items.size()];
                ContactInfo info;

                for (int i = 0; i < items.size(); i++) {
                    info = (ContactInfo) items.get(i);
                    if (("yes".equals(info.getPostcode()))
                                    && ("0".equals(info.getAddress()))) {
                        exhaustedItems[i] = info;
                    }
                    if ("yes".equals(info.getNote())) {
                        costPanelView.findViewById(R.id.homework_cost).setVisibility(View.GONE);
                    }
                }
                ContactInfo[] toRemove = exhaustedItems;

                int j = toRemove.length;
                for (int k = 0; k < j; k++) {
                    info = toRemove[k];
                    items.remove(info);
                }
                // The adapter receives the list after the removals, so the panel shows only the
                // remaining items.
                itemAdapter.setData(items);
            }
        }
    }

    /**
     * Bitmaps shown in the three slots; showPhotoPager skips any that are still null.
     */
    Bitmap firstBitmap;

    Bitmap secondBitmap;

    Bitmap thirdBitmap;

    /**
     * Returns a new bitmap turned 90 degrees counter-clockwise and shows it in the PhotoView.
     * Width and height swap, so 800×600 becomes 600×800. A null bitmap is returned unchanged and
     * nothing is shown.
     */
    public Bitmap rotateLeft(PhotoView photoView, Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            int i = bitmap.getWidth();
            int j = bitmap.getHeight();
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, i, j, matrix, true);
            photoView.setImageBitmap(bitmap);
        }
        return bitmap;
    }

    /**
     * Same as rotateLeft but clockwise (+90). The caller must store the returned bitmap so the
     * next turn starts from it.
     */
    public Bitmap rotateRight(PhotoView photoView, Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            int i = bitmap.getWidth();
            int j = bitmap.getHeight();
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, i, j, matrix, true);
            photoView.setImageBitmap(bitmap);
        }
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode,
                    int resultCode,
                    Intent data) {
        try {

            // Only RESULT_OK is handled; a cancelled pick or capture leaves the slot as it was.
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK)
                switch (requestCode) {
                    case 100:
                        switch (selectedSlot) {
                            case 0:
                                loadPhotoFromIntent(data, firstPhotoSlot);
                                break;
                            case 1:
                                loadPhotoFromIntent(data, secondPhotoSlot);
                                break;
                            case 2:
                                loadPhotoFromIntent(data, thirdPhotoSlot);
                                break;
                        }
                        break;

                    // The camera was told to write to this same fixed file under external storage,
                    // so the result is read back from that path instead of from the Intent.
                    case 101:
                        switch (selectedSlot) {
                            case 0:
                                loadPhotoFromPath((Environment.getExternalStorageDirectory() + "/edustuquestionphoto.jpg"), firstPhotoSlot);
                                break;
                            case 1:
                                loadPhotoFromPath((Environment.getExternalStorageDirectory() + "/edustuquestionphoto.jpg"), secondPhotoSlot);
                                break;
                            case 2:
                                loadPhotoFromPath((Environment.getExternalStorageDirectory() + "/edustuquestionphoto.jpg"), thirdPhotoSlot);
                                break;
                        }
                        break;
                }
        } catch (Exception e) {
            // Any exception while loading a result shows a reload toast instead of ending the
            // activity.
            CommonUtils.showToast(mContext, "重新加载中……");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // Marks the dialog as an exit confirmation before showing it.
                isExitDialog = true;
                showRechargeDialog();
                break;
            case R.id.earn_bean_layout:
                setUserIdForWall();
                EarnBeanActivity.start(this);
                break;
            case R.id.grade_layout:
                // Opens the grade/subject picker below the tapped row.
                showPopup(pickerView, view);
                break;
            case R.id.take_photo_button:
                selectedSlot = 0;
                if (firstPhotoPath.equals("")) {
                    showPanel(homeworkChooserView);
                } else {
                    showPhotoPager();
                    showPanel(photoPagerView);
                }
                break;
            case R.id.action_button:
                if (!checkMembership()) {
                    isExitDialog = false;
                    if (gradeId.equals("")) {
                        CommonUtils.showToast(mContext, "请选择您所在的年级");
                        return;
                    }
                    if (subject.equals("")) {
                        CommonUtils.showToast(mContext, "请选择您需要提问的学科");
                        return;
                    }

                    // Checks run in order (grade, then subject, then text), and the first failure
                    // shows its toast and stops.
                    questionText = descriptionEdit.getText().toString();
                    if (questionText.trim().equals("")) {
                        CommonUtils.showToast(mContext, "请输入问题描述");
                        return;
                    }

                    // Summary rule: text longer than 40 characters keeps its first 39 plus "……",
                    // so a 50-character text gives 39 characters and the ellipsis, and a
                    // 40-character text is kept whole.
                    summary = questionText.length() > 40 ? questionText.substring(0, 39) + "……" : questionText;
                    // The list is refreshed before the panel opens so it shows the current items.
                    refreshItems();
                    showPanel(costPanelView);
                }
                break;

            case R.id.choose_cancel_button:
                popupWindow.dismiss();
                break;

            case R.id.choose_local_button:
                Intent it = new Intent(Intent.ACTION_PICK,
                        null);

                it.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");// android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI取外部存储的媒体文件，比如sd卡。
                // Request code 100 routes the picked image to loadPhotoFromIntent in
                // onActivityResult.
                startActivityForResult(it, 100);
                popupWindow.dismiss();
                break;

            case R.id.choose_from_camera_button:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "edustuquestionphoto.jpg")));
                // Request code 101 tells onActivityResult to read the fixed capture file.
                startActivityForResult(intent, 101);
                popupWindow.dismiss();
                break;

            case R.id.photo_second_slot:
                selectedSlot = 1;
                if (secondPhotoPath.equals("")) {
                    showPanel(homeworkChooserView);
                } else {
                    showPhotoPager();
                    showPanel(photoPagerView);
                }
                break;
            case R.id.photo_third_slot:
                selectedSlot = 2;
                if (thirdPhotoPath.equals("")) {
                    showPanel(homeworkChooserView);
                } else {
                    showPhotoPager();
                    showPanel(photoPagerView);
                }
                break;

            case R.id.rotate_right_button:
                // The rotated bitmap replaces the old one at the same index so repeated taps add
                // up: two right turns make 180 degrees.
                Bitmap rightRotatedBitmap = rotateRight(
                                (PhotoView) photoViews.get(selectedSlot),
                                (Bitmap) photoBitmaps.get(selectedSlot));
                photoBitmaps.remove(selectedSlot);
                photoBitmaps.add(selectedSlot, rightRotatedBitmap);
                break;

            case R.id.rotate_left_button:
                Bitmap leftRotatedBitmap = rotateLeft(
                                (PhotoView) photoViews.get(selectedSlot),
                                (Bitmap) photoBitmaps.get(selectedSlot));
                photoBitmaps.remove(selectedSlot);
                photoBitmaps.add(selectedSlot, leftRotatedBitmap);
                break;

            case R.id.cancel_button:
                popupWindow.dismiss();
                break;

            case R.id.recharge_button:
                // The same button either leaves the screen or opens recharging, depending on which
                // mode the dialog was built in; it is dismissed either way.
                if (isExitDialog) {
                    finish();
                } else {
                    RechargeActivity.start(mActivity);
                }
                if (rechargeDialog != null && rechargeDialog.isShowing()) {
                    rechargeDialog.dismiss();
                }
                break;

            case R.id.pay_button:
                // 80 is the fallback price, and it matches the cost text set in onCreate. When
                // price entries exist it is replaced by the first entry's type.
                price = 80;
                if (priceList.size() > 0) {
                    price = ((Tag2) priceList.get(0)).getType();

                    user = BaseApplication.getUserAccount();
                    // The account is re-read so a recharge made elsewhere counts. Example: money
                    // "50" minus price 80 gives -30, so the recharge dialog opens and nothing is
                    // sent.
                    if ((Integer.parseInt(user.getMoney()) - price) < 0) {
                        showRechargeDialog();
                        return;
                    }

                    submitType = "image";
                    // Paths are collected in slot order, skipping empty ones, so a photo only in
                    // the third slot becomes index 0.
                    photoPaths = new ArrayList();
                    if (!firstPhotoPath.equals("")) {
                        photoPaths.add(firstPhotoPath);
                    }
                    if (!secondPhotoPath.equals("")) {
                        photoPaths.add(secondPhotoPath);
                    }
                    if (!thirdPhotoPath.equals("")) {
                        photoPaths.add(thirdPhotoPath);
                    }

                    // With no photos the question is sent straight away with an empty photo path
                    // and ResubmitHomeworkCallback; otherwise only the first path is uploaded
                    // here.
                    if (photoPaths.size() == 0) {
                        summary = questionText.length() > 40 ? questionText.substring(0, 39) + "……" : questionText;
                        CommonUtils.showLoading(mActivity);
                        QuestionApi.getInstance()
                                        .submit(submitType, user.getUserId(), "", "homework",
                                                        summary, questionText,
                                                        gradeId, subject,
                                                        price + "", "",
                                                        new ResubmitHomeworkCallback(this),
                                                        CommonUtils.isNetworkAvailable(mContext));
                    } else {
                        summary = questionText.length() > 40 ? questionText.substring(0, 39) + "……" : questionText;
                        CommonUtils.showLoading(mActivity);
                        submitQuestionImage((String) photoPaths.get(0));
                    }
                } else {
                    loadHomework();
                    CommonUtils.showToast(mContext, "正在加载计费信息请稍等");
                    return;
                }
                break;
            case R.id.cancel_recharge_button:
                if (rechargeDialog != null && rechargeDialog.isShowing()) {
                    rechargeDialog.dismiss();
                }
                break;

            case R.id.get_more_region:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The popup is closed before the next screen opens, so it is not left above this
                // activity.
                MonthlyActivity.start(this);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_ask_layout);

        inflater = LayoutInflater.from(this);
        earnBeanLayout = (RelativeLayout) findViewById(R.id.earn_bean_layout);
        earnBeanLayout.setVisibility(View.VISIBLE);
        earnBeanLayout.setOnClickListener(this);
        ((ImageView) findViewById(R.id.back_button)).setOnClickListener(this);
        ((TextView) findViewById(R.id.action_button)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.grade_layout)).setOnClickListener(this);
        gradeText = (TextView) findViewById(R.id.grade_text);
        descriptionEdit = ((EditText) findViewById(R.id.question_detail_edit));
        pickerView = inflater.inflate(R.layout.bbs_sub_category_classfiy_layout, null);
        gradeGridView = ((GridView) pickerView.findViewById(R.id.gv_first));
        subjectGridView = ((GridView) pickerView.findViewById(R.id.gv_second));

        // The picker layout has a third column; this screen hides it and uses only the grade and
        // subject grids.
        pickerView.findViewById(R.id.third_layout).setVisibility(View.GONE);
        pickerView.findViewById(R.id.picker_close_button).setOnClickListener(new CheckCloseClickListener(this));
        costPanelView = mActivity.getLayoutInflater().inflate(R.layout.floating_homework_cost, null);

        firstCheckBox = ((CheckBox) costPanelView.findViewById(R.id.homework_cost_checkbox));
        secondCheckBox = ((CheckBox) costPanelView.findViewById(R.id.homework_cost_checkbox_2));
        // Only the first cost row is used here, so the second panel is hidden and the cost text
        // starts at the same 80 the pay handler falls back to.
        costPanelView.findViewById(R.id.additional_cost_panel2).setVisibility(View.GONE);
        ((TextView) costPanelView.findViewById(R.id.homework_cost)).setText("80");
        confirmButton = (Button) costPanelView.findViewById(R.id.pay_button);
        cancelButton = (Button) costPanelView.findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        costPanelView.findViewById(R.id.get_more_region).setOnClickListener(this);
        itemListView = ((ListView) costPanelView.findViewById(R.id.action_panel_region));
        itemAdapter = new HomeworkListAdapter(this);
        itemListView.setAdapter(itemAdapter);
        gradeAdapter = new OptionListAdapter(mContext);
        subjectAdapter = new TextTagAdapter(mContext);
        gradeGridView.setAdapter(gradeAdapter);
        subjectGridView.setAdapter(subjectAdapter);
        gradeGridView.setSelector(R.drawable.setting_selector_shape);
        firstPhotoSlot = ((ImageView) findViewById(R.id.take_photo_button));
        secondPhotoSlot = ((ImageView) findViewById(R.id.photo_second_slot));
        thirdPhotoSlot = ((ImageView) findViewById(R.id.photo_third_slot));
        firstPhotoSlot.setOnClickListener(this);
        secondPhotoSlot.setOnClickListener(this);
        thirdPhotoSlot.setOnClickListener(this);

        // Only the first photo slot is shown at start; nothing in this class makes the other two
        // visible.
        secondPhotoSlot.setVisibility(View.INVISIBLE);
        thirdPhotoSlot.setVisibility(View.INVISIBLE);
        // Taps on the picker background go to DismissPopupClickListener.
        pickerView.setOnClickListener(new DismissPopupClickListener(this));
        GradeListLoader gradeListRequest = new GradeListLoader();
        gradeListRequest.loadGradeList("",
                        new SubjectListCallback(this),
                        CommonUtils.isNetworkAvailable(mContext));
        // Grade and subject taps are handled by listener objects that get this activity.
        gradeGridView.setOnItemClickListener(new SubjectItemClickListener(this));
        subjectGridView.setOnItemClickListener(new ChapterItemClickListener(this));
        initHomeworkChooser();
        loadHomework();
        // Runs after the requests start, so an anonymous user sees the login dialog at once while
        // the lists load.
        checkMembership();
        // The loader is created last in onCreate, and the photo loaders need it.
        imageLoader = new ImageLoader(mContext, mActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open until the user confirms
        // in the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExitDialog = true;
            showRechargeDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        user = BaseApplication.getUserAccount();
        if (user != null && "1".equals(user.getLoginState())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        // The balance is refreshed on every resume while an account is present so that a recharge
        // is taken into account before the next balance check on pay.
        loadBalance();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A frame animation must be started once the window has focus; starting it in onCreate
        // would show only its first frame.
        if (hasFocus) {
            ((AnimationDrawable) ((ImageView) findViewById(R.id.guideAnimationImage))
                            .getDrawable()).start();
        }
    }
}
