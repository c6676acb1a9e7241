/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telsario.edu.stu.util;

class EmptyHolder {
}
