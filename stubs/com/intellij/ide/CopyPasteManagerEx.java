/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.CopyPasteManagerEx (not served): puts
 * contents on the system clipboard and keeps what was put there, the latest first.
 */
package com.intellij.ide;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

public class CopyPasteManagerEx {
    private static final CopyPasteManagerEx INSTANCE = new CopyPasteManagerEx();
    private static final int MAX_CONTENTS = 20;
    private final List<Transferable> contents = new ArrayList<>();

    public static CopyPasteManagerEx getInstanceEx() {
        return INSTANCE;
    }

    /** Puts the content on the clipboard and at the top of the kept ones; the same text is kept once. */
    public void setContents(Transferable content) {
        String text = getContentAsString(content);
        contents.removeIf(kept -> text != null && text.equals(getContentAsString(kept)));
        contents.add(0, content);
        while (contents.size() > MAX_CONTENTS) contents.remove(contents.size() - 1);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(content, null);
    }

    public Transferable[] getAllContents() {
        return contents.toArray(new Transferable[0]);
    }

    public void removeContent(Transferable content) {
        contents.remove(content);
    }

    public void moveContentToStackTop(Transferable content) {
        setContents(content);
    }

    /** The text of the content, or null when it holds none. */
    public String getContentAsString(Transferable content) {
        try {
            return (String) content.getTransferData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            return null;
        }
    }
}
