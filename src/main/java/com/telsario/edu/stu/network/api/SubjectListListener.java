/*
 * Callback receiving the list of parsed subjects, or null, plus a failure flag.
 */
package com.telsario.edu.stu.network.api;

import java.util.List;

public abstract interface SubjectListListener
{
  public abstract void onSubjectsLoaded(List subjects, boolean failed);
}
