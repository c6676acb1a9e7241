/*
 * Maps 16 style names to int constants that fill 2131230720 through 2131230735 without gaps.
 */
package com.telsario.edu.stu;

public final class R$style {
    /**
     * Names are sorted with uppercase ahead of lowercase, so the capitalised names come first, and
     * BaseTheme2 precedes BaseTheme_Loading because the digit orders below the underscore.
     */
    public static final int ActivityDialog = 2131230720;
    public static final int AnimationActivity = 2131230724;
    public static final int BaseTheme = 2131230722;
    public static final int BaseTheme2 = 2131230723;
    public static final int BaseTheme_Loading = 2131230725;
    public static final int EditStyle = 2131230726;
    public static final int MyDialog = 2131230721;
    public static final int allaskitem_sub = 2131230730;
    public static final int bar_home_title = 2131230732;
    public static final int checkcalss = 2131230729;
    public static final int findtch_text = 2131230728;
    public static final int hint_dialog_style = 2131230734;
    public static final int result_dialog_style = 2131230733;
    public static final int rmdtch = 2131230727;
    public static final int roomRatingBar = 2131230735;
    public static final int tchdetail_eduexp = 2131230731;
}
