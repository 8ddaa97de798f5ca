/*
 * Shows a modal options dialog for a compare. The constructor copies the text and ticked state of
 * the controller's print and dependent options into two new check boxes, and the content panel
 * stacks them one above the other. OK sets the affirmed result and closes the dialog, while Cancel
 * only closes it. getOptions reads both boxes back, so the controller's own check boxes are not
 * touched here.
 */
package com.torsalor.datastudio.tools.diff;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;

import fuck.ActionContext;
import fuck.Messages;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The compare's options, starting from the ones the compare shows; OK gives result 0.
 */
final class OptionsDialog extends StandardDialog
{
    final JCheckBox print;
    final JCheckBox stopOnErrors;

    OptionsDialog(ActionContext owner, CompareController controller)
    {
        super(owner, Messages.get("SchemaComparePanel.options.title", "Compare Options"), true);
        print = new JCheckBox(controller.printOption.getText(), controller.printOption.isSelected());
        // The second box takes its label and state from dependentOption, even though the field is
        // named stopOnErrors.
        stopOnErrors = new JCheckBox(controller.dependentOption.getText(), controller.dependentOption.isSelected());
        pack();
        setLocationRelativeTo(owner);
    }

    @Override
    public JComponent createBannerPanel()
    {
        // Returning null means no banner is shown above the options.
        return null;
    }

    @Override
    public JComponent createContentPanel()
    {
        JPanel panel = new JPanel(new GridLayout(2, 1));
        panel.add(print);
        panel.add(stopOnErrors);
        return panel;
    }

    @Override
    public ButtonPanel createButtonPanel()
    {
        ButtonPanel panel = new ButtonPanel();
        JButton ok = new JButton(Messages.get("SchemaComparePanel.ok", "OK"));
        ok.addActionListener(e -> {
            // Only OK sets RESULT_AFFIRMED; Cancel disposes the dialog without setting a result.
            setDialogResult(RESULT_AFFIRMED);
            dispose();
        });
        JButton cancel = new JButton(Messages.get("SchemaComparePanel.cancel", "Cancel"));
        cancel.addActionListener(e -> dispose());
        panel.addButton(ok, ButtonPanel.AFFIRMATIVE_BUTTON);
        panel.addButton(cancel, ButtonPanel.CANCEL_BUTTON);
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(ok);
        return panel;
    }

    boolean[] getOptions()
    {
        // The order is fixed: index 0 is the print box and index 1 is the stopOnErrors box.
        return new boolean[] {print.isSelected(), stopOnErrors.isSelected()};
    }
}
