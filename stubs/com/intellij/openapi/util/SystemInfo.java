// Stand-in for the IntelliJ platform's com.intellij.openapi.util.SystemInfo: the running
// operating system, from the os.name system property.
package com.intellij.openapi.util;

import java.util.Locale;

public class SystemInfo {
    private static final String OS_NAME = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);

    public static final boolean isWindows = OS_NAME.startsWith("windows");
    public static final boolean isMac = OS_NAME.startsWith("mac");
    public static final boolean isLinux = OS_NAME.startsWith("linux");
}
