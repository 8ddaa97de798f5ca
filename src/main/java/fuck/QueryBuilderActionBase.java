/*
 * Gives Query Builder actions shared access to the parent component and model they were built
 * with, both fixed at construction; subclasses reach the window through the model and open file
 * dialogs over the stored parent.
 */
package fuck;

import com.torsalor.querybuilder.model.QBModel;
import com.torsalor.querybuilder.model.QueryBuilder;

import java.awt.Component;
import java.io.File;

import javax.swing.AbstractAction;

/**
 * An action of a Query Builder window, on its model.
 */
public abstract class QueryBuilderActionBase extends AbstractAction {
    private final Component parent;
    private final QBModel model;

    protected QueryBuilderActionBase(Component parent, QBModel model) {
        this.parent = parent;
        this.model = model;
    }

    protected final Component getParent() {
        return parent;
    }

    protected final QBModel getModel() {
        return model;
    }

    protected final QueryBuilder getQueryBuilder() {
        return model.getQueryBuilderUI();
    }

    /**
     * Building the dialog shows the modal chooser at once, so the returned object already holds
     * the chosen file, or null on cancel.
     */
    protected final QueryBuilderFileDialog showFileDialog(boolean open, boolean allFiles, File current) {
        return new QueryBuilderFileDialog(parent, open, allFiles, current);
    }
}
