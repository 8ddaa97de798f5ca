/*
 * Base pane that shows a data source's fields in a scrollable list that can be dragged from.
 * Subclasses supply the list model, built from a FieldFactory, and the pane icon. createComponent
 * builds the list with drag support, and onDataSourceChanged puts in a fresh model for the new
 * source. Whether the pane is enabled follows whether the editor has any data sources, and a
 * disabled list shows a tooltip that explains why.
 */
package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.model.FieldFactory;
import com.common.ui.util.ErrorDialog;
import com.jidesoft.list.SortableListModel;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public abstract class DraggableListDataPane extends BaseDataPane {
    /**
     * Set only in createComponent. getList, setEnabled, isEnabled and onDataSourceChanged use it
     * without a null check, so createComponent must run before them.
     */
    private DataList dataList;

    public final DataList getList() {
        return this.dataList;
    }

    public DraggableListDataPane(ChartEditor window) {
        super(window);
        this.updateEnabledState(window);
    }

    public abstract ListModel createListModel(FieldFactory source);

    @Override
    public final JComponent createComponent(ChartEditor window) {
        FieldFactory source = window.getDataSource().getFieldFactory();
        ListModel model = this.createListModel(source);
        DataList dataList = new DataList(window, model, this.getPaneIcon(), this);
        // The same DataList is passed as both drag arguments.
        new ListDragSupport(this, dataList, dataList);
        return new JScrollPane(this.dataList = dataList);
    }

    public abstract Icon getPaneIcon();

    @Override
    public final void onDataSourceChanged(DataSourceEvent event) {
        FieldFactory source = event.getFieldFactory();
        // A new model is built for each change of data source, not reused.
        this.dataList.setModel(this.createListModel(source));
        this.updateEnabledState(this.getWindow());
    }

    @Override
    protected final void onChange(SheetChangeEvent event) {
    }

    /**
     * The list follows the requested flag, but the pane is forced off when the editor has no data
     * sources. For example, setEnabled(true) with no sources enables the list but disables the
     * pane.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.getList().setEnabled(enabled);
        this.getList().setToolTipText(enabled ? null : this.getDisabledTooltip());
        if (this.getWindow().getDataSources().isEmpty()) {
            enabled = false;
        }

        this.setPaneEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return this.getList().isEnabled();
    }

    protected final FieldFactory getDataSource3() {
        return this.getWindow().getDataSource().getFieldFactory();
    }

    /**
     * Prefers a message naming the selected data source, with its name HTML-escaped into the
     * template. It falls back to a generic message when nothing is selected or the first lookup
     * returns null.
     */
    protected final String getDisabledTooltip() {
        String msg = null;
        DataSourceEvent event = this.getWindow().getSelectedDataSource();
        if (event != null) {
            msg = Messages.get("BIDraggableListDataPanePanel.disable.tooltip", "<html>Fields cannot be used from the <b>{0}</b> data source, because only fields from the primary data source can be selected inside a worksheet.<br>To change your primary data source, remove all existing fields by choosing <b>Worksheet > Clear > Sheet</b> and then drag a field onto one of the shelves.</html>", new Object[]{ErrorDialog.escapeHtml(event.getName())});
        }

        if (msg == null) {
            msg = Messages.get("BIDraggableListDataPanePanel.default.disable.tooltip", "Cannot drag from disabled data pane");
        }

        return msg;
    }

    protected final Action createSearchAction() {
        SearchAction action = new SearchAction(this, "", IconLoader.getIcon("/app_bistudio/search.png"));
        action.putValue("ShortDescription", Messages.get("BIDraggableListDataPanePanel.action.search", "Search"));
        return action;
    }

    /**
     * A null window leaves the pane state unchanged.
     */
    protected final void updateEnabledState(ChartEditor window) {
        if (window != null) {
            this.setPaneEnabled(!window.getDataSources().isEmpty());
        }
    }

    /**
     * Sorts only when the current model is a SortableListModel. Revalidate and repaint run in
     * every case.
     */
    public final void sortAndRepaint() {
        if (this.dataList != null && this.dataList.getModel() instanceof SortableListModel) {
            ((SortableListModel)this.dataList.getModel()).sort();
        }

        this.revalidate();
        this.repaint();
    }
}
