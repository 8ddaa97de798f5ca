package fuck;

import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/** A group-by choice of a session monitor: its settings key, the column it groups by and its radio button. */
public class GroupByOption {
    public final String key;
    public final String _columnName;
    public final JRadioButton button;

    public GroupByOption(SessionPanel owner, String key, String columnName, JRadioButton button, ActionListener listener) {
        this.key = key;
        this._columnName = columnName;
        this.button = button;
        button.addActionListener(listener);
        owner.addGroupButton(button);
    }
}
