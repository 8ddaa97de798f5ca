package fuck;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * a mix-in to provide custom popup menus
 */
public interface PopupMenuProvider {

	/**
	 * populates the specified menu 
	 * 
	 * @param popup menu to populate
	 * @param selection current popup-selection object
	 */
	void populateMenu(JPopupMenu popup, Component selection);


	/** Another name of {@link #populateMenu}. */
	default void customizePopupMenu(JPopupMenu popup, Component selection) {
		populateMenu(popup, selection);
	}
}
