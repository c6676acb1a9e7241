/*
 * Stores at most one user row in the user table and reads it back as a UserAccount, using the
 * database opened by DbHelper. saveUser clears any existing rows before inserting, so the table
 * holds only the current user. queryUser reads the first row and copies each column into the
 * matching setter. Both methods catch and print exceptions instead of throwing, and both close
 * their cursor in finally.
 */
package com.telsario.edu.stu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telsario.edu.stu.data.UserAccount;

public class UserDao extends DbHelper {
    public UserDao(Context context) {
        super(context);
    }

    public UserAccount queryUser() {
        Cursor cur = null;
        UserAccount item = null;
        try {
            // With limit 1 the loop body runs at most once; on an empty table item stays null and
            // null is returned.
            cur = database.rawQuery("SELECT * FROM user limit 1 ", null);
            while (cur.moveToNext()) {
                item = new UserAccount();
                // Column names must match those created in DbHelper; if a lookup throws, the
                // exception is caught and the partly filled item is still returned.
                item.setClientId(cur.getString(cur.getColumnIndex("clientid")));
                item.setBorn(cur.getString(cur.getColumnIndex("born")));
                item.setCity(cur.getString(cur.getColumnIndex("city")));
                item.setLastLoginTime(cur.getString(cur
                        .getColumnIndex("lastlogintime")));
                item.setLoginName(cur.getString(cur.getColumnIndex("loginname")));
                item.setMoney(cur.getString(cur.getColumnIndex("money")));
                item.setNickname(cur.getString(cur.getColumnIndex("nickname")));
                item.setPwd(cur.getString(cur.getColumnIndex("pwd")));
                item.setRegisterTime(cur.getString(cur
                        .getColumnIndex("registertime")));
                item.setSex(cur.getString(cur.getColumnIndex("sex")));
                item.setTel(cur.getString(cur.getColumnIndex("tel")));
                item.setHeadcover(cur.getString(cur.getColumnIndex("headcover")));
                item.setGradeId(cur.getString(cur.getColumnIndex("gradeid")));
                item.setGrade(cur.getString(cur.getColumnIndex("grade")));
                item.setSchoolId(cur.getString(cur.getColumnIndex("schoolid")));
                item.setSchool(cur.getString(cur.getColumnIndex("school")));
                item.setLoginState(cur.getString(cur.getColumnIndex("loginstate")));
                item.setAutoLogin(cur.getString(cur.getColumnIndex("autologin")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return item;

    }

    /**
     * 保存用户，替换已有记录
     * @param person
     */
    public void saveUser(UserAccount person) {
        // A null user is ignored, leaving the stored row unchanged.
        if(person == null)return;
        Cursor cur = null;
        try {
            cur = database.rawQuery("SELECT * FROM user", null);

            // Values are built before the delete, so if toContentValues throws, the old row is
            // kept.
            ContentValues values = person.toContentValues();

            // Deletes all rows only when at least one exists; on an empty table it goes straight
            // to the insert.
            if (cur.moveToNext()) {
                database.delete("user", null, null);
            }

            database.insert("user", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }
}
