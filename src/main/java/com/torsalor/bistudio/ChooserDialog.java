/*
 * The constructor only stores the source and builds nothing, so no component is filled or shown
 * until init is called. The abstract hooks supply the palettes, icons, item labels and the
 * handling of item sets, while the key list, the palette combo and the item strip all read the
 * shared ContentSource. Clicks on items change that source's mapping through assign, and
 * collectItems turns the source into the object that applyItems and saveItems take.
 */
package com.torsalor.bistudio;

import fuck.BaseDialog;
import fuck.ButtonText;
import fuck.HelpProvider;
import fuck.HelpTopic;
import fuck.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A dialog that gives each key of its content source an item (a shape, a colour): the keys are
 * listed with the item each has; a click on an item of the chosen palette gives it to the selected
 * keys, "Assign Palette" hands the palette's items out to all keys in turn, "Reset" puts the
 * defaults back. OK and Apply save the mapping on the chart; with "Apply at once" each change is
 * saved as it is made.
 */
public abstract class ChooserDialog extends BaseDialog implements HelpProvider {
    /**
     * Its keys fill the list, and clicks on palette items write into its mapping through assign.
     */
    protected final ContentSource source;
    private final JList keyList = new JList();
    private final JComboBox presets = new JComboBox();
    /**
     * Holds one label per item of the chosen palette; showItems rebuilds it each time the palette
     * changes.
     */
    private final JPanel items = new JPanel(new FlowLayout(FlowLayout.LEADING));
    private final JCheckBox autoApply = new JCheckBox(Messages.get("ChooserDialog.AutoApply", "Apply at once"));

    protected ChooserDialog(Component owner, ContentSource source, String title, int width, int height, boolean modal) {
        // A Window owner is used as it is; any other component is replaced by the window that
        // contains it, which is null when it is in none.
        super(owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner), title, width, height, modal);
        this.source = source;
    }

    protected abstract Icon createIcon(JList list, Object key, int index, String text);

    protected abstract List<?> getPresets();

    protected abstract void restoreDefaults();

    protected abstract void resetOptions();

    protected abstract String getPresetLabel();

    @Override
    public abstract HelpTopic getDefaultHelp();

    protected abstract void assignItems(Object palette);

    protected abstract void saveItems(Object palette);

    protected abstract void applyItems(Object palette);

    protected abstract JLabel createItemLabel(Object item);

    protected abstract Object[] toItemArray(Object palette);

    protected abstract Object getDefaultItems();

    protected abstract String getItemName(Object palette);

    protected abstract Object collectItems(ContentSource source);

    public final boolean isAutoApply() {
        return autoApply.isSelected();
    }

    /** Builds the dialog and shows it. */
    protected final void init() {
        // The list gets an array of the keys as they are when init runs.
        keyList.setListData(source.getKeys().toArray());
        keyList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                super.getListCellRendererComponent(list, value, index, selected, focus);
                // createIcon runs each time a cell is painted, so the repaint after an item click
                // can show the key's new item.
                setIcon(createIcon(list, value, index, getText()));
                return this;
            }
        });
        for (Object next : getPresets()) {
            presets.addItem(next);
        }
        // The default palette is selected before the action listener is added, so this does not
        // call showItems; the direct call after the listener fills the item strip the first time.
        presets.setSelectedItem(getDefaultItems());
        presets.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                // Palettes are shown by getItemName; a null value shows as empty text and never
                // reaches getItemName.
                return super.getListCellRendererComponent(list, value == null ? "" : getItemName(value), index, selected, focus);
            }
        });
        presets.addActionListener(e -> showItems());
        showItems();
        JPanel palette = new JPanel(new BorderLayout(5, 5));
        palette.add(new JLabel(getPresetLabel()), BorderLayout.NORTH);
        palette.add(presets, BorderLayout.CENTER);
        palette.add(items, BorderLayout.SOUTH);
        JPanel side = new JPanel(new BorderLayout(5, 5));
        side.add(palette, BorderLayout.NORTH);
        // Assign Palette uses whichever palette is selected when it is pressed.
        side.add(button(Messages.get("ChooserDialog.AssignPalette", "Assign Palette"), () -> assignItems(presets.getSelectedItem())), BorderLayout.CENTER);
        side.add(button(Messages.get("ChooserDialog.Reset", "Reset"), () -> {
            restoreDefaults();
            resetOptions();
        }), BorderLayout.SOUTH);
        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.add(new JScrollPane(keyList), BorderLayout.CENTER);
        content.add(side, BorderLayout.EAST);
        content.add(autoApply, BorderLayout.SOUTH);
        // OK saves first and closes only after saveItems returns; Apply saves the same collected
        // items and leaves the dialog open; Cancel only closes, with no save call.
        setContent(content, null, 10, button(ButtonText.OK, () -> {
            saveItems(collectItems(source));
            close();
        }), button(ButtonText.CANCEL, this::close), button(ButtonText.APPLY, () -> saveItems(collectItems(source))));
        // When the dialog is modal, this call blocks until the dialog is closed.
        setVisible(true);
    }

    /** The items of the chosen palette; a click gives the item to the selected keys. */
    private void showItems() {
        // Old labels go first, so switching palettes never leaves the previous palette's items in
        // the strip.
        items.removeAll();
        // With no palette selected, the strip stays empty.
        if (presets.getSelectedItem() != null) {
            for (final Object item : toItemArray(presets.getSelectedItem())) {
                JLabel label = createItemLabel(item);
                label.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
                label.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // With no key selected the loop does nothing, but applyItems and repaint
                        // still run.
                        for (Object key : keyList.getSelectedValuesList()) {
                            source.assign(key, item);
                        }
                        // Each click applies the whole collected set of items, not only the keys
                        // just changed, whether or not Apply at once is ticked.
                        applyItems(collectItems(source));
                        repaint();
                    }
                });
                items.add(label);
            }
        }
        // revalidate makes the layout take up the labels that were added and removed.
        items.revalidate();
    }

    /**
     * Wraps the action so that each click on the button just runs it.
     */
    private JButton button(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }
}
