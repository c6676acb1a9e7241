package com.telsario.edu.stu.adapter;

/**
 * 占位存根类
 */
class PlaceholderStub {

}
