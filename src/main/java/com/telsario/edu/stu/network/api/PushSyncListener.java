/*
 * Callback receiving credentials and a failure flag after a push sync.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Credentials;

public abstract interface PushSyncListener
{
  public abstract void onPushSynced(Credentials credentials, boolean failed);
}
