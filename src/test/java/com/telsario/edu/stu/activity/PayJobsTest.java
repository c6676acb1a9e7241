/*
 * Drives the app's recharge, package-purchase and carrier-monthly screens under Robolectric
 * against the backend held by the Server rule, checking orders, toasts, sent texts, started
 * intents and balances. Helpers build each starting state: a SIM's subscriber id, a signed-in
 * account with a bean balance, or the recharge hub. Each test then taps through a screen and waits
 * for the order the app posts. It marks that order paid on the backend or leaves it unpaid, and
 * checks what the screen does next. Waits poll with Server.waitFor, and later also idles the app
 * between polls. Static SDK and SMS state is reset after each test.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import com.telsario.edu.stu.App;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.pay.PayConfirmDialog;
import com.telsario.stub.Payments;
import com.telsario.stub.Questions;

import mm.purchasesdk.Purchase;

/**
 * The DeviceBroadcasts shadow replaces Robolectric's context shadow for every test here, so plain
 * sendBroadcast calls that reach the context implementation go through its override.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayJobsTest.DeviceBroadcasts.class)
public class PayJobsTest {
	/**
	 * As on a device, a plain broadcast reaches its receivers with the result code RESULT_OK
	 * (Robolectric gives 0).
	 */
	@Implements(className = ShadowContextImpl.CLASS_NAME)
	public static class DeviceBroadcasts extends ShadowContextImpl {
		/**
		 * The shadowed context. Calling sendOrderedBroadcast on it, a different method from the
		 * one overridden, does not re-enter this override.
		 */
		@RealObject
		Context real;

		@Implementation
		@Override
		protected void sendBroadcast(Intent intent) {
			// An ordered broadcast is the send that takes an initial result code. The nulls leave
			// out the permission, final receiver, scheduler, initial data and extras, so receivers
			// get the intent with RESULT_OK.
			real.sendOrderedBroadcast(intent, null, null, null, Activity.RESULT_OK, null, null);
		}
	}

	@Rule
	public Server server = new Server();

	@After
	public void reset() {
		// Purchase keeps its paid flag statically, so a test that sets it true would otherwise
		// make the next test's purchases succeed.
		Purchase.setPaid(false);
		// The shadow keeps the last sent text across tests. Clearing it means a later wait for a
		// non-null message is met only by that test's own send.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	/** Waits, letting app time pass, until the condition holds. */
	static void later(Callable<Boolean> condition) throws Exception {
		// Each check first idles the app for 200 ms, so results the app reaches only after its own
		// delays or retries can show up between checks.
		Server.waitFor(() -> {
			App.idle(200);
			return condition.call();
		});
	}

	/** A SIM of the carrier: "00" China Mobile, "01" Unicom, "03" Telecom. */
	static void sim(String mnc) {
		// Example: sim("01") sets the subscriber id "460" + "01" + "1234567890", 15 digits, with
		// the carrier code right after the first three.
		TelephonyManager manager = (TelephonyManager) App.app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(manager).setSubscriberId("460" + mnc + "1234567890");
	}

	/** Home, with a user holding the beans signed in. */
	HomeActivity signedIn(int beans) throws Exception {
		// The account is added to the backend before App.home, so the sign-in that follows finds
		// it. Its balance is the bean count the screens read.
		server.backend.accounts.add("xiaoming", "123456").balance = beans;
		HomeActivity home = App.home();
		App.signIn(home, "xiaoming", "123456");
		return home;
	}

	/** Signs in a user holding the beans and opens a row of Home's personal-centre page. */
	HomeActivity centre(int beans, int row) throws Exception {
		HomeActivity home = App.center(signedIn(beans));
		// The clicked row opens its page; callers take that screen with App.next.
		home.findViewById(row).performClick();
		return home;
	}

	/** The activity the app starts next (another app's screen). */
	static Intent waitStarted() throws Exception {
		// A one-element array, since the lambda cannot assign a local. getNextStartedActivity
		// removes the intent it returns, so each call consumes one started screen.
		final Intent[] started = new Intent[1];
		Server.waitFor(() -> (started[0] = shadowOf(App.app()).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Tells the screen the user came back to it from another app. */
	static void comeBack(Activity screen) {
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		// This is the same callback order as returning from another app: pause, stop, restart,
		// start, resume. Code in any of these hooks then runs as it would on a device.
		instrumentation.callActivityOnPause(screen);
		instrumentation.callActivityOnStop(screen);
		instrumentation.callActivityOnRestart(screen);
		instrumentation.callActivityOnStart(screen);
		instrumentation.callActivityOnResume(screen);
	}

	/** The recharge hub, from the centre page of a signed-in user. */
	RechargeActivity hub(int beans) throws Exception {
		centre(beans, R.id.rlRecharge);
		RechargeActivity hub = App.next(RechargeActivity.class);
		// Gives the hub's tabs and channel rows time to settle before callers check their
		// visibility.
		App.idle(100);
		return hub;
	}

	/** The user's only order, once the app has made it. */
	Payments.Order order() throws Exception {
		// Waits for exactly one order. If a second order appeared first, the count would pass 1
		// and this wait would not be met.
		Server.waitFor(() -> server.backend.payments.orders.size() == 1);
		return server.backend.payments.orders.values().iterator().next();
	}

	@Test
	public void theCheckScreensLowBalanceDialogOpensTheRechargeHubAndItsTabs() throws Exception {
		// Ten beans is less than the check costs, so paying brings up the low-balance dialog
		// asserted below.
		ICheckActivity check = App.fromMenu(signedIn(10), R.id.icon_check, ICheckActivity.class);
		Server.waitFor(() -> check.gradeAdapter.getCount() > 0 && check.priceList.size() > 0);
		check.findViewById(R.id.grade_layout).performClick();
		((GridView) check.popupWindow.getContentView().findViewById(R.id.gv_first)).performItemClick(null, 0, 0);
		// Subjects load only after a grade is picked, so the second grid is read after this wait.
		Server.waitFor(() -> check.subjectAdapter.getCount() > 0);
		((GridView) check.popupWindow.getContentView().findViewById(R.id.gv_second)).performItemClick(null, 0, 0);
		((EditText) check.findViewById(R.id.question_detail_edit)).setText("请检查我的作业");
		check.findViewById(R.id.action_button).performClick();
		// Gives the app a second after submitting before the cost panel's pay button is pressed.
		App.idle(1000);
		check.costPanelView.findViewById(R.id.pay_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您的魔豆少于支付金额，请及时充值！", ((TextView) dialog.findViewById(R.id.cost_hint_text)).getText().toString());
		dialog.findViewById(R.id.recharge_button).performClick();

		RechargeActivity hub = App.next(RechargeActivity.class);
		App.idle(100);
		// With no SIM set, the zfbpay row shows and the mm row stays hidden.
		assertEquals(View.VISIBLE, hub.findViewById(R.id.zfbpay_layout).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.mm_pay_layout).getVisibility());
		// The calendar button is not clickable on the recharge tab and becomes clickable on the
		// record tab.
		assertFalse(hub.calendarButton.isClickable());
		hub.findViewById(R.id.tab_record).performClick();
		App.idle(100);
		assertTrue(hub.calendarButton.isClickable());
		assertTrue(hub.fragmentManager.findFragmentByTag("RechargeRecordFragment").isVisible());
		hub.findViewById(R.id.tab_counsume).performClick();
		App.idle(100);
		assertTrue(hub.fragmentManager.findFragmentByTag("ConsumptionFragment").isVisible());
		// Switching tabs hides the previous tab's fragment, so only the chosen one is visible.
		assertFalse(hub.fragmentManager.findFragmentByTag("RechargeRecordFragment").isVisible());
		hub.findViewById(R.id.tab_recharge).performClick();
		App.idle(100);
		assertTrue(hub.fragmentManager.findFragmentByTag("RechargeFragment").isVisible());
	}

	@Test
	public void mmPhoneBill() throws Exception {
		// "00" makes the hub show the mm row once it has read the SIM, hence the wait below.
		sim("00");
		RechargeActivity hub = hub(0);
		Server.waitFor(() -> hub.findViewById(R.id.mm_pay_layout).getVisibility() == View.VISIBLE);
		hub.findViewById(R.id.mm_pay_layout).performClick();
		MmPayActivity mm = App.next(MmPayActivity.class);
		GridView grid = (GridView) mm.findViewById(R.id.pay_items);
		// Two amounts are offered; item 0 makes an order of "300".
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		// Set before submit so the purchase SDK reports the bill paid. Unset, the app shows its
		// failure toast, as the failure test shows.
		Purchase.setPaid(true);
		mm.findViewById(R.id.submit_btn).performClick();
		Payments.Order order = order();
		assertEquals("300", order.amount);
		// The trade number "MM" + id reaching the backend shows the app has passed the SDK step.
		// The order is marked paid only after that.
		Server.waitFor(() -> order.tradeNo.equals("MM" + order.id));
		server.backend.payments.markPaid(order.id);
		// later, not a plain wait, because the screen closes only once its polling, which needs
		// app time, sees the paid order.
		later(() -> mm.isFinishing());
		assertEquals("充值成功", App.toast());
		assertEquals(Activity.RESULT_OK, shadowOf(mm).getResultCode());
		// Starting from 0 beans, the balance becomes 300, the order's amount.
		assertEquals("300", BaseApplication.getUserAccount().getMoney());
	}

	@Test
	public void smsRecharge() throws Exception {
		sim("00");
		hub(0).findViewById(R.id.sms_pay_layout).performClick();
		SMSActivity sms = App.next(SMSActivity.class);
		GridView grid = (GridView) sms.findViewById(R.id.gvfeevalue);
		// Two amounts; item 1 makes an order of "500".
		Server.waitFor(() -> grid.getAdapter().getCount() == 2);
		grid.performItemClick(null, 1, 1);
		sms.findViewById(R.id.submit_btn).performClick();
		Payments.Order order = order();
		assertEquals("500", order.amount);
		// The text goes out only after the order exists. Its body carries "MD" + the order id.
		Server.waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10658000", sent.getDestinationAddress());
		assertEquals("MD" + order.id, sent.getText());
		server.backend.payments.markPaid(order.id);
		// Fires the sent-confirmation PendingIntent with RESULT_OK, as the radio would after
		// sending. The order is marked paid first, so the app finds it paid when it checks.
		sent.getSentIntent().send(App.app(), Activity.RESULT_OK, null);
		later(() -> sms.isFinishing());
		assertEquals("充值成功", App.toast());
		assertEquals("500", BaseApplication.getUserAccount().getMoney());
	}

	@Test
	public void pzPay() throws Exception {
		hub(0).findViewById(R.id.pz_pay_layout).performClick();
		PzPayActivity pz = App.next(PzPayActivity.class);
		GridView grid = (GridView) pz.findViewById(R.id.pay_items);
		// Four amounts; item 2 makes an order of "1000". The confirm dialog shows it as "10元",
		// that is 1000 / 100 = 10.
		Server.waitFor(() -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, 2, 2);
		pz.findViewById(R.id.submit_btn).performClick();
		Payments.Order order = order();
		assertEquals("1000", order.amount);
		Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("10元", ((TextView) confirm.findViewById(R.id.fee)).getText().toString());
		server.backend.payments.markPaid(order.id);
		// Confirming makes the backend's order record a pay request, seen in payRequested. The
		// order is marked paid beforehand.
		confirm.findViewById(R.id.ok).performClick();
		Server.waitFor(() -> pz.isFinishing());
		assertTrue(order.payRequested);
		// This channel ends with a toast to check later rather than the success toast.
		assertEquals("充值完成，稍后请查询到账情况。", App.toast());
	}

	@Test
	public void alipay() throws Exception {
		hub(0).findViewById(R.id.zfbpay_layout).performClick();
		ZFBPayActivity zfb = App.next(ZFBPayActivity.class);
		GridView grid = (GridView) zfb.findViewById(R.id.pay_items);
		Server.waitFor(() -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, 0, 0);
		zfb.findViewById(R.id.submit_btn).performClick();
		Payments.Order order = order();
		// Submitting starts an activity whose data is the order's pay-page URL, ending in the
		// order id.
		Intent page = waitStarted();
		assertEquals("http://api.orders.example/Pay/Page.aspx?orderid=" + order.id, page.getDataString());
		server.backend.payments.markPaid(order.id);
		// The user returns from the page, and the screen then finds the order already paid.
		comeBack(zfb);
		Server.waitFor(() -> zfb.isFinishing());
		assertEquals("充值成功", App.toast());
		// Item 0 here is 100 beans, added to a balance of 0.
		assertEquals("100", BaseApplication.getUserAccount().getMoney());
	}

	@Test
	public void woPlus() throws Exception {
		// "01" shows the wo row and hides the mm row.
		sim("01");
		RechargeActivity hub = hub(0);
		Server.waitFor(() -> hub.findViewById(R.id.wo_pay_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, hub.findViewById(R.id.mm_pay_layout).getVisibility());
		hub.findViewById(R.id.wo_pay_layout).performClick();
		WoplusActivity wo = App.next(WoplusActivity.class);
		((GridView) wo.findViewById(R.id.pay_items)).performItemClick(null, 1, 1);
		wo.findViewById(R.id.submit_btn).performClick();
		Payments.Order order = order();
		// The merchant field tells the channels apart: this order carries "2937", the rdo order
		// below "81120".
		assertEquals("2937", order.merchant);
		// As with mm, the trade number "WO" + id shows the app passed its carrier step before the
		// order is marked paid.
		Server.waitFor(() -> order.tradeNo.equals("WO" + order.id));
		server.backend.payments.markPaid(order.id);
		later(() -> wo.isFinishing());
		assertEquals("充值成功", App.toast());
	}

	@Test
	public void rdoPhoneBillStartedDirectly() throws Exception {
		signedIn(0);
		// Opened by intent after sign-in, not through the hub.
		RdoPayActivity rdo = (RdoPayActivity) App.open(new Intent(App.app(), RdoPayActivity.class));
		GridView grid = (GridView) rdo.findViewById(R.id.pay_items);
		Server.waitFor(() -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, 1, 1);
		rdo.findViewById(R.id.recharge_button).performClick();
		rdo.phoneInput.setText("13800138000");
		// Asking for a code fills the screen's token once the backend answers. The code itself is
		// read from the backend's sentCodes for that number.
		rdo.codeButton.performClick();
		Server.waitFor(() -> !rdo.token.isEmpty());
		rdo.codeInput.setText(server.backend.payments.sentCodes.get("13800138000"));
		rdo.verifyButton.performClick();
		Payments.Order order = order();
		// Item 1 is "500".
		assertEquals("500", order.amount);
		assertEquals("81120", order.merchant);
		App.waitForToast("支付请求已提交，稍后请查询到账情况。");
		// The order stays unpaid, yet the screen shows a submitted toast without waiting for
		// payment.
		assertFalse(order.paid);
	}

	@Test
	public void wechatStartedDirectlyOpensTheOrdersPayPage() throws Exception {
		signedIn(0);
		// With a package of this name installed, the tap makes an order. Without it, the screen
		// shows a version toast and makes none, as rdoAndWechatChecks shows.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(App.app().getPackageManager()).installPackage(wechat);
		WxPayActivity wx = (WxPayActivity) App.open(new Intent(App.app(), WxPayActivity.class));
		GridView grid = (GridView) wx.findViewById(R.id.pay_items);
		Server.waitFor(() -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, 3, 3);
		wx.findViewById(R.id.recharge_button).performClick();
		Payments.Order order = order();
		// Item 3 is "3000". The screen then opens the order's pay page, as the zfb screen does.
		assertEquals("3000", order.amount);
		assertEquals("http://api.orders.example/Pay/Page.aspx?orderid=" + order.id, waitStarted().getDataString());
	}

	@Test
	public void buyAPackageWithBeansThenSeeItInMyPackages() throws Exception {
		// 500 beans; package 0 costs 300, so 200 remain, as asserted below.
		centre(500, R.id.rlBuyMonthly);
		MonthlyActivity monthly = App.next(MonthlyActivity.class);
		GridView grid = (GridView) monthly.findViewById(R.id.grid_package);
		Server.waitFor(() -> grid.getAdapter().getCount() == 2);
		grid.performItemClick(null, 0, 0);
		monthly.findViewById(R.id.submit_btn).performClick();
		App.waitForToast("购买成功");
		assertEquals(200, server.backend.accounts.users.get("xiaoming").balance);
		// The my-packages tab then lists the bought package as one card.
		monthly.findViewById(R.id.rbMyMonthly).performClick();
		App.idle(100);
		ListView cards = (ListView) monthly.findViewById(R.id.listview);
		Server.waitFor(() -> cards.getAdapter().getCount() == 1);
		// getView with a null convertView builds a fresh row from the adapter, so its labels can
		// be read.
		View row = cards.getAdapter().getView(0, null, cards);
		assertEquals("普通包月", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("剩余30次", ((TextView) row.findViewById(R.id.countLabel)).getText().toString());
	}

	@Test
	public void carrierMonthlyOrderAndCancelStartedDirectly() throws Exception {
		sim("00");
		signedIn(0);
		MonthlyPaymentActivity order = (MonthlyPaymentActivity) App.open(new Intent(App.app(), MonthlyPaymentActivity.class));
		// With a SIM set, the carrier is known and the carrier choice stays hidden.
		assertEquals(View.GONE, order.findViewById(R.id.operator_select_group).getVisibility());
		// Six provinces come from the backend. Picking index 0 loads the service shown in the
		// title.
		Server.waitFor(() -> order.provinceAdapter.getCount() == 6);
		order.findViewById(R.id.edit_province).performClick();
		((ListView) order.popupWindow.getContentView().findViewById(R.id.spinner_list)).performItemClick(null, 0, 0);
		Server.waitFor(() -> order.serviceInfo != null);
		assertEquals("移动包月：10元/月", order.titleText.getText().toString());
		order.actionButton.performClick();
		// Choosing SMS starts the platform's SMS screen with a smsto: URI and a body, rather than
		// sending from the app.
		ShadowDialog.getLatestDialog().findViewById(R.id.select_sms).performClick();
		Intent sms = waitStarted();
		assertEquals("smsto:10658001", sms.getDataString());
		assertEquals("KTm1", sms.getStringExtra("sms_body"));
		// Coming back raises a notice dialog, and its positive button closes the order screen.
		comeBack(order);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Server.waitFor(() -> order.isFinishing());

		// The cancel screen reads the same service: the same number, and a body starting "TD"
		// where ordering used "KT".
		CancelMonthlyActivity cancel = (CancelMonthlyActivity) App.open(new Intent(App.app(), CancelMonthlyActivity.class));
		Server.waitFor(() -> cancel.serviceInfo != null);
		cancel.sendButton.performClick();
		Intent unsubscribe = waitStarted();
		assertEquals("smsto:10658001", unsubscribe.getDataString());
		assertEquals("TDm1", unsubscribe.getStringExtra("sms_body"));
	}

	@Test
	public void recordsAndConsumptionByMonth() throws Exception {
		RechargeActivity hub = hub(0);
		// Time.month counts from 0, hence the + 1 in the date string.
		Time today = new Time();
		today.setToNow();
		Questions.Question now = server.backend.questions.ask("xiaoming", "question", "本月", "");
		now.fee = 10;
		now.addTime = String.format("%d-%02d-01 08:00:00", today.year, today.month + 1);
		// 21 older questions at fee 20 each, dated March of last year, total 21 × 20 = 420.
		for (int i = 0; i < 21; i++) {
			Questions.Question old = server.backend.questions.ask("xiaoming", "question", "题" + i, "");
			old.fee = 20;
			old.addTime = (today.year - 1) + "-03-05 10:00:00";
		}
		hub.findViewById(R.id.tab_record).performClick();
		App.idle(100);
		ListView records = (ListView) hub.fragmentManager.findFragmentByTag("RechargeRecordFragment").getView()
				.findViewById(R.id.listview);
		// The records loader's URL is blank: no records come, and "load more" goes.
		Server.waitFor(() -> records.getFooterViewsCount() == 0);
		assertEquals(0, records.getAdapter().getCount());

		hub.findViewById(R.id.tab_counsume).performClick();
		App.idle(100);
		View consumption = hub.fragmentManager.findFragmentByTag("ConsumptionFragment").getView();
		ListView list = (ListView) consumption.findViewById(R.id.calendar_list);
		TextView total = (TextView) consumption.findViewById(R.id.count_text);
		// The consumption tab opens on the current month: one question, total 10.
		Server.waitFor(() -> "10".equals(total.getText().toString()));
		assertEquals(1, list.getAdapter().getCount());
		hub.calendarButton.performClick();
		View picker = App.popup();
		((ListView) picker.findViewById(R.id.lv_year)).performItemClick(null, 1, 1);
		((ListView) picker.findViewById(R.id.lv_month)).performItemClick(null, 2, 2);
		// Year index 1 and month index 2 pick the month of the 21 older questions, since the total
		// then reads 420.
		Server.waitFor(() -> "420".equals(total.getText().toString()));
		assertEquals(21, list.getAdapter().getCount());
		// One footer while more might follow. Scrolling to the end loads again, finds nothing new
		// and removes the footer, and the count stays 21.
		assertEquals(1, list.getFooterViewsCount());
		App.scrollToEnd(list);
		Server.waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals(21, list.getAdapter().getCount());
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void channelsAreOfferedByTheSimsCarrierAndTheServersAmounts() throws Exception {
		// "03" hides both the mm and wo rows.
		sim("03");
		// With pzpay removed from the backend's channels, the pz screen closes itself with its
		// not-supported toast.
		server.backend.payments.channels.remove("pzpay");
		RechargeActivity hub = hub(0);
		assertEquals(View.GONE, hub.findViewById(R.id.mm_pay_layout).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.wo_pay_layout).getVisibility());
		hub.findViewById(R.id.sms_pay_layout).performClick();
		SMSActivity sms = App.next(SMSActivity.class);
		// The SMS screen closes itself for this SIM's carrier.
		Server.waitFor(() -> sms.isFinishing());
		assertEquals("抱歉，暂不支持电信用户", App.toast());
		hub.findViewById(R.id.pz_pay_layout).performClick();
		PzPayActivity pz = App.next(PzPayActivity.class);
		Server.waitFor(() -> pz.isFinishing());
		assertEquals("暂不支持此充值方式！", App.toast());
	}

	@Test
	public void mmWithoutAnAmountABillTheSdkDeclinesOrAnOrderNeverPaid() throws Exception {
		sim("00");
		RechargeActivity hub = hub(0);
		Server.waitFor(() -> hub.findViewById(R.id.mm_pay_layout).getVisibility() == View.VISIBLE);
		hub.findViewById(R.id.mm_pay_layout).performClick();
		MmPayActivity mm = App.next(MmPayActivity.class);
		// Submitting with no amount chosen shows a toast and makes no order.
		mm.findViewById(R.id.submit_btn).performClick();
		assertEquals("请选择充值金额", App.toast());
		((GridView) mm.findViewById(R.id.pay_items)).performItemClick(null, 1, 1);
		// Purchase is not yet paid, so the SDK declines and the button is enabled again for
		// another try.
		mm.findViewById(R.id.submit_btn).performClick();
		App.waitForToast("支付失败，稍后请重试或选用其它充值方式！");
		assertTrue(mm.findViewById(R.id.submit_btn).isEnabled());

		// Now the SDK approves, but the order is never marked paid on the backend.
		Purchase.setPaid(true);
		mm.findViewById(R.id.submit_btn).performClick();
		later(() -> "充值失败，如有疑问请联系客服".equals(App.toast()));
		// retryCount ends at 6 with the order unpaid; the screen stays open and the balance stays
		// 0.
		assertEquals(6, mm.retryCount);
		assertFalse(mm.isFinishing());
		assertEquals("0", BaseApplication.getUserAccount().getMoney());
	}

	@Test
	public void smsNotSentOrNeverPaid() throws Exception {
		sim("00");
		hub(0).findViewById(R.id.sms_pay_layout).performClick();
		SMSActivity sms = App.next(SMSActivity.class);
		GridView grid = (GridView) sms.findViewById(R.id.gvfeevalue);
		Server.waitFor(() -> grid.getAdapter().getCount() == 2);
		grid.performItemClick(null, 0, 0);
		sms.findViewById(R.id.submit_btn).performClick();
		Server.waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
		// RESULT_ERROR_NO_SERVICE as the send result makes the app show its send-failure toast.
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
				.send(App.app(), SmsManager.RESULT_ERROR_NO_SERVICE, null);
		App.waitForToast("短信发送失败，稍后请重试或选用其它充值方式！");

		// Cleared so the next wait is met by the second send, not the first.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		sms.findViewById(R.id.submit_btn).performClick();
		Server.waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
				.send(App.app(), Activity.RESULT_OK, null);
		// The second text is reported sent, but the order is never marked paid.
		later(() -> "充值失败，如有疑问请联系客服".equals(App.toast()));
		assertFalse(sms.isFinishing());
		assertEquals("0", BaseApplication.getUserAccount().getMoney());
	}

	@Test
	public void pzCancelledOrNotPaid() throws Exception {
		hub(0).findViewById(R.id.pz_pay_layout).performClick();
		PzPayActivity pz = App.next(PzPayActivity.class);
		GridView grid = (GridView) pz.findViewById(R.id.pay_items);
		Server.waitFor(() -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, 0, 0);
		pz.findViewById(R.id.submit_btn).performClick();
		Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog);
		// Cancelling the confirm dialog gives the failure toast.
		ShadowDialog.getLatestDialog().cancel();
		App.waitForToast("充值失败");

		pz.findViewById(R.id.submit_btn).performClick();
		// isShowing is also required, since the latest dialog could still be the one cancelled on
		// the first try.
		Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		// Drops the toasts shown so far, leaving those that follow the confirm click.
		ShadowToast.reset();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		App.waitForToast("充值失败");
		assertFalse(pz.isFinishing());
		// The second order, from the retry: a pay request was made but it was left unpaid, so the
		// screen shows failure and stays open.
		Payments.Order second = (Payments.Order) server.backend.payments.orders.values().toArray()[1];
		assertTrue(second.payRequested);
		assertFalse(second.paid);
	}

	@Test
	public void alipayNotPaidInTheBrowser() throws Exception {
		hub(0).findViewById(R.id.zfbpay_layout).performClick();
		ZFBPayActivity zfb = App.next(ZFBPayActivity.class);
		GridView grid = (GridView) zfb.findViewById(R.id.pay_items);
		Server.waitFor(() -> grid.getAdapter().getCount() == 4);
		zfb.findViewById(R.id.submit_btn).performClick();
		assertEquals("请选择充值金额", App.toast());
		grid.performItemClick(null, 0, 0);
		zfb.findViewById(R.id.submit_btn).performClick();
		waitStarted();
		// Returning with the order unpaid gives the not-found toast and leaves the screen open.
		comeBack(zfb);
		App.waitForToast("暂未查询到支付结果，如已支付请稍后查询充值记录");
		assertFalse(zfb.isFinishing());
	}

	@Test
	public void woPlusNeverPaid() throws Exception {
		sim("01");
		RechargeActivity hub = hub(0);
		Server.waitFor(() -> hub.findViewById(R.id.wo_pay_layout).getVisibility() == View.VISIBLE);
		hub.findViewById(R.id.wo_pay_layout).performClick();
		WoplusActivity wo = App.next(WoplusActivity.class);
		((GridView) wo.findViewById(R.id.pay_items)).performItemClick(null, 0, 0);
		wo.findViewById(R.id.submit_btn).performClick();
		// The order is never marked paid; polling stops at 6 tries and the button is enabled
		// again.
		later(() -> "充值失败，如有疑问请联系客服".equals(App.toast()));
		assertEquals(6, wo.retryCount);
		assertFalse(order().paid);
		assertTrue(wo.findViewById(R.id.submit_btn).isEnabled());
	}

	@Test
	public void rdoAndWechatChecks() throws Exception {
		signedIn(0);
		RdoPayActivity rdo = (RdoPayActivity) App.open(new Intent(App.app(), RdoPayActivity.class));
		GridView grid = (GridView) rdo.findViewById(R.id.pay_items);
		Server.waitFor(() -> grid.getAdapter().getCount() == 4);
		rdo.findViewById(R.id.recharge_button).performClick();
		assertEquals("请选择充值金额", App.toast());
		grid.performItemClick(null, 0, 0);
		rdo.findViewById(R.id.recharge_button).performClick();
		// Seven digits, which the screen rejects before asking for a code.
		rdo.phoneInput.setText("1380013");
		rdo.codeButton.performClick();
		assertEquals("输入的手机号有误或不是移动号码！", App.toast());
		rdo.phoneInput.setText("13800138000");
		rdo.codeButton.performClick();
		Server.waitFor(() -> !rdo.token.isEmpty());
		// A code that differs from the one the backend sent, so no order is created.
		rdo.codeInput.setText("000000");
		rdo.verifyButton.performClick();
		App.waitForToast("验证码错误");
		assertTrue(server.backend.payments.orders.isEmpty());

		WxPayActivity wx = (WxPayActivity) App.open(new Intent(App.app(), WxPayActivity.class));
		GridView amounts = (GridView) wx.findViewById(R.id.pay_items);
		Server.waitFor(() -> amounts.getAdapter().getCount() == 4);
		amounts.performItemClick(null, 0, 0);
		// No package is installed here, so the screen refuses before making an order.
		wx.findViewById(R.id.recharge_button).performClick();
		assertEquals("请安转6.0.2及以上版本微信客户端!", App.toast());
		assertTrue(server.backend.payments.orders.isEmpty());
	}

	@Test
	public void packagesNeedAChoiceAndEnoughBeans() throws Exception {
		centre(500, R.id.rlBuyMonthly);
		MonthlyActivity monthly = App.next(MonthlyActivity.class);
		// With nothing bought, my-packages shows its toast and the no-card view.
		monthly.findViewById(R.id.rbMyMonthly).performClick();
		App.idle(100);
		App.waitForToast("您未购买任何提问卡！");
		assertEquals(View.VISIBLE, monthly.findViewById(R.id.rl_no_card).getVisibility());
		monthly.findViewById(R.id.rbChooseMonthly).performClick();
		App.idle(100);
		GridView grid = (GridView) monthly.findViewById(R.id.grid_package);
		Server.waitFor(() -> grid.getAdapter().getCount() == 2);
		monthly.findViewById(R.id.submit_btn).performClick();
		assertEquals("请选择提问卡类型！", App.toast());
		// Item 1 costs more than the 500 beans, so submitting shows the low-balance dialog.
		grid.performItemClick(null, 1, 1);
		monthly.findViewById(R.id.submit_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您的魔豆少于支付金额，请及时充值！", ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
		dialog.findViewById(R.id.cancel_btn).performClick();
		assertFalse(dialog.isShowing());
		// The next started screen is the recharge hub, and the balance is untouched.
		App.next(RechargeActivity.class);
		assertEquals(500, server.backend.accounts.users.get("xiaoming").balance);
	}

	@Test
	public void carrierMonthlyWithoutASimAsksForTheCarrier() throws Exception {
		signedIn(0);
		// With ctcc's service removed, choosing that carrier below gives the unsupported toast.
		server.backend.payments.monthlyServices.remove("ctcc");
		MonthlyPaymentActivity order = (MonthlyPaymentActivity) App.open(new Intent(App.app(), MonthlyPaymentActivity.class));
		// No SIM is set, so the user must pick the carrier.
		assertEquals(View.VISIBLE, order.findViewById(R.id.operator_select_group).getVisibility());
		Server.waitFor(() -> order.provinceAdapter.getCount() == 6);
		order.findViewById(R.id.edit_province).performClick();
		((ListView) order.popupWindow.getContentView().findViewById(R.id.spinner_list)).performItemClick(null, 4, 4);
		assertEquals("上海", order.provinceEdit.getText().toString());
		((RadioGroup) order.findViewById(R.id.operator_select_group)).check(R.id.rb_ctcc);
		App.waitForToast("暂不支持该地区或运营商");
		// The action stays unclickable while no service matches the province and carrier.
		assertFalse(order.actionButton.isClickable());
		((RadioGroup) order.findViewById(R.id.operator_select_group)).check(R.id.rb_cucc);
		// Switching to cucc loads that carrier's service, with its own SMS number.
		Server.waitFor(() -> order.serviceInfo != null);
		assertEquals("10655001", order.serviceInfo.getSmsNumber());

		CancelMonthlyActivity cancel = (CancelMonthlyActivity) App.open(new Intent(App.app(), CancelMonthlyActivity.class));
		cancel.sendButton.performClick();
		// With no carrier picked, the send button starts nothing.
		assertEquals("", App.started());
		((RadioGroup) cancel.findViewById(R.id.operator_select_group)).check(R.id.rb_cucc);
		Server.waitFor(() -> cancel.serviceInfo != null);
		// cucc's cancel body differs from the one used with SIM "00", "TDm1".
		assertEquals("TDm2", cancel.serviceInfo.getSmsContent());
	}

	@Test
	public void theRecordScreensNothingOpensStartedDirectly() throws Exception {
		signedIn(0);
		Time today = new Time();
		today.setToNow();
		Questions.Question q = server.backend.questions.ask("xiaoming", "question", "本月", "");
		q.fee = 10;
		q.addTime = String.format("%d-%02d-01 08:00:00", today.year, today.month + 1);
		// Opened directly, not through the hub's record tab.
		GetOrderListActivity orders = (GetOrderListActivity) App.open(new Intent(App.app(), GetOrderListActivity.class));
		// The records loader's URL is blank: no records come, and "load more" goes.
		Server.waitFor(() -> !orders.loading);
		assertEquals(0, orders.listView.getFooterViewsCount());
		ConsumptionActivity consumption = (ConsumptionActivity) App.open(new Intent(App.app(), ConsumptionActivity.class));
		// The standalone consumption screen sums the month as one question and 10 beans, matching
		// its single row.
		Server.waitFor(() -> "本月共提问1次，共消费10魔豆".equals(consumption.tvDate.getText().toString()));
		assertEquals(1, consumption.billList.getAdapter().getCount());
	}
}
