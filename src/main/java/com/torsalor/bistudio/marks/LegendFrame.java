/*
 * Rebuilds this deck's content for one field on each showField call, with the branch chosen by the
 * legend's kind. A colour legend shows a measure as a bar with its labels and a dimension as its
 * values with colour swatches. A size legend passes the size theme's intervals and their sizes to
 * LegendBuilder. Any other kind lists the values with their shape icons. Each branch also builds
 * one popup item that opens the matching editor, and inheritPopup passes that menu to the nested
 * Swing children so that it opens anywhere over the legend.
 */
package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.DeckComponent;
import com.torsalor.bistudio.ContentSource;
import com.torsalor.bistudio.MagnifyingColorPipette;
import com.torsalor.bistudio.ShapeChooser;
import com.torsalor.bistudio.ShapeIcon;
import com.torsalor.bistudio.LegendBuilder;
import com.torsalor.bistudio.marks.component.SizeEditorDialog;
import com.torsalor.bistudio.model.BIShape;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import fuck.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The deck of a colour, shape or size legend, found by its caption (the mapped field's title).
 * Shown for a field, it draws the legend (a measure's colour bar between its labels, the sizes of
 * sample values, the shape of each value) and its popup menu opens the editor of the marks: the
 * screen colour pipette for the field's colour, Edit Sizes, Edit Shapes.
 */
public class LegendFrame extends DeckComponent implements LegendSettings {
    private final LegendKind kind;
    private final String caption;

    public LegendFrame(String id, LegendKind kind, String caption) {
        super(id);
        this.kind = kind;
        this.caption = caption;
    }

    public LegendKind getKind() {
        return kind;
    }

    public String getCaption() {
        return caption;
    }

    /** Draws the legend of the field on the chart, with the popup menu of its editor. */
    public void showField(final ChartHost host, final DataField field) {
        // Clearing first lets a repeat call replace the old legend instead of adding to it; the
        // branches place children in CENTER and WEST of the new BorderLayout.
        removeAll();
        setLayout(new BorderLayout(4, 0));
        JPopupMenu menu = new JPopupMenu();
        JMenuItem edit;
        if (kind == LegendKind.ColorLegend) {
            showColors(host, field);
            // A colour picked from the screen is stored in the host's settings for this field, and
            // the menu item is disabled when the pipette reports it cannot be used.
            final MagnifyingColorPipette pipette = new MagnifyingColorPipette(this, (color, source) -> host.getSettings().setColor(field, color));
            edit = new JMenuItem(Messages.get("LegendFrame.PickColor", "Pick Color From Screen..."));
            edit.setEnabled(pipette.isAvailable());
            edit.addActionListener(e -> pipette.show());
        } else if (kind == LegendKind.SizeLegend) {
            MarkSizeTheme theme = host.getSizeSettings().getSize(field);
            // The LinkedHashMap keeps the sizes in interval order, so the legend lists them from
            // the smallest value up. Each size uses a base scale of 1 and the host's start and end
            // sizes for the field; for a graduated range of 0 to 100 the intervals are 0, 25, 50,
            // 75 and 100.
            Map<Object, Float> sizes = new LinkedHashMap<Object, Float>();
            for (Double next : theme.getIntervals()) {
                sizes.put(next, theme.getSize(next, 1f, host.getSettings().getStartSize(field), host.getSettings().getEndSize(field)));
            }
            add(LegendBuilder.createLegendComponent(LegendBuilder.createSizeLegend(theme.getIntervals(), host, host.getColorTheme(field), sizes, null)), BorderLayout.CENTER);
            edit = new JMenuItem(Messages.get("LegendFrame.EditSizes", "Edit Sizes..."));
            edit.addActionListener(e -> new SizeEditorDialog(host, field, caption));
        } else {
            // Every kind other than colour and size, in practice the shape legend, lands here. The
            // values list is shared with the Edit Shapes action, which looks the field's shapes up
            // again when it is clicked.
            final List<Object> values = Arrays.asList(host.getValues(field, true));
            Map<Object, BIShape> shapes = host.getShapeSettings().getShapes(field);
            Box box = Box.createVerticalBox();
            for (Object next : values) {
                box.add(new JLabel(String.valueOf(next), new ShapeIcon(shapes.get(next), 14, 14, true, false), JLabel.LEADING));
            }
            add(box, BorderLayout.CENTER);
            edit = new JMenuItem(Messages.get("LegendFrame.EditShapes", "Edit Shapes..."));
            edit.addActionListener(e -> new ShapeChooser(this, new ContentSource<BIShape>(host, caption, values,
                    host.getShapeSettings().getShapes(field)), field));
        }
        menu.add(edit);
        setComponentPopupMenu(menu);
        // This must run after the children are added, because only the components present now are
        // set to inherit the menu.
        inheritPopup(this);
        revalidate();
        repaint();
    }

    /**
     * Recurses only through JComponents, so other AWT children and anything inside them do not get
     * the menu.
     */
    private static void inheritPopup(java.awt.Container parent) {
        for (java.awt.Component next : parent.getComponents()) {
            if (next instanceof JComponent) {
                ((JComponent) next).setInheritsPopupMenu(true);
                inheritPopup((JComponent) next);
            }
        }
    }

    /** A measure's colour bar beside its labels (highest first); a dimension's values each with its colour. */
    private void showColors(ChartHost host, DataField field) {
        Box labels = Box.createVerticalBox();
        // A numeric field gets a continuous bar of five steps whose preferred height is two and a
        // half step heights.
        if (field.isNumeric()) {
            ColorLegendIcon legend = new ColorLegendIcon(host, field, ColorSpec.createDefault(host, field), 5, true);
            JComponent bar = legend.createLabel();
            bar.setPreferredSize(new Dimension(ColorLegendIcon.VERTICAL_BAR_WIDTH + 4, 5 * ColorLegendIcon.STEP_HEIGHT / 2));
            add(bar, BorderLayout.WEST);
            for (String next : legend.getLabels()) {
                // Glue goes only between labels, so the first and last labels sit at the two ends
                // of the bar and the others spread evenly between them.
                if (labels.getComponentCount() > 0) {
                    labels.add(Box.createVerticalGlue());
                }
                labels.add(new JLabel(next));
            }
        } else {
            // The field on the colour deck reads the main colour lookup, and any other field reads
            // its own; a value without a colour gets no icon.
            Map<Object, Color> colors = field == host.getMarkModel().getColorField() ? host.getMarkModel().getColorLookup()
                    : host.getMarkModel().getColorLookupFor(field);
            for (Object next : host.getValues(field, true)) {
                labels.add(new JLabel(String.valueOf(next), colors.get(next) == null ? null : new fuck.ColorIcon(colors.get(next), 12), JLabel.LEADING));
            }
        }
        add(labels, BorderLayout.CENTER);
    }
}
