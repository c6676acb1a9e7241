/*
 * Maps 112 string names to int constants that occupy 2131296256 through 2131296367, with no gaps
 * and no value shared by two names. The list splits by prefix: 30 unprefixed names take the low
 * values 2131296256 to 2131296285, and 82 names starting with unicom_ take 2131296286 to
 * 2131296367. As static final fields with literal initializers, every value is inlined by the
 * compiler into the classes that read it, so editing one here only takes effect in those classes
 * once they are rebuilt.
 */
package com.telsario.edu.stu;

/**
 * Fields appear sorted by name, so numeric order shows only in the values; for example the three
 * usr*_null names listed last hold 2131296257 to 2131296259, just above pay_unit at 2131296256,
 * the lowest in the class.
 */
public final class R$string {
    public static final int action_settings = 2131296262;
    public static final int app_name = 2131296260;
    public static final int ask_text = 2131296269;
    /**
     * cancel (2131296280) and unicom_cancel (2131296291) are separate constants with separate
     * values, so one cannot stand in for the other.
     */
    public static final int cancel = 2131296280;
    public static final int center_text = 2131296272;
    public static final int check_sign_failed = 2131296282;
    public static final int checkclass_text = 2131296265;
    public static final int checksub_text = 2131296266;
    public static final int confirm_alipay_install = 2131296285;
    public static final int confirm_install_hint = 2131296284;
    public static final int content_null = 2131296274;
    public static final int exit_msg = 2131296277;
    public static final int exit_tip = 2131296276;
    public static final int exitlogin_msg = 2131296278;
    public static final int fb_success = 2131296275;
    /**
     * The same name findtch_text also appears in R$style with the value 2131230728; the two are
     * unrelated constants, told apart only by their enclosing class.
     */
    public static final int findtch_text = 2131296268;
    public static final int hello_world = 2131296261;
    public static final int iask_text = 2131296270;
    public static final int ijob_text = 2131296271;
    /**
     * moneyName is the only mixed-case name here, and it still sorts among the lowercase names
     * because its first character is lowercase.
     */
    public static final int moneyName = 2131296281;
    public static final int moretch_text = 2131296273;
    /**
     * ok holds 2131296279, directly below cancel at 2131296280, even though the two sit far apart
     * in the listing.
     */
    public static final int ok = 2131296279;
    public static final int pay_unit = 2131296256;
    public static final int qusmost_text = 2131296267;
    public static final int remote_call_failed = 2131296283;
    public static final int rmdtch_text = 2131296263;
    public static final int tchlist_text = 2131296264;
    /**
     * The unicom_ block starts here; its lowest value, 2131296286, belongs to
     * unicom_wrong_channelid near the end of the block, and its highest, 2131296367, to
     * unicom_over_month_quota.
     */
    public static final int unicom_again = 2131296292;
    public static final int unicom_authentication = 2131296364;
    public static final int unicom_back = 2131296290;
    public static final int unicom_callss = 2131296323;
    public static final int unicom_cancel = 2131296291;
    public static final int unicom_check_device_net = 2131296363;
    public static final int unicom_chinaunicom_payment_alert = 2131296295;
    public static final int unicom_chinaunicon_copyright = 2131296296;
    public static final int unicom_company_title = 2131296304;
    public static final int unicom_confirm = 2131296298;
    public static final int unicom_confirm_char = 2131296326;
    public static final int unicom_confirm_purchase = 2131296294;
    public static final int unicom_consumer_records_thirtydays = 2131296360;
    public static final int unicom_deal_time = 2131296359;
    public static final int unicom_dear_user = 2131296353;
    public static final int unicom_deduction_from_your_phonenum = 2131296322;
    public static final int unicom_developers_service_phonenum = 2131296311;
    public static final int unicom_enter_phonenum_msg = 2131296337;
    public static final int unicom_enter_right_phonenumber = 2131296338;
    public static final int unicom_enter_right_verificationcode = 2131296342;
    public static final int unicom_enter_verificationcode_msg = 2131296341;
    public static final int unicom_enterverificationcodeerror_twice = 2131296333;
    public static final int unicom_exit_payment = 2131296334;
    public static final int unicom_firsttime_prompt = 2131296346;
    public static final int unicom_gamename_title = 2131296303;
    /**
     * Where one name is another plus a suffix, the shorter sorts first: unicom_getproductmessage
     * (2131296349) precedes unicom_getproductmessage_faild (2131296350).
     */
    public static final int unicom_getproductmessage = 2131296349;
    public static final int unicom_getproductmessage_faild = 2131296350;
    public static final int unicom_getrecordsconsumption_faild = 2131296352;
    public static final int unicom_goodcount_title = 2131296307;
    public static final int unicom_goodprice_title = 2131296306;
    public static final int unicom_mobile_calls_pay = 2131296293;
    /**
     * unicom_morethen_300_thismonth sorts before unicom_morethen_maxmoney because digits order
     * below letters; their values, 2131296316 and 2131296287, do not follow that order.
     */
    public static final int unicom_morethen_300_thismonth = 2131296316;
    public static final int unicom_morethen_maxmoney = 2131296287;
    public static final int unicom_myorder = 2131296299;
    public static final int unicom_netagain = 2131296365;
    public static final int unicom_no_payment_return = 2131296329;
    public static final int unicom_nonet = 2131296362;
    public static final int unicom_nopersional_exit = 2131296347;
    public static final int unicom_norecordsconsumption = 2131296351;
    public static final int unicom_ordernum = 2131296354;
    public static final int unicom_out_of_money = 2131296327;
    /**
     * The two quota names hold the two highest values in the class, 2131296366 and 2131296367.
     */
    public static final int unicom_over_day_quota = 2131296366;
    public static final int unicom_over_month_quota = 2131296367;
    public static final int unicom_paidamount_title = 2131296308;
    public static final int unicom_parameter_wrong = 2131296289;
    public static final int unicom_pay_faild = 2131296318;
    public static final int unicom_pay_faild_prompt = 2131296321;
    public static final int unicom_pay_result = 2131296358;
    public static final int unicom_pay_success = 2131296317;
    public static final int unicom_pay_way = 2131296357;
    public static final int unicom_payagain = 2131296301;
    public static final int unicom_paymoney_wrong = 2131296288;
    public static final int unicom_please_enter_verificationcode = 2131296313;
    public static final int unicom_please_enter_verificationcode_toast = 2131296314;
    public static final int unicom_price = 2131296356;
    public static final int unicom_product = 2131296355;
    public static final int unicom_product_title = 2131296305;
    public static final int unicom_prompt = 2131296297;
    public static final int unicom_searching_record = 2131296361;
    public static final int unicom_send_sms_faild = 2131296340;
    public static final int unicom_send_sms_text_char = 2131296335;
    public static final int unicom_sendagain = 2131296300;
    public static final int unicom_service_phonenum = 2131296310;
    public static final int unicom_sms_send_faild = 2131296344;
    public static final int unicom_sms_sending = 2131296336;
    public static final int unicom_sms_timeout_dialog_message = 2131296320;
    public static final int unicom_sms_timeout_prompt = 2131296319;
    public static final int unicom_userphone_title = 2131296302;
    public static final int unicom_verification_faild = 2131296343;
    public static final int unicom_verification_success = 2131296348;
    public static final int unicom_verificationcode = 2131296312;
    public static final int unicom_verificationcode_wrong = 2131296315;
    public static final int unicom_verificationsms_faild = 2131296345;
    public static final int unicom_wait_verificationcode_sms = 2131296339;
    public static final int unicom_waiting_pay = 2131296324;
    public static final int unicom_waiting_title = 2131296325;
    public static final int unicom_wrong_channelid = 2131296286;
    public static final int unicom_wrong_getsim = 2131296332;
    public static final int unicom_wrong_money = 2131296328;
    public static final int unicom_wrong_payment_number = 2131296331;
    public static final int unicom_wrong_payment_return = 2131296330;
    public static final int unicom_yuan = 2131296309;
    /**
     * usrname_null precedes usrnamepwd_null because the underscore orders below lowercase letters,
     * yet by value it is the higher of the two, 2131296258 against 2131296257.
     */
    public static final int usrname_null = 2131296258;
    public static final int usrnamepwd_null = 2131296257;
    public static final int usrpwd_null = 2131296259;
}
