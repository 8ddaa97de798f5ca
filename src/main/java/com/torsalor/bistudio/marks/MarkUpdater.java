package com.torsalor.bistudio.marks;

/** Shows a shelf's selection again after its labels changed. */
public final class MarkUpdater {
    private MarkUpdater() {
    }

    public static void refresh(MarkSet marks) {
        if (marks != null) {
            marks.refresh();
        }
    }
}
