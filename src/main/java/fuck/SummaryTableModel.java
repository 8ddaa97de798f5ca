/*
 * Flattens selected pivot-sheet cells into a Swing table with one row per cell. populate, run by
 * both constructors, builds columns from the row and column header spans, fills each row with that
 * cell's header values, adds one measure column or a name/value pair depending on how many
 * distinct measure labels the cells carry, then adds one column per distinct data measure. The
 * accessor methods only read the columnInfos and rowValues arrays that populate fills. A row can
 * end up shorter than the column list, so getValueAt returns null past its end.
 */
package fuck;

import com.torsalor.bistudio.model.ColumnHeaderModel;
import com.torsalor.bistudio.model.PivotSheet;
import com.torsalor.bistudio.model.Measure;
import com.torsalor.bistudio.model.ExcludedMeasure;
import com.torsalor.bistudio.model.CellRegion;
import com.torsalor.bistudio.model.CellPosition;
import com.torsalor.bistudio.model.LabelUtil;
import com.torsalor.bistudio.model.RowHeaderModel;
import com.torsalor.common.AttributeWildcard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

public class SummaryTableModel extends AbstractTableModel 
{
    /**
     * Column titles and classes, in the order the row lists are filled.
     */
    protected ColumnInfo[] columnInfos = null;
    /**
     * One list of cell values per selected cell, in the set's iteration order.
     */
    protected List[] rowValues = null;

    public SummaryTableModel(PivotSheet sheet, List<CellRegion> regions)
    {
        // A TreeSet merges cells covered by overlapping regions and sorts them by CellPosition's
        // ordering, so each cell yields one row.
        Set<CellPosition> cells = new TreeSet<CellPosition>();
        for (CellRegion r : regions)
        {
            cells.addAll(r.getCells(sheet.getLayout()));
        }
        
        populate(sheet, cells);
    }
    
    public SummaryTableModel(PivotSheet sheet, Set<CellPosition> cells)
    {
        populate(sheet, cells);
    }
    
    /**
     * A span counts as skipped when the sheet binds it to an ExcludedMeasure; the same test
     * filters header columns and header values so they stay aligned.
     */
    private boolean isSkippedColumn(PivotSheet sheet, PivotField span)
    {
        Measure d = sheet.getMeasure(span);
        return d instanceof ExcludedMeasure;
    }

    @Override
    public int getRowCount()
    {
        return rowValues.length;
    }

    @Override
    public int getColumnCount()
    {
        return columnInfos.length;
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        return columnInfos[columnIndex].columnName;
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        return columnInfos[columnIndex].columnClass;
    }

