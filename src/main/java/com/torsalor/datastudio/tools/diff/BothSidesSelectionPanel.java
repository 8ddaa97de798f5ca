/*
 * Abstract Swing panel that holds a source and a target ObjectSelection, both owned by the panel
 * itself, and checks before synchronization that objects picked on one side are also picked on the
 * other. autoSelectBothSides asks each side for the selected objects that have no match on the
 * other side. It shows the combined list in a confirmation dialog and, if the user agrees, selects
 * them all. Subclasses decide through shouldCompareNames how objects are matched and through
 * isDisabled whether the check runs at all.
 */
package com.torsalor.datastudio.tools.diff;

import com.common.ui.util.ErrorDialog;

import fuck.MessageDialogs;
import fuck.Messages;
import fuck.SelectableObject;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public abstract class BothSidesSelectionPanel extends JPanel implements SelectionOwner {

    /**
     * Passed to each findUnmatched call as its name-comparison flag.
     */
    public abstract boolean shouldCompareNames();

    /**
     * When true, autoSelectBothSides skips the whole check and returns true.
     */
    public abstract boolean isDisabled();

    /**
     * Both sides are created with this panel as their SelectionOwner, and the final getters below
     * return these same instances.
     */
    protected ObjectSelection sourceSide = new ObjectSelection(this);

    protected ObjectSelection targetSide = new ObjectSelection(this);

    public BothSidesSelectionPanel() {
        super(new BorderLayout());
    }
    public final ObjectSelection getSourceSide() {
        return this.sourceSide;
    }
    public final ObjectSelection getTargetSide() {
        return this.targetSide;
    }

    /**
     * Returns true when the check is disabled, when nothing is unmatched, or when the user
     * confirms. It returns false only when the user declines the dialog, and in that case no
     * selection changes.
     */
    public final boolean autoSelectBothSides() {
        boolean answer = true;
        if (!isDisabled()) {

            // equalize objects selected in both source and target
            final ObjectSelection src = getSourceSide();
            final ObjectSelection tgt = getTargetSide();
            // The check runs in both directions, because an object selected only in the target
            // would not show up when only the source side is queried.
            final Map<?, SelectableObject> srcNotInTgt = src.findUnmatched(tgt, shouldCompareNames());
            final Map<?, SelectableObject> tgtNotInSrc = tgt.findUnmatched(src, shouldCompareNames());
            final int cnt = srcNotInTgt.size() + tgtNotInSrc.size();
            if (cnt > 0) {
                // Source-side leftovers come first and target-side ones after them;
                // buildObjectNames takes its capped names in this order.
                final List<SelectableObject> items = new ArrayList<>();
                items.addAll(srcNotInTgt.values());
                items.addAll(tgtNotInSrc.values());

                final List<String> objNames = buildObjectNames(items);
                String title = null;
                String detail = null;
                // A total of one leftover gets the singular wording; two or more, for example one
                // on each side, get the plural.
                if (cnt > 1) {
                    title = Messages.get("SchemaDiffComparePanel.select.objects.dialog.title",
                            "Select Objects");
                    detail = Messages.get(
                            "SchemaDiffComparePanel.select.objects.message",
                            "The following objects exist in both source and target. These objects are only selected in either source or target but not both. In order to correctly perform schema synchronization, objects in both source and target have to be selected. The following objects will be selected automatically on performing synchronization.");
                } else {
                    title = Messages.get("SchemaDiffComparePanel.select.object.dialog.title",
                            "Select Object");
                    detail = Messages.get("SchemaDiffComparePanel.select.object.message",
                            "The following object exists in both source and target. This object is only selected in either source or target but not both. In order to correctly perform schema synchronization, objects in both source and target have to be selected. The following object will be selected automatically on performing synchronization.");
                }

                final String msg = detail + ErrorDialog.formatNameList(objNames, false);

                answer =  MessageDialogs.confirm(this, msg, title);
                // Selection changes only after the user confirms.
                if (answer) {
                    // select the items in both source and target
                    for (final SelectableObject item : items) {
                        item.setSelected(true);
                    }
                }
            }
        }

        return answer;
    }
    /**
     * Lists at most five names, each written as schema.name when the schema is not blank, and
     * sorts them. When there are more items, a localized "{0} more..." line is added after sorting
     * so it stays last. With 8 items, the first five in list order are named, sorted, and followed
     * by "3 more...". A null list gives an empty result.
     */
    private List<String> buildObjectNames(final List<SelectableObject> items) {
        final List<String> objs = new ArrayList<>();
        if (items != null) {
            final int MAX = 5;
            final int size = items.size();
            for (int i = 0; i < size && i < MAX; i++) {
                final SelectableObject item = items.get(i);
                String name = item.getName();
                final String schemaName = item.getSchemaName();
                if (StringUtil.isNotBlank(schemaName)) {
                    name = schemaName + '.' + name;
                }

                objs.add(name);
            }
            Collections.sort(objs);
            if (size > MAX) {
                objs.add(
                        Messages.get("SchemaDiffComparePanel.N.more.objects",
                                "{0} more...", size - MAX));
            }
        }

        return objs;
    }
}
