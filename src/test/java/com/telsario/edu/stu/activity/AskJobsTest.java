/*
 * Drives the ask-a-question and check-homework screens through the backend that the Server rule
 * starts. Each test signs in, reads prices from the backend's price list, and picks grade and
 * subject in a popup picker. It also adds photos from the album or camera and waits for each
 * upload to reach the backend. The helpers create real media-store rows and PNG files, so each
 * screen's result handler finds a readable picture at the path or URI it was given. Every job test
 * ends at submit, where the grade check shows its prompt, and assertNothingSent proves that no
 * question was stored and no money was taken. The later tests cover the signed-out, failed-pick,
 * failed-upload, no-grades and back-key paths.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.telsario.edu.stu.App;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.data.UserInfo;
import com.telsario.edu.stu.ui.FindTchFragment;
import com.telsario.edu.stu.widget.LoginDialog;
import com.telsario.stub.Backend;
import com.telsario.stub.Teachers;

/**
 * Asking a question and having homework checked, by any teacher (Home's centre menu) or by one (a
 * teacher's page). The grade list's id tag is blank, so every grade id is "" and each screen's
 * submit stops at its grade check: the jobs are tested up to that step.
 */
@RunWith(RobolectricTestRunner.class)
public class AskJobsTest {
	/**
	 * The rule starts a new backend before each test. After the test it waits for any plugin
	 * download to end and then stops the backend.
	 */
	@Rule
	public Server server = new Server();

