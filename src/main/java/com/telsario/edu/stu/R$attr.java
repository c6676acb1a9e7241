/*
 * Declares no constants; the class exposes only a public no-argument constructor.
 */
package com.telsario.edu.stu;

public final class R$attr {
    public R$attr() {
    }
}
