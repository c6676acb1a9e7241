/*
 * Fetches one question and its answer by question id and user name, parses the XML reply into a
 * QuestionAnswer, and hands it to a listener. The parser fills a single QuestionAnswer field.
 * ret_result creates a Credentials owner, question creates a QuestionInfo, answer creates a
 * CourseInfo, and each image element becomes a QuesAskImage attached at its end tag. A boolean
 * flag switches between question mode and answer mode, so tag names used in both sections, such as
 * id, message, icon or addtime, reach the right object. Parse exceptions are swallowed and
 * whatever was filled in is still delivered.
 */
package com.telsario.edu.stu.network.api;

import android.util.Log;

import com.telsario.edu.stu.data.CourseInfo;
import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.data.QuestionAnswer;
import com.telsario.edu.stu.data.QuestionInfo;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class QuestionDetailApi extends BaseRequest {

    /**
     * Overwritten by every getInstance call, so it only refers to the most recently created
     * object.
     */
    private static QuestionDetailApi instance = null;

    private OnQuestionDetailListener callback = null;
    /**
     * Holds the parse result. It is created once per object, so repeated requests on the same
     * object write into the same QuestionAnswer.
     */
    private QuestionAnswer result = new QuestionAnswer();

    /**
     * Returns a new object on every call, so each caller starts with an empty result and its own
     * listener field.
     */
    public static QuestionDetailApi getInstance() {
        instance = new QuestionDetailApi();
        return instance;
    }

    /**
     * 解析问题详情接口返回的数据
     *
     * @param result
     * @throws java.io.IOException
     * @throws org.xmlpull.v1.XmlPullParserException
     */
    private void parseQuestionDetailResponse(String result) throws IOException, XmlPullParserException {

        // image collects an answer-side picture and qImag a question-side one. Each is replaced
        // whenever a new image start tag appears in its mode.
        QuesAskImage image = null;
        Log.e("EDU", "tesssssssssssssst:" + result);
        // Starts false, so tags seen before any question tag take the answer-mode branches. The
        // field branches there check answer for null and skip when it is.
        boolean isQuestion = false;
        Credentials account = null;
        ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes());
        XmlPullParser parser = XmlPullParserFactory.newInstance()
                .newPullParser();

        parser.setInput(is, "utf-8");
        int eventCode = parser.getEventType();

        QuestionInfo question = null;
        CourseInfo answer = null;
        QuesAskImage qImag = null;

        // Each pass handles the current event and then advances. A branch that calls nextText
        // consumes up to that element's end tag, so the switch never sees that END_TAG, while
        // image, which reads no text, does reach it.
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // ret_code and ret_message are recorded only after ret_result has created the
                    // owner. If they appear earlier they are skipped.
                    if ("ret_result".equals(parser.getName())) {
                        account = new Credentials();
                        this.result.setOwner(account);
                    } else if ("ret_code".equals(parser.getName())) {
                        if (account != null) {
                            // The ret_code text is stored through setAccount and, below, the
                            // ret_message text through setPassword.
                            account.setAccount(parser.nextText());
                        }
                    } else if ("ret_message".equals(parser.getName())) {
                        if (account != null) {
                            account.setPassword(parser.nextText());
                        }
                    } else if ("question".equals(parser.getName())) {
                        // Enters question mode: each later tag up to an answer tag is read into
                        // this QuestionInfo. A second question tag starts a new one and re-enters
                        // question mode.
                        question = new QuestionInfo();
                        this.result.setQuestion(question);
                        isQuestion = true;
                    } else if (isQuestion == true && "id".equals(parser.getName())) {
                        if (question != null) {
                            question.setId(parser.nextText());
                        }
                    } else if (isQuestion == true && "username".equals(parser.getName())) {
                        if (question != null) {
                            question.setType(parser.nextText());
                        }
                    } else if (isQuestion == true && "title".equals(parser.getName())) {
                        if (question != null) {
                            question.setLevel(parser.nextText());
                        }
                    } else if (isQuestion == true && "image".equals(parser.getName())) {
                        // Creates a question image. Its small text goes to setDesc and its big
                        // text to setUrl, and it joins question.getOptions() at the image end tag.
                        qImag = new QuesAskImage();
                    } else if (isQuestion == true && "small".equals(parser.getName())) {
                        if (question != null) {
                            qImag.setDesc(parser.nextText());
                        }
                    } else if (isQuestion == true && "big".equals(parser.getName())) {
                        if (question != null) {
                            qImag.setUrl(parser.nextText());
                        }
                    } else if (isQuestion == true && "grade".equals(parser.getName())) {
                        if (question != null) {
                            question.setStem(parser.nextText());
                        }
                    } else if (isQuestion == true && "subject".equals(parser.getName())) {
                        if (question != null) {
                            question.setAnswer(parser.nextText());
                        }
                    } else if (isQuestion == true && "fee".equals(parser.getName())) {
                        if (question != null) {
                            question.setKnowledge(parser.nextText());
                        }
                    } else if (isQuestion == true && "icon".equals(parser.getName())) {
                        if (question != null) {
                            question.setChapter(parser.nextText());
                        }
                    } else if (isQuestion == true && "status".equals(parser.getName())) {
                        if (question != null) {
                            question.setStatus(parser.nextText());
                        }
                    } else if (isQuestion == true && "addtime".equals(parser.getName())) {
                        if (question != null) {
                            question.setChoices((parser.nextText()));
                        }
                    } else if (isQuestion == true && "message".equals(parser.getName())) {
                        if (question != null) {
                            question.setTip(parser.nextText());
                        }
                    } else if (isQuestion == true && "nickname".equals(parser.getName())) {
                        if (question != null) {
                            question.setSubject(parser.nextText());
                        }
                    } else if (isQuestion == true && "classid".equals(parser.getName())) {
                        if (question != null) {
                            question.setCorrectAnswer(parser.nextText());
                        }
                    } else if (isQuestion == true && "more".equals(parser.getName())) {
                        if (question != null) {
                            question.setRemark(parser.nextText());
                        }
                    } else if (isQuestion == true && "bookmark".equals(parser.getName())) {
                        if (question != null) {
                            question.setAnswerFlag(parser.nextText());
                        }
                    } else if (isQuestion == true && "answer".equals(parser.getName())) {
                        // answer only matches in question mode, so an answer tag before any
                        // question tag is ignored. Here it creates the CourseInfo and switches to
                        // answer mode until another question tag appears.
                        answer = new CourseInfo();
                        this.result.setAnswer(answer);
                        isQuestion = false;
                    } else if (isQuestion == false && "id".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setSummary(parser.nextText());
                        }
                    } else if (isQuestion == false && "message".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setSubject(parser.nextText());
                        }
                    } else if (isQuestion == false && "cover".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setGrade(parser.nextText());
                        }
                    } else if (isQuestion == false && "movie".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setAuthor(parser.nextText());
                        }
                    } else if (isQuestion == false && "audio".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setCover(parser.nextText());
                        }
                    } else if (isQuestion == false && "addtime".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setUrl(parser.nextText());
                        }
                    } else if (isQuestion == false && "nickname".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setLevel(parser.nextText());
                        }
                    } else if (isQuestion == false && "teachergrade".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setTag(parser.nextText());
                        }
                    } else if (isQuestion == false && "teachersubject".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setStatus(parser.nextText());
                        }
                    } else if (isQuestion == false && "icon".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setDuration(parser.nextText());
                        }
                    } else if (isQuestion == false && "image".equals(parser.getName())) {
                        // Creates an answer-side image, which is added to answer.getQuestions() at
                        // the image end tag.
                        image = new QuesAskImage();
                    } else if (isQuestion == false && "small".equals(parser.getName())) {
                        if (image != null) {
                            image.setDesc(parser.nextText());
                        }
                    } else if (isQuestion == false && "big".equals(parser.getName())) {
                        if (image != null) {
                            image.setUrl(parser.nextText());
                        }
                    } else if (isQuestion == false && "teacherid".equals(parser.getName())) {
                        if (answer != null) {
                            answer.setTitle(parser.nextText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Images are attached only here, after their small and big text has been set.
                    // An image end tag while the matching question or answer is null throws, and
                    // onResponse still delivers what was parsed up to that point.
                    if (isQuestion == true && "image".equals(parser.getName())) {
                        question.getOptions().add(qImag);
                    } else if (isQuestion == false && "image".equals(parser.getName())) {
                        answer.getQuestions().add(image);
                    }

                    break;
                default:
                    break;
            }
            eventCode = parser.next();
        }
        if (null != is) {
            is.close();
        }

    }

    /**
     * QId is sent as QuestionID and UId as un. The listener is stored before sending so that
     * onResponse can reach it.
     */
    public void requestQuestionDetail(String QId, String UId, OnQuestionDetailListener callback, boolean cancelled) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("QuestionID", QId);
        params.put("un", UId);

        this.callback = callback;

        sendRequest("http://edu-api.example/Student/Question/Detail.aspx", params,
                HttpMethod.GET, cancelled);
    }

    @Override
    public void onResponse(String result, boolean cancelled) {
        if (null != result && !"".equals(result) && !cancelled) {
            try {
                parseQuestionDetailResponse(result);
            } catch (Exception e) {
                // 解析出错时仍回调已解析出的部分数据
            }
            // this.result is the field, not the raw reply parameter of the same name. It is
            // delivered even after an exception, possibly partly filled. cancelled is always false
            // in this branch.
            callback.onQuestionDetailResult(this.result, cancelled);

        } else {
            // Null, empty or cancelled replies give the listener null rather than an empty
            // QuestionAnswer.
            callback.onQuestionDetailResult(null, cancelled);
        }


    }

}