    /**
     * Rows built before the measure columns are appended can be shorter than the column list;
     * missing positions read as null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        List values =  rowValues[rowIndex];
        if(columnIndex < values.size())
            return values.get(columnIndex);
        else
        	return null;
    }
    
    private static String allText()
    {
    	return Messages.get("SummaryTableModel.label.All", "All");
    }
    
    protected void populate(PivotSheet sheet, Set<CellPosition> cells)
    { 
        List<ColumnInfo> colHeaders = new ArrayList<>();
        RowHeaderModel leftTable= sheet.getRowHeader();;
        ColumnHeaderModel topTable = sheet.getColumnHeader();
        // Row spans come before column spans, matching the order in which each row adds
        // left-header values and then top-header values.
        List<PivotField> edgeSpans = new ArrayList();
        Collections.addAll(edgeSpans, sheet.getHeaderLayout().getRowSpans());
        Collections.addAll(edgeSpans, sheet.getHeaderLayout().getColumnSpans());
        
        for (PivotField span: edgeSpans)
        {
            // spans bound to an excluded measure get no column
            if( !isSkippedColumn(sheet, span) )
            {
                ColumnInfo col = new ColumnInfo(this, span.getTitle(), Object.class);
                colHeaders.add(col);
            }
        }
        
        // measureHeaders collects distinct measure labels of the selected cells; values1 holds one
        // MeasureEntry per cell, in the same order as rowValues.
        List measureHeaders = new ArrayList();
        List values1 = new ArrayList();
        
        rowValues = new List[cells.size()];
        
        int rowIndex = 0;
        // values2 holds, per row, the value of each measure in entries2, so list position c
        // matches entries2 index c.
        List[] values2 = new List[rowValues.length];
        List<Measure> dataMeasureEntries = sheet.getMeasureLayout().getDataMeasures();
        List strHeaders2 = new ArrayList();
        List<Measure> entries2 = new ArrayList();
        
        // Keeps only the first data measure for each label, so two measures sharing a label
        // produce one column; a measure without a span gets the function-name label.
        for (Measure e: dataMeasureEntries)
        {
            PivotField span = sheet.getMeasureSpan(e);
            String parents = span != null ? LabelUtil.spanLabel(span) :
                                      (LabelUtil.functionName(14) +"()");
            
            if( !strHeaders2.contains(parents))
            {
                entries2.add(e);
                strHeaders2.add(parents);
            }
        }
        
        
        for (CellPosition cell : cells)
        {
            int row = cell.getRowIndex();
            int col = cell.getColumnIndex();
            
            // The cell's label is computed the same way as in the loop above, so it can be
            // compared with the data-measure labels later.
            PivotField span = sheet.getDataModel().getMeasureSpanAt(row, col);
            
            String parents = span != null ? LabelUtil.spanLabel(span) :
            	                      (LabelUtil.functionName(14) +"()");
            
            Object measureValue = sheet.getDataModel().getValueAt(row,col);
            
            Measure d = sheet.getMeasure(span);
            MeasureEntry me = new MeasureEntry(this, parents, measureValue, d);
            values1.add(me);  
            
            if( !measureHeaders.contains(parents))
            	measureHeaders.add(parents);
            
            // Receives left-header values first and top-header values second, mirroring the column
            // order built above.
            List rowValue = new ArrayList(colHeaders.size());
            
            // add row header values
            for ( int c = 0; c < leftTable.getColumnCount(); c++)
            {
                // Spans that are null, of kind 3 or skipped add no value, which keeps the row in
                // step with the header columns.
                PivotField headerSpan = leftTable.getSpanAt(row, c);
                if( headerSpan != null && !(headerSpan.getKind() == 3) && !isSkippedColumn(sheet, headerSpan))
                {
                    Object colValue;
                    // An aggregated position or aggregated row shows the localized All text
                    // instead of a member value.
                    if( !leftTable.isAggregatedAt(row, c) && !leftTable.isAggregatedRow(row))
                        colValue = leftTable.getValueAt(row, c);
                    else
                        colValue = allText();
                    
                    // A null member value is shown as the sheet's null string.
                    if( colValue == null)
                        colValue = sheet.getNullString();
                    
                    rowValue.add(colValue);
                    
                }
            }
            
            // add column header values
            for ( int r = 0; r < topTable.getRowCount(); r++)
            {
                PivotField headerSpan = topTable.getSpanAt(r, col);
                if( headerSpan != null && !(headerSpan.getKind() == 3) && !isSkippedColumn(sheet, headerSpan))
                {
                    Object colValue;
                    if( !topTable.isAggregatedAt(r, col) && !topTable.isAggregatedColumn(col))
                        colValue = topTable.getValueAt(r, col);
                    else
                        colValue = allText();
                    
                    if( colValue == null)
                        colValue = sheet.getNullString();
                    
                    rowValue.add(colValue);
                    
                }
            }
            
            
            // add data measure columns
            if( !dataMeasureEntries.isEmpty())
            {
                values2[rowIndex] = new ArrayList();
                for (Measure d2 : entries2)
                {
                    
                    Object value2 = sheet.getDataModel().getMeasureValue(row, col, d2);
                    // Wildcard values are replaced by the null string unless the layout is set to
                    // show wildcards.
                    if( value2 instanceof AttributeWildcard && 
                            !sheet.getLayout().isWildcardShown())
                    {
                        value2 = sheet.getNullString();
                    }
                    values2[rowIndex].add(value2);
                }
            }
            
            rowValues[rowIndex] = rowValue;
            rowIndex++;
        }
        
        
               
        // Every cell adds its label, so zero labels happens only for an empty selection and then
        // no measure column is added.
        switch( measureHeaders.size())
        {
            case 0:
                break;
            // One label: a single column titled with it holds each cell's own value.
            case 1:
                ColumnInfo col = new ColumnInfo(this, (String)measureHeaders.get(0),  Double.class);
                colHeaders.add(col);
                
                for (rowIndex = 0; rowIndex < rowValues.length; rowIndex++)
                {
                    MeasureEntry me = (MeasureEntry)(values1.get(rowIndex));
                    if( me == null)
                        continue;
                    
                    rowValues[rowIndex].add(me.measureValue);
                }
                
                break;
            // Two or more labels: each row gets a Measure Name column and a Measure Value column,
            // since one title can no longer describe all values.
            default:
                ColumnInfo col1 = new ColumnInfo(this, Messages.get("SummaryTableModel.addColumn.MeasureName", "Measure Name"),  String.class);
                colHeaders.add(col1);
                
                ColumnInfo col2 = new ColumnInfo(this, Messages.get("SummaryTableModel.addColumn.MeasureValue", "Measure Value"),  Double.class);
                colHeaders.add(col2);
                
                for (rowIndex = 0; rowIndex < rowValues.length; rowIndex++)
                {
                    MeasureEntry me = (MeasureEntry)(values1.get(rowIndex));
                    if( me == null)
                        continue;
                    
                    rowValues[rowIndex].add(me.measureName);
                    rowValues[rowIndex].add(me.measureValue);
                }
                
                break;
        }
        
        
        // 1, add data measure headers
        // 2, add data measure values
        if( !dataMeasureEntries.isEmpty())
        {
            // Indexes into entries2 whose column would repeat the single measure column added
            // above.
            Set duplicateMeasureHeadersIndexs = new HashSet();
            
            for (int i = 0; i< entries2.size();i ++)
            {
                Measure d = entries2.get(i);
                PivotField span = sheet.getMeasureSpan(d);
                
                // The title uses the measure's own label when it has no span, while cellLabel uses
                // the same function-name form the cells used, so the match below compares like
                // with like.
                String parents = span == null ? d.getLabel() : LabelUtil.spanLabel(span);
                String cellLabel = span == null ? (LabelUtil.functionName(14) +"()") : parents;
                // Example: cells carry only label A and entries2 holds measures labelled A and B;
                // index 0 is recorded as a duplicate and only B gets a column. With two or more
                // labels nothing is skipped.
                if( measureHeaders.size() <= 1 && measureHeaders.contains(cellLabel))
                {
                    duplicateMeasureHeadersIndexs.add(i);
                }
                else
                {
                    ColumnInfo col = new ColumnInfo(this, parents,  Double.class);
                    colHeaders.add(col);
                }
            }
            
            // values2 rows exist here because they were filled under the same non-empty test; each
            // value is appended unless its entries2 index was marked duplicate.
            for (rowIndex = 0; rowIndex < rowValues.length; rowIndex++)
            {
                List rowValue = values2[rowIndex];
                
                for (int c = 0; c < rowValue.size(); c++)
                {
                    if( !duplicateMeasureHeadersIndexs.contains(c))
                    rowValues[rowIndex].add(rowValue.get(c));
                }
            }
        }
        
        // The column array is built only now, after every measure column has been appended.
        columnInfos=colHeaders.toArray( new ColumnInfo[0]);
    }

    /** A column of the summary: its title and class. */
    static class ColumnInfo
    {
        /**
         * Title shown in the table header.
         */
        final String columnName;
        final Class<?> columnClass;

        ColumnInfo(SummaryTableModel model, String columnName, Class<?> columnClass)
        {
            this.columnName = columnName;
            this.columnClass = columnClass;
        }
    }

    /** The measure of a selected cell: its label, value and measure. */
    static class MeasureEntry
    {
        /**
         * Label of the cell's measure span, shown in the Measure Name column when several labels
         * occur.
         */
        final String measureName;
        final Object measureValue;
        final Measure measure;

        MeasureEntry(SummaryTableModel model, String measureName, Object measureValue, Measure measure)
        {
            this.measureName = measureName;
            this.measureValue = measureValue;
            this.measure = measure;
        }
    }
}
