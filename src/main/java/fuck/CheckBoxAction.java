/*
 * Forwards a check box toggle to the owning options panel, keyed by the event's action command;
 * the event source must be a JCheckBox.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

final class CheckBoxAction extends AbstractAction
{
    final OptionsPanel owner;

    CheckBoxAction(OptionsPanel owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        owner.setOption(event.getActionCommand(), ((JCheckBox) event.getSource()).isSelected());
    }
}
