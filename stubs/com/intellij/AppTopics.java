/*
 * Stand-in for the IntelliJ platform's com.intellij.AppTopics (not served).
 */
package com.intellij;

import com.intellij.openapi.fileEditor.FileDocumentManagerListener;
import com.intellij.util.messages.Topic;

public class AppTopics {
    public static final Topic<FileDocumentManagerListener> FILE_DOCUMENT_SYNC = new Topic<>("Document load, save and reload events",
            FileDocumentManagerListener.class);
}
