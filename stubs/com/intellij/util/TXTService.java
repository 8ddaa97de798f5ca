/*
 * Stand-in for the patched IntelliJ platform's com.intellij.util.TXTService (not served): the
 * program's texts by key, handed on to the program's message lookup.
 */
package com.intellij.util;

import fuck.Messages;

public class TXTService {
    private static final TXTService SERVICE = new TXTService();

    public static TXTService getService() {
        return SERVICE;
    }

    public String get(String key, String defaultText) {
        return Messages.get(key, defaultText);
    }
}
