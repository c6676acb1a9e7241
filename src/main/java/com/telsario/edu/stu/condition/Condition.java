package com.telsario.edu.stu.condition;

import com.telsario.edu.stu.ClassState;
import com.telsario.edu.stu.ConditionChecks;
import com.telsario.edu.stu.ExamState;
import com.telsario.edu.stu.QuestionSpec;
import com.telsario.edu.stu.StudentState;
import com.telsario.edu.stu.TimeRange;
import com.telsario.edu.stu.UserState;
import com.telsario.edu.stu.config.MethodNames;

/**
 * Condition class
 * 条件类
 */
public class Condition {

    private String key;       // 方法名/action name
    private Object first;   // 参数1 / argument 1
    private Object second;  // 参数2 / argument 2

    /**
     * Constructor.
     * @param key String, method name for this condition.
     * @param val1 Object, first parameter for method.
     * @param val2 Object, second parameter for method.
     */
    public Condition(String key, Object val1, Object val2) {
        this.key = key;
        this.first = val1;
        this.second = val2;
    }

    private boolean checkUserState() {
        return ConditionChecks.checkUserState((UserState)this.first);
    }

    private boolean checkClassState() {
        return ConditionChecks.checkClassState((ClassState)this.first);
    }

    private boolean checkTimeRange() {
        // First must be an Integer; a null first throws on unboxing.
        return ConditionChecks.checkTimeRange(((Integer)this.first).intValue(), (TimeRange)this.second);
    }

    private boolean checkQuestionSpec() {
        return ConditionChecks.checkQuestionSpec(((Integer)this.first).intValue(), (QuestionSpec)this.second);
    }

   /**
    * Always returns true whatever applyString does.
    */
   private boolean runStringAction() {
         ConditionChecks.applyString( (String)this.first);
         return true;
    }
   
    private boolean checkExamState() {
        return ConditionChecks.checkExamState((ExamState)this.first);
    }

    /**
     * Same argument as checkExamState but routed to verifyExamState.
     */
    private boolean checkExamStateInverted() {
        return ConditionChecks.verifyExamState((ExamState)this.first);
    }
    
    private boolean checkStringRule() {
        return ConditionChecks.checkStringRule( (String)this.first);
    }

    /**
     * Always reports success; the result of applying the state is not checked.
     */
    private boolean runStateAction() {
         ConditionChecks.applyStudentState( (StudentState)this.first);
         return true;
    }

    private boolean checkStringFlag() {
        return ConditionChecks.checkStringFlag( (String)this.first);
    }

    /**
     * Takes no arguments and always reports success.
     */
    private boolean runDefaultAction() {
         ConditionChecks.runDefaultAction( );
         return true;
    }
    
   
    /**
     * Comparison equality operator.
     * @param condition Condition, another object to compare with.
     * @return Boolean, true if condition.getKey returns same as this object.getKey
     */
    public Boolean matches(Condition condition) {
        if (null == condition) {
            return false;
        }

        // Matching is by key only, so two conditions with different arguments count as equal; a
        // null key here throws.
        return this.getKey().equals(condition.getKey());
    } // end public Boolean matches

    /**
     * Get condition's key name.
     * @return String, name of condition.
     */
    public String getKey() {
        return this.key;
    } // end public String getKey

    /**
     * Run condition with parameter(s).
     * @return Boolean, true if condition passed/run successfully, false otherwise.
     */
    public Boolean evaluate() {
        MethodNames names = MethodNames.getInstance();

        if (this.key.equals(names.getShowOffersName())) {
            return checkUserState();
        }
        else if (this.key.equals(names.getGetPointsName())) {
            return checkClassState();
        }
        else if (this.key.equals(names.getSpendPointsName())) {
            return checkTimeRange();
        }
        else if (this.key.equals(names.getAwardPointsName())) {
            return checkQuestionSpec();
        }
        else if (this.key.equals(names.getUserParamName())) {
            return runStringAction();
        }
        else if (this.key.equals(names.getAdSourceName())) {
            return checkExamState();
        } 
        else if (this.key.equals(names.getAdSourceListName())) {
            return checkExamStateInverted();
        }
        else if (this.key.equals(names.getAdEffectName())) {
            return checkStringRule();
        }
        else if (this.key.equals(names.getEarnPointsListenerName())) {
            return runStateAction();
        }
        else if (this.key.equals(names.getAppSignInEffectName())) {
            return checkStringFlag();
        }
        else if (this.key.equals(names.getFeedbackName())) {
            return runDefaultAction();
        }

        return false;
    }
}
