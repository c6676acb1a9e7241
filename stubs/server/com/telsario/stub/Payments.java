package com.telsario.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in's payments: recharge orders (made unpaid; only a test's own call markPaid pays one
 * and credits its amount in beans, 1 bean a fen, to the user's balance), the amounts each pay channel
 * offers, the SMS offers of each operator, the order server's answers for the MM, Wo+ and in-house
 * pay SDKs, the China Mobile Reading verification code flow, the carrier monthly services, and the
 * question-card packages bought with beans (the bought card goes to Asking's packages, which the
 * "my packages" list shows). No payment made here marks an order paid.
 */
public class Payments {
	/** A recharge order: amount in fen, channel as the app sent it (paytype). */
	public static class Order {
		public String id, user, amount, channel, name, merchant = "", tradeNo = "", addTime;
		public boolean paid;
		/** The in-house pay SDK was asked to pay it. */
		public boolean payRequested;
	}

	/** An amount a pay channel offers: fen, credited as as many beans. */
	public static class Offer {
		public int fen;
		public String title, description;

		public Offer(int fen, String title, String description) {
			this.fen = fen;
			this.title = title;
			this.description = description;
		}
	}

	/** An SMS offer: yuan, the port the SMS goes to, the command the order id follows. */
	public static class SmsOffer {
		public int yuan;
		public String port, command, description;

		public SmsOffer(int yuan, String port, String command, String description) {
			this.yuan = yuan;
			this.port = port;
			this.command = command;
			this.description = description;
		}
	}

	/** A question-card package on sale: price in beans, days valid, questions (&lt; 0: no limit). */
	public static class Package {
		public String id, name, icon = "";
		public int price, days, questionCount;
		public boolean free;

		public Package(String id, String name, int price, int days, int questionCount, boolean free) {
			this.id = id;
			this.name = name;
			this.price = price;
			this.days = days;
			this.questionCount = questionCount;
			this.free = free;
		}
	}

	/** A carrier monthly service: ordered and cancelled by SMS to smsNumber. */
	public static class MonthlyService {
		public String id, name, price, smsNumber, phone = "", wapUrl = "", action = "sms";

		public MonthlyService(String id, String name, String price, String smsNumber) {
			this.id = id;
			this.name = name;
			this.price = price;
			this.smsNumber = smsNumber;
		}
	}

	public final Map<String, Order> orders = new LinkedHashMap<>();
	/** Amounts by channel: cmccmm, wosdk, pzpay, alipay, rdo, wechat. */
	public final Map<String, List<Offer>> channels = new LinkedHashMap<>();
	/** Pay code by channel, sent with the verification SMS request. */
	public final Map<String, String> payCodes = new LinkedHashMap<>();
	/** SMS offers by operator code: "0" China Mobile, "1" Unicom, "2" Telecom. */
	public final Map<String, List<SmsOffer>> smsOffers = new LinkedHashMap<>();
	public final List<Package> packages = new ArrayList<>();
	/** By operator: cmcc, cucc, ctcc. */
	public final Map<String, MonthlyService> monthlyServices = new LinkedHashMap<>();
	/** Verification codes sent, by phone; the session token each was sent under. */
	public final Map<String, String> sentCodes = new LinkedHashMap<>();
	private final Map<String, String> tokens = new LinkedHashMap<>();

	private final Backend backend;
	private final AtomicInteger ids = new AtomicInteger(80000);

