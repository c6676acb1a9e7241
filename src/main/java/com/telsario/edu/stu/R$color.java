/*
 * Maps 39 color names to int constants, so callers refer to each entry by name instead of by
 * number. Because the fields are static final with literal initializers, the compiler inlines each
 * value into every class that reads it, so a changed number reaches those callers only after they
 * are recompiled.
 */
package com.telsario.edu.stu;

public final class R$color {
    /**
     * Fields are ordered by name, not by value: the 39 values fill 2131099648 to 2131099686 with
     * no gaps or repeats, and the lowest, 2131099648, belongs to updatingone far down the list.
     */
    public static final int background = 2131099660;
    public static final int bean_select = 2131099680;
    public static final int black = 2131099652;
    public static final int border = 2131099661;
    /**
     * button_press (2131099662) and button_pressgreen (2131099664) are adjacent by name but not by
     * value; divider holds 2131099663 between them.
     */
    public static final int button_press = 2131099662;
    public static final int button_pressgreen = 2131099664;
    public static final int count_bg = 2131099675;
    public static final int dark = 2131099677;
    public static final int divider = 2131099663;
    public static final int filtrate_bg = 2131099681;
    public static final int filtrate_bg1 = 2131099682;
    public static final int findtch_item_online = 2131099671;
    public static final int global_bg = 2131099659;
    public static final int gradepress = 2131099667;
    public static final int gray = 2131099658;
    public static final int gray1 = 2131099676;
    public static final int gray2 = 2131099678;
    public static final int gray3 = 2131099679;
    public static final int graybg = 2131099665;
    public static final int graydarkbg = 2131099666;
    public static final int green = 2131099656;
    public static final int key_select = 2131099683;
    public static final int logo = 2131099650;
    public static final int orange = 2131099654;
    public static final int pay_black = 2131099673;
    public static final int pay_gold = 2131099674;
    public static final int popup_bg = 2131099672;
    public static final int recharge = 2131099669;
    public static final int rechargepress = 2131099670;
    public static final int red = 2131099653;
    public static final int subjectpress = 2131099668;
    public static final int titlebar_rightbg = 2131099684;
    public static final int trans = 2131099655;
    public static final int translucent = 2131099657;
    public static final int updatingone = 2131099648;
    public static final int updatingtwo = 2131099649;
    public static final int viewpage_tab_textcolor = 2131099685;
    public static final int white = 2131099651;
    public static final int zfbbean_select = 2131099686;
}
