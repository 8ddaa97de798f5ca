/*
 * Stand-in for JIDE Components' (commercial, not served) com.jidesoft.combobox.DateChooserPanel: a
 * month of day buttons with the previous and next month; a day clicked is selected (keeping the
 * time of the date shown).
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DateChooserPanel extends PopupPanel {
    private final DateSelectionModel selectionModel = new DateSelectionModel();
    private final Calendar month = Calendar.getInstance();
    private final JLabel title = new JLabel("", SwingConstants.CENTER);
    private final JPanel days = new JPanel(new GridLayout(0, 7));

    public DateChooserPanel(Date shown) {
        super();
        setLayout(new BorderLayout());
        if (shown != null) {
            month.setTime(shown);
        }
        JButton previous = new JButton("<");
        previous.addActionListener(e -> move(-1));
        JButton next = new JButton(">");
        next.addActionListener(e -> move(1));
        JPanel header = new JPanel(new BorderLayout());
        header.add(previous, BorderLayout.WEST);
        header.add(title, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(days, BorderLayout.CENTER);
        move(0);
    }

    private void move(int months) {
        month.add(Calendar.MONTH, months);
        title.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
        days.removeAll();
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); ++i) {
            days.add(new JLabel());
        }
        int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= last; ++d) {
            final int dayOfMonth = d;
            JButton button = new JButton(String.valueOf(d));
            button.addActionListener(e -> {
                Calendar chosen = (Calendar) month.clone();
                chosen.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectionModel.setSelectedDate(chosen.getTime());
            });
            days.add(button);
        }
        days.revalidate();
        days.repaint();
    }

    public DateSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /** The time of the date shown is kept; this panel has no time editor. */
    public void setTimeDisplayed(boolean timeDisplayed) {
    }

    /** A click on a day selects it; this panel has no OK button. */
    public void setShowOKButton(boolean showOKButton) {
    }
}
