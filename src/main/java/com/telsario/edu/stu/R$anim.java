/*
 * Maps ten animation names to consecutive int constants, 2130968576 through 2130968585, in
 * declaration order; as compile-time constants they are copied into callers when those callers
 * compile.
 */
package com.telsario.edu.stu;

public final class R$anim {
    public static final int anim_enter = 2130968576;
    public static final int anim_enter2 = 2130968577;
    public static final int anim_exit = 2130968578;
    public static final int anim_out = 2130968579;
    public static final int anim_rotate_front = 2130968580;
    public static final int anim_rotate_reverse = 2130968581;
    public static final int anim_shake = 2130968582;
    public static final int anim_shake_cylce = 2130968583;
    public static final int back_enter = 2130968584;
    public static final int back_exit = 2130968585;
}
