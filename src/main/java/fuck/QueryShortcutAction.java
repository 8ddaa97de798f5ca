package fuck;

import com.torsalor.querybuilder.model.QBModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs a favorite's key in its Query Builder window: the window shows the favorite's query.
 */
final class QueryShortcutAction extends AbstractAction {
    private final QBModel model;
    private final QueryShortcut shortcut;

    QueryShortcutAction(QBModel model, QueryShortcut shortcut) {
        this.model = model;
        this.shortcut = shortcut;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ((QueryBuilderFrame) model.getQueryBuilderUI()).showQuery(((FavoriteItem) shortcut).getQuery());
    }
}
