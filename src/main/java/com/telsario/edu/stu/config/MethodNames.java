/*
 * Holds a fixed set of method and callback names as strings, handed out through getters from one
 * lazily created shared instance. Callers ask getInstance() for the object, then read a name such
 * as a lifecycle hook name or a points action name and use it as a string key. Nothing in the file
 * changes these values after construction. One getter builds a fully qualified class name from a
 * character array on each call instead of keeping it in a field.
 */
package com.telsario.edu.stu.config;

import java.io.Serializable;

public class MethodNames implements Serializable {

    /**
     * Stays null until the first getInstance() call creates the object.
     */
    private static MethodNames instance = null;

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and build two
     * instances; the first call creates it, and every later call returns that same object.
     */
    public final synchronized static MethodNames getInstance() {
        if (instance == null) {
            instance = new MethodNames();
        }
        return instance;
    }

    /**
     * Builds a new String from the array on every call; the content is fixed, so repeated calls
     * return equal but distinct strings.
     */
    public String getWallPluginClassName() {
        char arr[] = { 'n', 'e', 't', '.', 'm', 'i', 'i', 'd', 'i', '.', 'w', 'a', 'l',
                'l', '.', 's', 'd', 'k', '.', 'P', 'l', 'u', 'g', 'I', 'n', 'W', 'a', 'l',
                'l' };
        return String.valueOf(arr);
    }

    /**
     * Names tied to activity lifecycle hooks, each exposed by its own getter below.
     */
    private String activityOnCreateName = "activity_onCreate";
    private String activityOnRestoreName = "activity_onRestoreInstanceState";
    private String activityOnSaveName = "activity_onSaveInstanceState";
    private String activityOnKeyDownName = "activity_onKeyDown";
    private String activityOnDestroyName = "activity_onDestroy";

    public String getActivityOnCreateName() {
        return activityOnCreateName;
    }

    public String getActivityOnRestoreName() {
        return activityOnRestoreName;
    }

    public String getActivityOnSaveName() {
        return activityOnSaveName;
    }

    public String getActivityOnKeyDownName() {
        return activityOnKeyDownName;
    }

    public String getActivityOnDestroyName() {
        return activityOnDestroyName;
    }

    private String showOffersName = "showAppOffers";

    public String getShowOffersName() {
        return showOffersName;
    }

    // related to earn/spend points
    private String getPointsName = "getPoints";
    private String getPointsBlockName = "getPointsBlock";
    private String spendPointsName = "spendPoints";
    private String spendPointsBlockName = "spendPointsBlock";
    private String awardPointsName = "awardPoints";
    private String awardPointsBlockName = "awardPointsBlock";
    private String adWallToggleName = "requestAdWallToggle";
    private String creditTitleName = "requestCreditTitle";
    private String userParamName = "setUserParam";
    private String adSourceBlockName = "requestAdSourceBlock";
    private String adSourceName = "requestAdSource";
    private String adSourceListBlockName = "requestAdSourceListBlock";
    private String adSourceListName = "requestAdSourceList";
    private String adEffectName = "requestAdEffect";
    private String earnPointsListenerName = "setEarnPointsListener";
    private String appSignInListName = "requestAppSignInList";
    private String appSignInEffectName = "requestAppSignInEffect";

    public String getGetPointsName() {
        return getPointsName;
    }

    public String getSpendPointsName() {
        return spendPointsName;
    }

    public String getAwardPointsName() {
        return awardPointsName;
    }

    public String getUserParamName() {
        return userParamName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceListName() {
        return adSourceListName;
    }

    public String getAdEffectName() {
        return adEffectName;
    }

    public String getEarnPointsListenerName() {
        return earnPointsListenerName;
    }

    public String getAppSignInEffectName() {
        return appSignInEffectName;
    }

    // names of setVersion(), setMarketId() and setProjectGroup()
    private String versionName = "setVersion";
    private String marketIdName = "setMarketId";
    private String projectGroupName = "setProjectGroup";

    public String getProjectGroupName() {
        return projectGroupName;
    }

    public String getVersionName() {
        return versionName;
    }

    // name of feedback
    private String feedbackName = "feedback";

    /**
     * Returns the fixed string set at construction; it is never null.
     */
    public String getFeedbackName() {

        return feedbackName;
    }

}
