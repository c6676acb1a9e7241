/*
 * Declares an empty package-private class that has no members at all.
 */
package com.telsario.edu.stu.adapter;

@SuppressWarnings("unused")
class UnusedStub
{
    
}
