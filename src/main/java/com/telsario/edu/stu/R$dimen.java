/*
 * Holds the two constants 2131165184 and 2131165185 under horizontal and vertical margin names.
 */
package com.telsario.edu.stu;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165184;
    public static final int activity_vertical_margin = 2131165185;
}
