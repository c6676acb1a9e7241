/*
 * Holds process-wide state for the purchase flow: an int current state, a session id, and a fixed
 * set of Chinese prompt texts shown to users. Every field is static, so all callers in the process
 * share one copy. The setters overwrite their field without synchronization, so concurrent updates
 * must be ordered by the caller. The prompts cover failures such as lost network, unsupported SIM
 * cards, spending limits, wrong codes and unknown products.
 */
package mm.purchasesdk.core;

import java.util.HashMap;

/**
 * 用户提示文案及当前状态
 */
public class PaymentMessages {
   /**
    * Starts as null, and no method in this class creates or fills it.
    */
   private static HashMap<String, String> registry = null;
   /**
    * Zero until setCurrentState runs; any int is stored unchanged, with no range check.
    */
   private static int currentState = 0;
   private static String sessionId = null;

   /**
    * Every prompt except promptMessageC ends with a return-code label, so a code is appended after
    * it when the text is shown; C is a complete sentence on its own.
    */
   private static String promptMessageA = "尊敬的用户，订购成功（短信发送超时）。返回码：";
   private static String promptMessageB = "尊敬的用户，网络连接失败，暂时无法购买。返回码：";
   private static String promptMessageC = "尊敬的用户，设备绑定取消，您将无法购买本应用内商品。";
   private static String promptMessageD = "尊敬的用户，系统初始化失败，暂时无法购买。返回码：";
   private static String promptMessageE = "尊敬的用户，网络未连接，暂时无法购买。返回码：";
   private static String promptMessageF = "尊敬的用户，该业务不支持非中国移动用户，请更换成中移动的SIM卡或将中移动SIM卡设为主卡。返回码：";
   private static String promptMessageG = "尊敬的用户，您所使用的是非GSM手机，暂时无法购买。返回码:";
   private static String promptMessageH = "尊敬的用户，网络连接超时，请重新购买。返回码:";
   private static String promptMessageI = "尊敬的用户，该业务已暂停，暂时无法订购。返回码:";
   private static String promptMessageJ = "尊敬的用户，您本月消费的金额已累计超过月限额，暂时无法订购。返回码:";
   private static String promptMessageK = "尊敬的用户，您关闭了支付功能，请到MM自服务区打开支付功能后再继续购买。返回码:";
   private static String promptMessageL = "尊敬的用户，应用不是来自可信的下载源，请重新下载。返回码:";
   private static String promptMessageM = "尊敬的用户，网络环境安全，请支付。返回码:";
   private static String promptMessageN = "尊敬的用户，您订购太频繁，请稍后再试！返回码:";
   private static String promptMessageO = "尊敬的用户，您所订购商品的数量超出限制，请重新订购。返回码:";
   private static String promptMessageP = "尊敬的用户，您今天消费的金额已累计超过今日限额，暂时无法订购。返回码:";
   private static String promptMessageQ = "尊敬的用户，您目前话费余额不足，请充值后在继续购买本应用内商品。返回码";
   private static String promptMessageR = "尊敬的用户，验证码输入错误，请重新订购。返回码:";
   private static String promptMessageS = "尊敬的用户，支付密码错误，请重新输入。返回码：";
   private static String promptMessageT = "尊敬的用户，由于您手机SIM卡变更，请你重新订购。返回码：";
   private static String promptMessageU = "尊敬的用户，短信验证码输入错误，支付失败。返回码:";
   private static String promptMessageV = "尊敬的用户，该商品不存在，暂时无法订购。返回码:";
   private static String promptMessageW = "尊敬的用户，网络连接失败，暂时无法退订。返回码：";
   private static String promptMessageX = "尊敬的用户，系统需要升级。返回码:";
   private static String promptMessageY = "尊敬的用户，初始化失败，暂时无法购买。返回码：";
   private static String promptMessageZ = "尊敬的用户，商品信息错误，暂时无法购买。返回码：";

   public static int getCurrentState() {
      return currentState;
   }

   /**
    * The last writer wins, and getCurrentState returns whatever value was stored most recently.
    */
   public static void setCurrentState(int state) {
      currentState = state;
   }

   /**
    * The class qualifier is needed because the parameter shadows the static field; passing null
    * clears the stored id.
    */
   public static void setSessionId(String sessionId) {
      PaymentMessages.sessionId = sessionId;
   }
   
}
