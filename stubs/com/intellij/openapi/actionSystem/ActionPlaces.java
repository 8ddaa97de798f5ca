/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.ActionPlaces (not
 * served): the names of the places actions are shown in.
 */
package com.intellij.openapi.actionSystem;

public final class ActionPlaces {
    public static final String MAIN_MENU = "MainMenu";
    public static final String EDITOR_POPUP = "EditorPopup";

    private ActionPlaces() {
    }

    public static boolean isPopupPlace(String place) {
        return place != null && place.endsWith("Popup");
    }
}
