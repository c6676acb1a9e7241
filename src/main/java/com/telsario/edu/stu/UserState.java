package com.telsario.edu.stu;

/**
 * The offer-wall plugin's listener for showing the offer wall (showAppOffers): ConditionChecks hands it to the plugin, which calls
 * it back with the plugin's own methods.
 */
public interface UserState {
}