	Payments(Backend backend) {
		this.backend = backend;
		List<Offer> common = new ArrayList<>();
		common.add(new Offer(100, "1元", "1元=100魔豆"));
		common.add(new Offer(500, "5元", "5元=500魔豆"));
		common.add(new Offer(1000, "10元", "10元=1000魔豆"));
		common.add(new Offer(3000, "30元", "30元=3000魔豆"));
		channels.put("pzpay", common);
		channels.put("alipay", common);
		channels.put("wechat", common);
		channels.put("rdo", common);
		List<Offer> mm = new ArrayList<>();
		mm.add(new Offer(300, "3元", "3元=300魔豆"));
		mm.add(new Offer(500, "5元", "5元=500魔豆"));
		channels.put("cmccmm", mm);
		List<Offer> wo = new ArrayList<>();
		wo.add(new Offer(100, "1元", "1元=100魔豆"));
		wo.add(new Offer(500, "5元", "5元=500魔豆"));
		wo.add(new Offer(1000, "10元", "10元=1000魔豆"));
		channels.put("wosdk", wo);
		payCodes.put("rdo", "81120");

		List<SmsOffer> mobile = new ArrayList<>();
		mobile.add(new SmsOffer(2, "10658000", "MD", "2元=200魔豆"));
		mobile.add(new SmsOffer(5, "10658000", "MD", "5元=500魔豆"));
		smsOffers.put("0", mobile);
		List<SmsOffer> unicom = new ArrayList<>();
		unicom.add(new SmsOffer(2, "10655000", "MD", "2元=200魔豆"));
		smsOffers.put("1", unicom);

		packages.add(new Package("0", "普通包月", 300, 30, 30, false));
		packages.add(new Package("1", "超级包月", 800, 30, -1, true));

		monthlyServices.put("cmcc", new MonthlyService("m1", "移动包月", "10", "10658001"));
		monthlyServices.put("cucc", new MonthlyService("m2", "联通包月", "10", "10655001"));
		monthlyServices.put("ctcc", new MonthlyService("m3", "电信包月", "10", "10659001"));

		backend.route("/Order/Generate.aspx", this::generate);
		backend.route("/order/detail.aspx", this::detail);
		backend.route("/Pay/Page.aspx", this::page);
		backend.route("/CMCCMM/GetOrder.aspx", p -> sdkOrder(p, "MM"));
		backend.route("/WoSDK/GetOrder.aspx", p -> sdkOrder(p, "WO"));
		backend.route("/PzPay/GetOrder.aspx", this::pzOrder);
		backend.route("/PzPay/Pay.aspx", this::pzPay);
		backend.route("/PzPay/CheckOrder.aspx", this::pzCheck);
		backend.route("/Student/Pay/Channel.aspx", this::channel);
		backend.route("/Student/Pay/SmsList.aspx", this::smsList);
		backend.route("/Student/Pay/SendCode.aspx", this::sendCode);
		backend.route("/Student/Pay/Verify.aspx", this::verify);
		backend.route("/Student/Pay/Pay.aspx", this::pay);
		backend.route("/Student/Package/List.aspx", this::packageList);
		backend.route("/student/package/order.aspx", this::packageOrder);
		backend.route("/Student/Monthly/Service.aspx", this::monthly);
	}

	private synchronized Order newOrder(Accounts.User user, String amount, String channel, String name) {
		Order order = new Order();
		order.id = String.valueOf(ids.incrementAndGet());
		order.user = user.name;
		order.amount = amount;
		order.channel = channel;
		order.name = name;
		order.addTime = Teachers.now();
		orders.put(order.id, order);
		return order;
	}

	/**
	 * For tests only: the order is paid; its amount in beans is added to its user's balance.
	 * False when there is no such order or it was paid before.
	 */
	public synchronized boolean markPaid(String orderId) {
		Order order = orders.get(orderId);
		if (order == null || order.paid) {
			return false;
		}
		Accounts.User user = backend.accounts.users.get(order.user);
		if (user == null) {
			return false;
		}
		order.paid = true;
		user.balance += Math.max(0, Teachers.number(order.amount, -1));
		return true;
	}

	/**
	 * Order/Generate.aspx: un, money (fen), merid, paytype, name. The reply's OrderId is empty when
	 * no order was made; callback is the order's pay page.
	 */
	private String generate(Map<String, String> p) {
		Accounts.User user = backend.accounts.users.get(p.getOrDefault("un", ""));
		int money = Teachers.number(p.getOrDefault("money", ""), -1);
		if (user == null || money <= 0) {
			return Backend.reply("0", user == null ? "请先登录" : "金额有误", Backend.tag("UserName", p.get("un"))
					+ Backend.tag("OrderId", ""));
		}
		Order order = newOrder(user, String.valueOf(money), p.getOrDefault("paytype", ""), p.getOrDefault("name", ""));
		order.merchant = p.getOrDefault("merid", "");
		return Backend.reply("1", "", Backend.tag("UserName", user.name) + Backend.tag("ClientId", user.clientId)
				+ Backend.tag("OrderId", order.id) + Backend.tag("addtime", order.addTime)
				+ Backend.tag("privinfo", order.id) + Backend.tag("expandinfo", order.channel)
				+ Backend.tag("callback", "http://api.orders.example/Pay/Page.aspx?orderid=" + order.id));
	}

