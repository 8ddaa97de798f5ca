package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ComboSelectionListener implements ActionListener {
	
	final ComboPanel owner;
	
	ComboSelectionListener(ComboPanel panel) {
		
		super();
		
		this.owner = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
        // Do not process if a combo is being reset; process only user selections
        if (this.owner.resetting == false) {
            final JComboBox combo = (JComboBox) event.getSource(); // the combo source
            final Object selectedItem = combo.getSelectedItem();   // selected item
            
            // The item is recorded first and then applied.
            this.owner.selectItem(selectedItem);
            this.owner.applySelection();
        }
        
        // Runs even while resetting, so controls follow programmatic changes too.
        owner.updateControls();
	}
}
