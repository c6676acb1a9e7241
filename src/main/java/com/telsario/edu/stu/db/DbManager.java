/*
 * Gives one shared entry point for storing and loading the single saved user. init(context) must
 * run before saveUser or getUser, since both forward to the UserDao it creates. Calling init again
 * replaces that DAO with a new one opened on the same database.
 */
package com.telsario.edu.stu.db;

import android.content.Context;

import com.telsario.edu.stu.data.UserAccount;

public class DbManager {
    private static DbManager instance = null;

    private UserDao userDao = null;

    public static DbManager getInstance(){
        if(instance == null){
            instance = new DbManager();
        }
        return instance;
    }

    /**
     * 初始化操作
     * @param context
     */
    public void init(Context context){
        System.out.println("<<<初始化数据库类>>>");
        userDao = new UserDao(context);
    }


    /**
     * 保存
     * @param user
     */
    public void saveUser(UserAccount user){
        userDao.saveUser(user);
    }

    /**
     * 获取
     * @return
     */
    public UserAccount getUser() {
        return userDao.queryUser();
    }

}