	/** order/detail.aspx: status yes when paid; totalfee the user's balance. */
	private synchronized String detail(Map<String, String> p) {
		Order order = orders.get(p.getOrDefault("orderid", ""));
		if (order == null || (p.containsKey("un") && !order.user.equals(p.get("un")))) {
			return Backend.reply("0", "订单不存在", Backend.tag("status", "no"));
		}
		Accounts.User user = backend.accounts.users.get(order.user);
		return Backend.reply("1", "", Backend.tag("orderid", order.id) + Backend.tag("status", order.paid ? "yes" : "no")
				+ (user == null ? "" : Backend.tag("totalfee", user.balance)));
	}

	/** The pay page of an order: what it is and whether it is paid. */
	private synchronized String page(Map<String, String> p) {
		Order order = orders.get(p.getOrDefault("orderid", ""));
		if (order == null) {
			return Backend.reply("0", "订单不存在", "");
		}
		return Backend.reply("1", order.paid ? "已支付" : "未支付", Backend.tag("orderid", order.id)
				+ Backend.tag("name", order.name) + Backend.tag("money", order.amount)
				+ Backend.tag("status", order.paid ? "yes" : "no"));
	}

	/** The MM / Wo+ order for an app order not yet paid (MyOrderId). */
	private synchronized String sdkOrder(Map<String, String> p, String prefix) {
		Order order = orders.get(p.getOrDefault("MyOrderId", ""));
		if (order == null || order.paid) {
			return Backend.reply("0", "订单不存在", "");
		}
		order.tradeNo = prefix + order.id;
		return Backend.reply("1", "", Backend.tag("orderid", order.tradeNo));
	}

	/** In-house pay: the pay server's order for the app's order (payinfo), fee in yuan. */
	private synchronized String pzOrder(Map<String, String> p) {
		Order order = orders.get(p.getOrDefault("payinfo", ""));
		if (order == null || order.paid || Teachers.number(p.getOrDefault("fee", ""), -1) * 100 != Teachers.number(order.amount, -1)) {
			return Backend.reply("0", "订单不存在", "");
		}
		order.tradeNo = "PZ" + order.id;
		return Backend.reply("1", "", Backend.tag("orderid", order.tradeNo));
	}

	private Order byTradeNo(String tradeNo) {
		for (Order order : orders.values()) {
			if (!order.tradeNo.isEmpty() && order.tradeNo.equals(tradeNo)) {
				return order;
			}
		}
		return null;
	}

	/** In-house pay: the pay request is taken; the order stays as it is. */
	private synchronized String pzPay(Map<String, String> p) {
		Order order = byTradeNo(p.getOrDefault("orderid", ""));
		if (order == null) {
			return Backend.reply("0", "订单不存在", "");
		}
		order.payRequested = true;
		Accounts.User user = backend.accounts.users.get(order.user);
		return Backend.reply("1", "支付请求已提交", Backend.tag("uid", user == null ? "" : user.id));
	}

	/** In-house pay: the order's state. */
	private synchronized String pzCheck(Map<String, String> p) {
		Order order = byTradeNo(p.getOrDefault("orderid", ""));
		if (order == null) {
			return Backend.reply("0", "订单不存在", "");
		}
		return Backend.reply("1", "", Backend.tag("orderid", order.tradeNo) + Backend.tag("status", order.paid ? "yes" : "no")
				+ Backend.tag("returnmsg", order.paid ? "支付成功" : "未支付") + Backend.tag("returnvalue", order.amount));
	}

	/** The amounts a channel offers; an unknown channel offers none. */
	private String channel(Map<String, String> p) {
		String channel = p.getOrDefault("channel", "");
		StringBuilder xml = new StringBuilder(Backend.tag("channel", channel) + Backend.tag("paycode", payCodes.getOrDefault(channel, "")));
		xml.append("<list>");
		for (Offer offer : channels.getOrDefault(channel, new ArrayList<>())) {
			xml.append("<item>").append(Backend.tag("title", offer.title)).append(Backend.tag("subtitle", offer.fen))
					.append(Backend.tag("amount", offer.fen)).append(Backend.tag("description", offer.description))
					.append("</item>");
		}
		xml.append("</list>");
		return Backend.reply("1", "", xml.toString());
	}

	/** The SMS offers of an operator code. */
	private String smsList(Map<String, String> p) {
		StringBuilder xml = new StringBuilder("<list>");
		for (SmsOffer offer : smsOffers.getOrDefault(p.getOrDefault("operator", ""), new ArrayList<>())) {
			xml.append("<item>").append(Backend.tag("price", offer.yuan)).append(Backend.tag("port", offer.port))
					.append(Backend.tag("command", offer.command)).append(Backend.tag("description", offer.description))
					.append(Backend.tag("subtitle", offer.yuan * 100)).append("</item>");
		}
		xml.append("</list>");
		return Backend.reply("1", "", xml.toString());
	}

