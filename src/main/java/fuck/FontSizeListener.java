package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/** Sends the font size (typed or chosen) of the TextFormatPanel's combo to the text as FONT_SIZE. */
final class FontSizeListener extends TextFormatPanelListener implements ActionListener {
    private final JComboBox comboBox;

    FontSizeListener(TextFormatPanel owner, JComboBox comboBox) {
        super(owner, "FONT_SIZE");
        this.comboBox = comboBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        fire(comboBox.getSelectedItem());
    }
}
