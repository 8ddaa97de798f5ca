/*
 * Stand-in for JIDE Components' (commercial, not served) com.jidesoft.combobox.DateComboBox: a date
 * typed in its format or picked from a month in its popup.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ComboBoxEditor;
import javax.swing.JPanel;

public class DateComboBox extends AbstractComboBox {
    /** The panel holding the date's text field. */
    public static class DateEditorComponent extends JPanel {
        DateEditorComponent(ComboBoxTextField field) {
            super(new BorderLayout());
            add(field, BorderLayout.CENTER);
        }
    }

    private final ComboBoxTextField field = new ComboBoxTextField();
    private DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
    private boolean timeDisplayed;
    private boolean invalidValueAllowed;

    private final ComboBoxEditor editor = new ComboBoxEditor() {
        @Override
        public Component getEditorComponent() {
            return field;
        }

        @Override
        public void setItem(Object item) {
            Object date = item instanceof Calendar ? ((Calendar) item).getTime() : item;
            field.setText(date instanceof Date ? format.format(date) : date == null ? "" : date.toString());
        }

        /** The date typed; text that isn't one is given as it is when invalid values are allowed, else null. */
        @Override
        public Object getItem() {
            try {
                return format.parse(field.getText().trim());
            } catch (ParseException e) {
                return invalidValueAllowed ? field.getText() : null;
            }
        }

        @Override
        public void selectAll() {
            field.selectAll();
        }

        @Override
        public void addActionListener(ActionListener l) {
            field.addActionListener(l);
        }

        @Override
        public void removeActionListener(ActionListener l) {
            field.removeActionListener(l);
        }
    };

    public DateComboBox() {
        setEditorComponent(new DateEditorComponent(field));
    }

    @Override
    public ComboBoxEditor getEditor() {
        return editor;
    }

    protected DateChooserPanel createDateChooserPanel() {
        return new DateChooserPanel(getDate());
    }

    @Override
    public PopupPanel createPopupComponent() {
        DateChooserPanel panel = createDateChooserPanel();
        panel.getSelectionModel().addDateSelectionListener(e -> {
            editor.setItem(panel.getSelectionModel().getSelectedDate());
            setSelectedItem(panel.getSelectionModel().getSelectedDate(), true);
        });
        return panel;
    }

    /** The date typed or picked, or null. */
    public Date getDate() {
        Object item = editor.getItem();
        return item instanceof Date ? (Date) item : null;
    }

    public void setDate(Date date) {
        editor.setItem(date);
        setSelectedItem(date, false);
    }

    public boolean isTimeDisplayed() {
        return timeDisplayed;
    }

    /**
     * Only stored: neither the text format nor the popup shows a time, unlike JIDE's combo box.
     */
    public void setTimeDisplayed(boolean timeDisplayed) {
        this.timeDisplayed = timeDisplayed;
    }

    /**
     * Fixed at false; this stub's popup has no OK button and selects a day on a click.
     */
    public boolean isShowOKButton() {
        return false;
    }

    public void setInvalidValueAllowed(boolean invalidValueAllowed) {
        this.invalidValueAllowed = invalidValueAllowed;
    }

    /** This combo box has no None button. */
    public void setShowNoneButton(boolean showNoneButton) {
    }

    public void setFormat(DateFormat format) {
        this.format = format;
    }
}
