/*
 * Shows or hides the dialog's tooltip editor, switches the button text between the dialog's
 * enabled and disabled texts, and changes the dialog's height by 200 while keeping its width.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows or hides the parameter dialog's tooltip editor, the dialog growing by its height. */
final class ToolTipToggleListener implements ActionListener {
    private final ParameterDialog dialog;

    ToolTipToggleListener(ParameterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean show = !dialog.tooltipEditor.isVisible();
        if (show) {
            // The tooltip is laid out only when the editor is about to appear, before it becomes
            // visible.
            dialog.layoutTooltip();
        }
        dialog.tooltipEditor.setVisible(show);
        dialog.tooltipButton.setText(show ? dialog.enabledTooltipText : dialog.disabledTooltipText);
        dialog.setSize(dialog.getWidth(), dialog.getHeight() + (show ? 200 : -200));
    }
}
