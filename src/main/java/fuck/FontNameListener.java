package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/** Sends the font family of the TextFormatPanel's combo to the text as FONT_FAMILY. */
final class FontNameListener extends TextFormatPanelListener implements ActionListener {
    private final JComboBox comboBox;

    FontNameListener(TextFormatPanel owner, JComboBox comboBox) {
        super(owner, "FONT_FAMILY");
        this.comboBox = comboBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        fire(comboBox.getSelectedItem());
    }
}
