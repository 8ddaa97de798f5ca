package fuck;

import com.torsalor.bistudio.model.DataTableModel;

import javax.swing.table.TableModel;

/** The column header of a worksheet's grid: a row a level of the column fields, the data fields' names last. */
public class DataTable extends com.torsalor.bistudio.DataTable {
    /** The model as the column header model of the text table; null for another model. */
    DataTableModel dataModel;

    public DataTable(PivotComponent pivot) {
        super(pivot);
    }

    @Override
    public void setModel(TableModel model) {
        super.setModel(model);
        dataModel = model instanceof DataTableModel ? (DataTableModel) model : null;
    }
}
