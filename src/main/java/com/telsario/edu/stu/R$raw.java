/*
 * Maps four names for raw entries to consecutive int constants, 2131034112 through 2131034115.
 */
package com.telsario.edu.stu;

public final class R$raw {
    public static final int shake_match = 2131034112;
    public static final int shake_nomatch = 2131034113;
    public static final int shake_sound_male = 2131034114;
    public static final int sinaweibo = 2131034115;
}
