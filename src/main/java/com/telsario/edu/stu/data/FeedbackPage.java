package com.telsario.edu.stu.data;

/**
 * One page of the user's feedback: FeedbackItem rows.
 */
public class FeedbackPage extends PageInfo {
}
