/*
 * Callback that receives a parsed bookmark page, or null, plus a failure flag.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.GradingRule;

public abstract interface BookmarkListListener
{
  public abstract void onBookmarksLoaded(GradingRule result, boolean failed);
}