	/** A 40x30 picture at the given path. */
	static void writePng(File file) throws Exception {
		// Creates the parent folders first, because a media-store DATA path or a camera output
		// path can point into a folder that does not exist yet, and FileOutputStream would fail
		// there.
		file.getParentFile().mkdirs();
		// The 40x30 size is not square, so the preview test can spot a rotated picture by its
		// swapped sides: 40x30 turns into 30x40.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Answers the screen's album request with a picture put into the device's media store. */
	static void pickFromAlbum(Activity screen) throws Exception {
		// Inserts a media-store row first so that its content URI resolves to a DATA path. The PNG
		// is then written at that path, so a screen reading through the URI finds a real picture.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (Cursor row = screen.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			row.moveToFirst();
			writePng(new File(row.getString(0)));
		}
		// The screen must already have started its pick request. getNextStartedActivityForResult
		// takes that request off the queue, so each call answers one request.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Delivers RESULT_OK with the content URI as data, as an album app would, so the screen's
		// onActivityResult handles the picked picture.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** Answers the screen's camera request, the camera having written its picture to the given file. */
	static void takePhoto(Activity screen) throws Exception {
		// The screen names its output file in EXTRA_OUTPUT. The picture is written there before
		// the result is sent, and the result carries no data, so the screen has to read the file
		// it named.
		Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The output extra is a file URI, so its path is the place on disk to write the picture.
		writePng(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
	}

	/** Taps a view of the popup the screen shows (after its half-second delay). */
	static void tapInPopup(int id) throws Exception {
		// Idles 600 ms of app time, just past the half-second delay, so the popup that App.popup
		// returns is the new one and not an earlier one.
		App.idle(600);
		App.popup().findViewById(id).performClick();
	}

	/** Waits for a grid's rows and taps the one at the position. */
	static void pick(AdapterView<?> grid, int position) throws Exception {
		// Grid rows arrive from the backend asynchronously, so a tap before the count passes the
		// position would hit a row that is not there yet. The id passed equals the position.
		Server.waitFor(() -> grid.getAdapter().getCount() > position);
		grid.performItemClick(null, position, position);
	}

	/**
	 * The grade lists hold Notice items whose body is the grade's name. This turns them into plain
	 * names for the list comparisons.
	 */
	static List<String> gradeNames(List grades) {
		List<String> names = new ArrayList<>();
		for (Object grade : grades) {
			names.add(((Notice) grade).getBody());
		}
		return names;
	}

	/**
	 * Adds the account with a balance of 100, which assertNothingSent later checks is unchanged.
	 * Then it starts Home past the guide and signs in through Home's own panel.
	 */
	HomeActivity signedIn() throws Exception {
		server.backend.accounts.add("amy", "pw1").balance = 100;
		HomeActivity home = App.home();
		App.signIn(home, "amy", "pw1");
		return home;
	}

	/**
	 * Opens 李老师's page from Home's find-teacher tab; the ask and check screens offer only the
	 * subject he teaches.
	 */
	static TchDetailActivity lisPage(HomeActivity home) throws Exception {
		// One-element arrays let the polling lambda record the list and row it finds, because a
		// lambda can only capture effectively final locals.
		final ListView[] list = new ListView[1];
		final int[] row = new int[1];
		// Polls until the find-teacher fragment has a view and its list holds the teacher's
		// UserInfo row. The instanceof check skips items of other types. If several rows match,
		// the last one found is used.
		Server.waitFor(() -> {
			for (Fragment f : home.getSupportFragmentManager().getFragments()) {
				if (f instanceof FindTchFragment && f.getView() != null) {
					ListView teachers = (ListView) f.getView().findViewById(R.id.list);
					for (int i = 0; teachers.getAdapter() != null && i < teachers.getAdapter().getCount(); i++) {
						Object item = teachers.getAdapter().getItem(i);
						if (item instanceof UserInfo && "李老师".equals(((UserInfo) item).getNickname())) {
							list[0] = teachers;
							row[0] = i;
						}
					}
				}
			}
			return list[0] != null;
		});
		// Tapping the row starts the teacher's page, and App.next waits for that start and builds
		// the page. The page loads its teacher later, so the wait on teacher keeps callers from
		// tapping its buttons too early.
		list[0].performItemClick(null, row[0], row[0]);
		TchDetailActivity page = App.next(TchDetailActivity.class);
		Server.waitFor(() -> page.teacher != null);
		return page;
	}

	/**
	 * Compares the stored question count with the count taken before the test. It also checks that
	 * the signed-in account's money still reads 100, so a submit that sent or charged anything
	 * fails here.
	 */
	void assertNothingSent(int questionsBefore) {
		assertEquals(questionsBefore, server.backend.questions.questions.size());
		assertEquals("100", BaseApplication.getUserAccount().getMoney());
	}

	// ------------------------------------------------------------------------------------ jobs

	@Test
	public void askAnyTeacherSignsInPicksGradeSubjectAndAlbumPhotoThenStopsAtTheBlankGradeId() throws Exception {
		// The account is added here instead of through signedIn, because this test signs in
		// through the ask screen's own login dialog.
		server.backend.accounts.add("amy", "pw1").balance = 100;
		// Only the photo price is set. The panel still shows 20 for video, as the check below
		// expects.
		server.backend.questions.prices.put("question/photo", 12);
		// Counted up front, because the backend may already hold questions before the test adds
		// any.
		int questions = server.backend.questions.questions.size();
		IAskActivity ask = App.fromMenu(App.home(), R.id.icon_ask, IAskActivity.class);
		// A signed-out user who opens the ask screen gets a LoginDialog right away, and the test
		// fills that dialog in instead of Home's panel.
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login instanceof LoginDialog && login.isShowing());
		((EditText) login.findViewById(R.id.account_input)).setText("amy");
		((EditText) login.findViewById(R.id.password_input)).setText("pw1");
		login.findViewById(R.id.login).performClick();
		// The dialog closes only after the sign-in reply has been handled on the UI thread.
		Server.waitFor(() -> !login.isShowing());
		// the answer panel's prices come from the price list
		Server.waitFor(() -> "12".equals(((TextView) ask.submitView.findViewById(R.id.text_image_count)).getText().toString()));
		assertEquals("20", ((TextView) ask.submitView.findViewById(R.id.text_video_count)).getText().toString());

		// Waits for the first grade's subjects, so the picker's grids have data before the picker
		// opens.
		Server.waitFor(() -> ask.subjectAdapter.getCount() > 0); // the first grade's subjects
		ask.findViewById(R.id.activity_iask_choice).performClick();
		View picker = ask.popupWindow.getContentView();
		// Index 1 in the grade grid and index 1 in the subject grid give the label checked below.
		pick((AdapterView<?>) picker.findViewById(R.id.popup_gv_grade), 1);
		pick((AdapterView<?>) picker.findViewById(R.id.popup_gv_subject), 1);
		assertEquals("二年级 数学", ask.gradeTextView.getText().toString());
		assertEquals("", ask.gradeId); // the grade id's tag is blank

		// no text and no photo: the grade check comes first, so the text prompt is never reached
		ask.findViewById(R.id.ibtn_submit_question).performClick();
		// The grade prompt appears even with no text and no photo, which shows that the grade
		// check runs before the others.
		assertEquals("请选择您所在的年级", ShadowToast.getTextOfLatestToast());

		((EditText) ask.findViewById(R.id.et_question_description)).setText("这道题怎么做？");
		// Tapping the empty photo slot opens the source popup. Once the slot holds a photo, the
		// same tap opens the preview instead.
		ask.findViewById(R.id.activity_iask_takephoto).performClick();
		tapInPopup(R.id.ibtn_selectPhoto);
		pickFromAlbum(ask);
		// pendingQuestionId stays empty until the upload reply arrives, and then holds the key the
		// backend stored the image under. The check below requires it to be the only upload.
		Server.waitFor(() -> !ask.pendingQuestionId.equals(""));
		assertEquals(List.of(ask.pendingQuestionId), new ArrayList<>(server.backend.uploads.images.keySet()));
		assertTrue(ask.photoImageView.getDrawable() instanceof BitmapDrawable);

		// stops here: the answer panel (answer type, price, packages, balance or recharge) never opens
		ask.findViewById(R.id.ibtn_submit_question).performClick();
		// The same prompt comes back with text and a photo in place, so the blank grade id alone
		// blocks the submit.
		assertEquals("请选择您所在的年级", ShadowToast.getTextOfLatestToast());
		// Idling past the popup delay shows that no answer panel was scheduled to open.
		App.idle(600);
		// popupWindow is still the photo-source popup here, and it must not be showing.
		assertTrue(!ask.popupWindow.isShowing());
		assertNothingSent(questions);
	}

	@Test
	public void askOneTeacherOffersHisGradesTakesACameraPhotoThenStopsAtTheBlankGradeId() throws Exception {
		// Sets only the video price, which the one-teacher screen shows on its answer panel.
		server.backend.questions.prices.put("question/video", 25);
		int questions = server.backend.questions.questions.size();
		// signedIn returns a signed-in Home, and lisPage waits until that teacher's page knows its
		// teacher.
		TchDetailActivity page = lisPage(signedIn());
		page.findViewById(R.id.rlAskToTch).performClick();
		IAskToTchActivity ask = App.next(IAskToTchActivity.class);
		// The grade grid is filled from the teacher's own grades, so only three grades appear and
		// not the full list.
		Server.waitFor(() -> ask.imageList.size() > 0);
		assertEquals(List.of("高一", "高二", "高三"), gradeNames(ask.imageList));
		Server.waitFor(() -> "25".equals(((TextView) ask.answerView.findViewById(R.id.text_video_count)).getText().toString()));

		// textList holds the subjects. It must be filled before the picker opens, or the subject
		// grid has nothing to tap.
		Server.waitFor(() -> ask.textList.size() > 0);
		ask.findViewById(R.id.gradepicker).performClick();
		View picker = ask.popupWindow.getContentView();
		// Grade index 2 and subject index 0. After the pick, only one subject is left in textList:
		// the one the teacher teaches.
		pick((AdapterView<?>) picker.findViewById(R.id.image_grid), 2);
		pick((AdapterView<?>) picker.findViewById(R.id.text_grid), 0);
		assertEquals(1, ask.textList.size());
		assertEquals("高三 语文", ask.tipView.getText().toString());
		assertEquals("", ask.gradeId);

		((EditText) ask.findViewById(R.id.question)).setText("浮力怎么算？");
		ask.findViewById(R.id.photo).performClick();
		tapInPopup(R.id.take_photo);
		// Camera route: the screen names its output file, and the helper writes the picture there
		// before answering.
		takePhoto(ask);
		// questionId holds the upload key once the picture is stored, and the backend must hold an
		// image under that key.
		Server.waitFor(() -> !ask.questionId.equals(""));
		assertTrue(server.backend.uploads.images.containsKey(ask.questionId));

		// Submit on this screen hits the same grade check as the any-teacher screen.
		ask.findViewById(R.id.submit).performClick();
		assertEquals("请选择您所在的年级", ShadowToast.getTextOfLatestToast());
		assertNothingSent(questions);
	}

	@Test
	public void checkHomeworkTakesThreePhotosPreviewsAndRotatesThenStopsAtTheBlankGradeId() throws Exception {
		// The check screen's cost panel shows the homework photo price from the price list, 60
		// here.
		server.backend.questions.prices.put("homework/photo", 60);
		int questions = server.backend.questions.questions.size();
		ICheckActivity check = App.fromMenu(signedIn(), R.id.icon_check, ICheckActivity.class);
		Server.waitFor(() -> "60".equals(((TextView) check.costPanelView.findViewById(R.id.homework_cost)).getText().toString()));

		Server.waitFor(() -> check.subjectAdapter.getCount() > 0);
		check.findViewById(R.id.grade_layout).performClick();
		View picker = check.popupWindow.getContentView();
		// Index 0 in the first grid and index 2 in the second give the first grade with English,
		// as the label shows.
		pick((AdapterView<?>) picker.findViewById(R.id.gv_first), 0);
		pick((AdapterView<?>) picker.findViewById(R.id.gv_second), 2);
		assertEquals("一年级 英语", check.gradeText.getText().toString());
		assertEquals("", check.gradeId);
		((EditText) check.findViewById(R.id.question_detail_edit)).setText("第3题对吗？");

		// each photo is uploaded as it is picked, and the next slot shows
		assertEquals(View.INVISIBLE, check.secondPhotoSlot.getVisibility());
		// Slot views in order: tapping slot i picks photo i+1. Photos 1 and 3 come from the album,
		// and photo 2 comes from the camera, chosen when i is 1.
		int[] slots = { R.id.take_photo_button, R.id.photo_second_slot, R.id.photo_third_slot };
		for (int i = 0; i < 3; i++) {
			check.findViewById(slots[i]).performClick();
			tapInPopup(i == 1 ? R.id.choose_from_camera_button : R.id.choose_local_button);
			if (i == 1) {
				takePhoto(check);
			} else {
				pickFromAlbum(check);
			}
			// After upload 1 or 2, the slot at that index becomes visible. The third upload has no
			// fourth slot to show, so the wait is on thirdPhotoPath instead. The copy into a final
			// local lets the lambda use it.
			int uploaded = i + 1;
			Server.waitFor(() -> uploaded == 3 ? !check.thirdPhotoPath.equals("")
					: check.findViewById(slots[uploaded]).getVisibility() == View.VISIBLE);
		}
		// The backend's upload keys must equal the three path fields in slot order. This
		// comparison needs the images map to iterate in the order the uploads arrived.
		assertEquals(new ArrayList<>(server.backend.uploads.images.keySet()), List.of(check.firstPhotoPath, check.secondPhotoPath, check.thirdPhotoPath));

		// a filled slot opens the preview of all three; rotating turns the shown picture
		check.findViewById(R.id.take_photo_button).performClick();
		App.idle(600);
		View preview = check.popupWindow.getContentView();
		ViewPager pager = (ViewPager) preview.findViewById(R.id.photo_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// The first page's bitmap is the 40x30 picture. After one right rotation it must be 30x40,
		// so its width and height swap.
		Bitmap before = ((BitmapDrawable) ((android.widget.ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
		preview.findViewById(R.id.rotate_right_button).performClick();
		Bitmap after = ((BitmapDrawable) ((android.widget.ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
		assertEquals(before.getWidth(), after.getHeight());
		assertEquals(before.getHeight(), after.getWidth());
		// Tapping the panel around the picture closes the preview popup.
		preview.findViewById(R.id.rotate_image_panel).performClick();
		assertTrue(!check.popupWindow.isShowing());

		check.findViewById(R.id.action_button).performClick();
		assertEquals("请选择您所在的年级", ShadowToast.getTextOfLatestToast());
		assertNothingSent(questions);
	}

	@Test
	public void checkWithOneTeacherOffersHisGradesAndHomeworkPriceThenStopsAtTheBlankGradeId() throws Exception {
		// The one-teacher check screen shows the homework photo price, 70 here, on its homework
		// panel.
		server.backend.questions.prices.put("homework/photo", 70);
		int questions = server.backend.questions.questions.size();
		TchDetailActivity page = lisPage(signedIn());
		page.findViewById(R.id.rlAskAndCheck).performClick();
		ICheckToTchActivity check = App.next(ICheckToTchActivity.class);
		// The intro joins the teacher's nickname with a fixed suffix, so the title that is already
		// part of the nickname appears twice.
		assertEquals("李老师老师将对你的作业进行解答", ((TextView) check.findViewById(R.id.textview_teacher_intro)).getText().toString());
		// As on the ask screen, the grade list holds only the teacher's grades.
		Server.waitFor(() -> check.gradeList.size() > 0);
		assertEquals(List.of("高一", "高二", "高三"), gradeNames(check.gradeList));
		Server.waitFor(() -> "70".equals(((TextView) check.homeworkSelectView.findViewById(R.id.tvPhotoPrice)).getText().toString()));

		Server.waitFor(() -> check.subjectList.size() > 0);
		check.findViewById(R.id.layout_grade).performClick();
		View picker = check.popupWindow.getContentView();
		// Index 0 in both grids gives the teacher's first grade and his one subject.
		pick((AdapterView<?>) picker.findViewById(R.id.gridview_grade), 0);
		pick((AdapterView<?>) picker.findViewById(R.id.gridview_subject), 0);
		assertEquals("高一 语文", check.titleTextView.getText().toString());
		assertEquals("", check.gradeId);

		((EditText) check.findViewById(R.id.edittext_question)).setText("作文帮我看看");
		check.findViewById(R.id.imageview_question_pic1).performClick();
		tapInPopup(R.id.button_album);
		pickFromAlbum(check);
		// photoUrlOne holds the stored upload key once the first photo is uploaded. The second
		// slot then shows for the next photo.
		Server.waitFor(() -> !check.photoUrlOne.equals(""));
		assertTrue(server.backend.uploads.images.containsKey(check.photoUrlOne));
		assertEquals(View.VISIBLE, check.photoSlotTwoView.getVisibility());

		// The post button is this screen's submit, and it stops at the same grade check.
		check.findViewById(R.id.button_post_header).performClick();
		assertEquals("请选择您所在的年级", ShadowToast.getTextOfLatestToast());
		assertNothingSent(questions);
	}

	// ------------------------------------------------------------------- rules and error paths

	@Test
	public void signedOutSubmittingAsksToSignInAgainAndClosingTheDialogLeavesTheScreen() throws Exception {
		// Opened from Home without signing in, so the check screen shows a login dialog at once.
		ICheckActivity check = App.fromMenu(App.home(), R.id.icon_check, ICheckActivity.class);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first instanceof LoginDialog && first.isShowing());
		// Submitting while still signed out makes a second, new LoginDialog instead of reusing the
		// first.
		check.findViewById(R.id.action_button).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue(second != first && second instanceof LoginDialog && second.isShowing());
		// Closing that dialog also finishes the screen.
		second.findViewById(R.id.close_login).performClick();
		assertTrue(check.isFinishing());
	}

	@Test
	public void aPhotoCanBeDeletedFromItsPreviewAndAFailedPickOrUploadIsReported() throws Exception {
		// A signed-in user is needed here so that the picked picture is uploaded.
		IAskActivity ask = App.fromMenu(signedIn(), R.id.icon_ask, IAskActivity.class);
		ask.findViewById(R.id.activity_iask_takephoto).performClick();
		tapInPopup(R.id.ibtn_selectPhoto);
		pickFromAlbum(ask);
		Server.waitFor(() -> !ask.pendingQuestionId.equals(""));

		// tapping the photo previews it; deleting it leaves no photo
		ask.findViewById(R.id.activity_iask_takephoto).performClick();
		// Idles past the popup delay. A filled slot shows the photo preview, and its delete button
		// clears both the pending key and the image view's bitmap.
		App.idle(600);
		assertTrue(ask.popupWindow.getContentView().findViewById(R.id.image_photo_view) != null);
		ask.popupWindow.getContentView().findViewById(R.id.activity_dialog_photo_delete).performClick();
		assertEquals("", ask.pendingQuestionId);
		assertNull(((BitmapDrawable) ask.photoImageView.getDrawable()).getBitmap());

		// an album that answers without a picture
		ask.findViewById(R.id.activity_iask_takephoto).performClick();
		tapInPopup(R.id.ibtn_selectPhoto);
		// A RESULT_OK with null data stands for an album that returned no picture. The screen
		// shows its address-error toast and keeps no photo.
		shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("图片地址加载出错", ShadowToast.getTextOfLatestToast());

		// the upload fails: the picture is not kept for the question
		server.backend.stop();
		try {
			ask.findViewById(R.id.activity_iask_takephoto).performClick();
			tapInPopup(R.id.ibtn_selectPhoto);
			pickFromAlbum(ask);
			App.waitForToast("图片加载出错");
			assertEquals("", ask.pendingQuestionId);
		} finally {
			// A new backend replaces the stopped one in finally, so the rule's after() still has a
			// backend to stop, even if an assertion above failed.
			server.backend = new Backend().start();
		}
	}

	@Test
	public void aTeacherWithoutGradesOffersEveryGradeToAskAndCheck() throws Exception {
		// Clears the teacher's grades in the backend, so both one-teacher screens have no grades
		// of his to offer.
		for (Teachers.Teacher teacher : server.backend.teachers.teachers.values()) {
			if ("李老师".equals(teacher.nickname)) {
				teacher.grades.clear();
			}
		}
		TchDetailActivity page = lisPage(signedIn());
		page.findViewById(R.id.rlAskToTch).performClick();
		IAskToTchActivity ask = App.next(IAskToTchActivity.class);
		Server.waitFor(() -> ask.textList.size() > 0);
		// With no teacher grades, the screen falls back to all 12 grades.
		assertEquals(12, ask.imageList.size());
		// The teacher page is still built behind the ask screen, so its second button can be
		// tapped directly.
		page.findViewById(R.id.rlAskAndCheck).performClick();
		ICheckToTchActivity check = App.next(ICheckToTchActivity.class);
		Server.waitFor(() -> check.subjectList.size() > 0);
		assertEquals(12, check.gradeList.size());
	}

	@Test
	public void backAsksWhetherToGiveUpTheQuestionAndConfirmingLeaves() throws Exception {
		IAskActivity ask = App.fromMenu(signedIn(), R.id.icon_ask, IAskActivity.class);
		// A full down-and-up pair is dispatched so the screen's back handling runs. It asks for
		// confirmation instead of finishing.
		ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(!ask.isFinishing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定放弃本次提问？", ((TextView) dialog.findViewById(R.id.activity_dialog_recharge_text)).getText().toString());
		// Cancel closes the dialog and leaves the question in progress.
		dialog.findViewById(R.id.activity_dialog_recharge_cancel).performClick();
		assertTrue(!dialog.isShowing() && !ask.isFinishing());
		// This view opens the dialog again, and its other button confirms, which finishes the
		// screen.
		ask.findViewById(R.id.activity_iask_mv_recharge).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.activity_dialog_recharge_recharge).performClick();
		assertTrue(ask.isFinishing());
	}
}
