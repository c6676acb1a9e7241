package com.telsario.edu.stu;

public final class R {}