	/** China Mobile Reading: a code is "sent" to billaccount (a China Mobile number) under a new token. */
	private synchronized String sendCode(Map<String, String> p) {
		String phone = p.getOrDefault("billaccount", "");
		if (!phone.matches("1\\d{10}")) {
			return Backend.reply("0", "手机号有误", "");
		}
		String code = String.valueOf(100000 + ids.incrementAndGet() % 900000);
		String token = "T" + ids.incrementAndGet();
		sentCodes.put(phone, code);
		tokens.put(token, phone);
		return Backend.reply("1", "验证码已发送", Backend.tag("token", token));
	}

	/** China Mobile Reading: the code typed for a token; right, it gives a trade number. */
	private synchronized String verify(Map<String, String> p) {
		String phone = tokens.get(p.getOrDefault("token", ""));
		if (phone == null || !p.getOrDefault("code", "").equals(sentCodes.get(phone))) {
			return Backend.reply("0", "验证码错误", "");
		}
		tokens.remove(p.get("token"));
		return Backend.reply("1", "", Backend.tag("orderno", "RDO" + ids.incrementAndGet()));
	}

	/** A pay request: makes the user's order under the trade number, unpaid. */
	private String pay(Map<String, String> p) {
		Accounts.User user = backend.accounts.users.get(p.getOrDefault("un", ""));
		int fee = Teachers.number(p.getOrDefault("fee", ""), -1);
		if (user == null || fee <= 0) {
			return Backend.reply("0", user == null ? "请先登录" : "金额有误", "");
		}
		Order order = newOrder(user, String.valueOf(fee), p.getOrDefault("channel", ""), p.getOrDefault("body", ""));
		order.tradeNo = p.getOrDefault("tradeno", "");
		order.merchant = p.getOrDefault("code", "");
		return Backend.reply("1", "支付请求已提交", Backend.tag("orderid", order.id) + Backend.tag("status", "no"));
	}

	/** The packages on sale. */
	private String packageList(Map<String, String> p) {
		StringBuilder xml = new StringBuilder("<list>");
		for (Package pack : packages) {
			xml.append("<item>").append(Backend.tag("id", pack.id)).append(Backend.tag("name", pack.name))
					.append(Backend.tag("price", pack.price)).append(Backend.tag("icon", pack.icon)).append("</item>");
		}
		xml.append("</list>");
		return Backend.reply("1", "", xml.toString());
	}

	/** Buys a package (PId) with the user's beans: the price comes off the balance, the card is the user's. */
	private String packageOrder(Map<String, String> p) {
		Accounts.User user = backend.accounts.users.get(p.getOrDefault("un", ""));
		if (user == null) {
			return Backend.reply("0", "请先登录", "");
		}
		Package found = null;
		for (Package pack : packages) {
			if (pack.id.equals(p.getOrDefault("PId", ""))) {
				found = pack;
			}
		}
		if (found == null) {
			return Backend.reply("0", "提问卡不存在", "");
		}
		synchronized (this) {
			if (user.balance < found.price) {
				return Backend.reply("0", "魔豆余额不足，请先充值", "");
			}
			user.balance -= found.price;
		}
		backend.asking.addPackage(user.name, found.name, found.days, found.questionCount, found.free);
		return Backend.reply("1", "购买成功", Backend.tag("fee", user.balance));
	}

	/**
	 * A carrier monthly service: with no user, how to order it (SMS "KT" + id); with a user, how to
	 * cancel it (SMS "TD" + id).
	 */
	private String monthly(Map<String, String> p) {
		MonthlyService service = monthlyServices.get(p.getOrDefault("operator", ""));
		boolean cancel = !p.getOrDefault("userid", "").isEmpty();
		if (service == null || (!cancel && p.getOrDefault("province", "").isEmpty())) {
			return Backend.reply("0", "暂不支持该地区或运营商", "");
		}
		return Backend.reply("1", "", Backend.tag("action", service.action)
				+ "<service>" + Backend.tag("smsnumber", service.smsNumber)
				+ Backend.tag("smscontent", (cancel ? "TD" : "KT") + service.id) + Backend.tag("phone", service.phone)
				+ Backend.tag("wapurl", service.wapUrl) + "</service>"
				+ "<order>" + Backend.tag("id", service.id) + Backend.tag("name", service.name)
				+ Backend.tag("price", service.price) + "</order>");
	}
}
