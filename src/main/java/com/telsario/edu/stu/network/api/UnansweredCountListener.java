package com.telsario.edu.stu.network.api;

public abstract interface UnansweredCountListener
{
  public abstract void onCountResult(String paramString1, String paramString2, String paramString3, boolean paramBoolean);
}
