/*
 * Callback receiving the list of parsed notices together with a failure flag.
 */
package com.telsario.edu.stu.network.api;

import java.util.List;

public abstract interface NoticeListListener
{
  public abstract void onNoticesLoaded(List notices, boolean failed);
}
