/*
 * Opens a saved query file into a Query Builder window. The no-argument openFile asks for a file
 * through the dialog and passes the choice on. openFile(File) either brings forward a window that
 * already has the file open, or loads the file into the current builder or a newly created one.
 * The autoOpen flag skips the already-open lookup and always reuses the current builder. Before
 * loading, the file's extension, existence and readability are checked, and each failure is
 * reported in a localized error box.
 */
package fuck;

import com.torsalor.querybuilder.model.QueryBuilder;
import com.torsalor.querybuilder.model.QBModel;
import com.common.ui.util.WindowUtils;
import com.common.ui.util.ErrorDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFrame;

public final class QueryBuilderOpenFileAction extends QueryBuilderActionBase
{
    /**
     * When true, files load into the current builder even if it is not blank, and no search is
     * made for a window that already has the file.
     */
    private boolean autoOpen;

    public QueryBuilderOpenFileAction(Component component, QBModel qbModel)
    {
        super(component, qbModel);
    }

    public final void setAutoOpen(boolean autoOpen)
    {
        this.autoOpen = autoOpen;
    }

    public final boolean isAutoOpen()
    {
        return this.autoOpen;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        openFile();
    }

    public final void openFile()
    {
        QueryBuilderFileDialog dialog = showFileDialog(true, false, null);
        openFile(dialog.getSelectedFile());
    }

    public final void openFile(File file)
    {
        // A null file ends the call quietly, with no message.
        if (file == null)
        {
            return;
        }

        QueryBuilder qbui = null;

        if (!isAutoOpen())
        {
            qbui = OpenQueryBuilders.findByFile(file);
        }

        if (qbui != null)
        {
            WindowUtils.toFront((JFrame)qbui);
        }
        else
        {
            QueryBuilder newQbui   = getQueryBuilder();
            QBModel qbmodel = getModel();

            // A blank builder, or autoOpen, keeps the current builder and model. Otherwise a new
            // builder is created for the same server, and that builder's own model is used.
            if (newQbui.isBlank() || isAutoOpen())
            {
                // reuse the current query builder
            }
            else
            {
                newQbui = QueryBuilderManager.getInstance().newQueryBuilder(qbmodel.getQueryBuilderUI().getServerInfo());
                QueryBuilderFrame frame = (QueryBuilderFrame)newQbui;
                qbmodel = newQbui.getQueryModel();
            }

            String title = Localizer.get("QBActionOpenFile.title.openFile", "Open File");
            boolean done = false;

            // The loop body runs at most once: each failed check returns, and a successful load
            // sets done.
            while (!done)
            {
                // A file passes this check if it has either the primary or the secondary Query
                // Builder extension.
                if (!QueryBuilderFiles.hasPrimaryExtension(file) &&
                    !QueryBuilderFiles.hasSecondaryExtension(file))
                {
                    MessageBoxes.error(getParent(),
                        title,
                        Localizer.get("QBActionOpenFile.message.invalidFileExtension",
                                         "The file {0} does not have a valid Query Builder file type extension."
                                        ,ErrorDialog.getDisplayPath(file)));
                    return;
                }

                if (!file.exists())
                {
                    MessageBoxes.error(getParent(),
                        title,
                        Localizer.get("QBActionOpenFile.message.fileNotExists",
                                         "The file {0} does not exist."
                                        ,ErrorDialog.getDisplayPath(file)));
                    return;
                }

                if (!file.canRead())
                {
                    MessageBoxes.error(getParent(),
                        Localizer.get("QBActionOpenFile.title.accessDenied","Access Denied"),
                        Localizer.get("QBActionOpenFile.message.accessDenied",
                                         "The file {0} is read-only."
                                        ,ErrorDialog.getDisplayPath(file)));
                    return;
                }

                // The loader gets the chosen model and builder; the builder must be a
                // QueryBuilderFrame here, or the cast throws.
                QueryFileLoader loader = new QueryFileLoader(qbmodel, file, (QueryBuilderFrame)newQbui);
                loader.load();
                done = true;
            }
        }
    }
}
