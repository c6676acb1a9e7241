/*
 * Callback receiving a user account, result code, message and failure flag.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.UserAccount;

public abstract interface LoginListener
{
  public abstract void onLoginResult(UserAccount account, String code, String message, boolean failed);
}
