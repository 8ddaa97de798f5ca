/*
 * Stand-in for JIDE Components' (commercial, not served) com.jidesoft.combobox.DateSelectionModel:
 * the date selected in a date chooser, and who is told when it changes.
 */
package com.jidesoft.combobox;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DateSelectionModel {
    private final List<DateSelectionListener> listeners = new CopyOnWriteArrayList<DateSelectionListener>();
    private Date selectedDate;

    public void addDateSelectionListener(DateSelectionListener listener) {
        listeners.add(listener);
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
        DateSelectionEvent event = new DateSelectionEvent(this);
        for (DateSelectionListener listener : listeners) {
            listener.valueChanged(event);
        }
    }
}
