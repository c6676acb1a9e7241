/*
 * Callback through which TeacherDetailLoader delivers the status Credentials, the teacher's
 * UserInfo and an error flag.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.UserInfo;

public interface TeacherDetailCallback {
    public void onResult(Credentials result, UserInfo teacherInfo,
            boolean hasError);
}
