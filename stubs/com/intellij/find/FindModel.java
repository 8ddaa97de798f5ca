/*
 * Stand-in for the IntelliJ platform's com.intellij.find.FindModel (not served): the text to find
 * and whether the bar replaces.
 */
package com.intellij.find;

public class FindModel {
    private String stringToFind = "";
    private boolean replaceState;

    public String getStringToFind() {
        return stringToFind;
    }

    public void setStringToFind(String stringToFind) {
        this.stringToFind = stringToFind;
    }

    public boolean isReplaceState() {
        return replaceState;
    }

    public void setReplaceState(boolean replaceState) {
        this.replaceState = replaceState;
    }

    public void copyFrom(FindModel model) {
        stringToFind = model.stringToFind;
        replaceState = model.replaceState;
    }
}
