/*
 * Callback receiving a parsed package set, or null, plus a failure flag.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ItemSet;

public abstract interface PackageListListener
{
  public abstract void onPackagesLoaded(ItemSet itemSet, boolean failed);
}
