/*
 * Callback receiving a result code, message, total and failure flag.
 */
package com.telsario.edu.stu.network.api;

public abstract interface UnansweredCountListener
{
  public abstract void onCountResult(String code, String message, String total, boolean failed);
}
