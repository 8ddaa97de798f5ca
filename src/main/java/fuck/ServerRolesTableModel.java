/*
 * Shows a list of ServerRole rows as a read-only table with four columns: an icon, the full name,
 * the name and the description. The columns come from one static column model that is built once
 * when the class loads and is shared by every instance. getColumnCount, getColumnName and
 * getColumnModel all read that model. A cell lookup goes from getValueAt to getCellValue, which
 * checks the row index and maps the column index to a ServerRole field. Every edit path refuses
 * the change.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing server roles.
 *
 */

public final class ServerRolesTableModel extends AbstractMembersModel
{
    /**
     * Because this is static, any table given this model through getColumnModel shares its columns
     * and widths with every other ServerRolesTableModel.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * This is the list passed to the superclass, held by reference, so later changes to it show up
     * on the next row count or cell lookup.
     */
    private ArrayList rows = null;

    private boolean updating = false;
    
    private ImageIcon icon;
    
    
    
    
    /**
     * The column order here must match getColumnClass and getCellValue: 0 icon, 1 full name, 2
     * name, 3 description.
     */
    static 
			    {                           
			        TableColumn column;
			        
			        // Define the columnModel
			        // Define the selected column
			        column = new TableColumn();
			        column.setHeaderValue(" ");
			        column.setPreferredWidth(20);                         
			        columnModel.addColumn(column);
			        
			        // Define the FullName column
			        column = new TableColumn();
			        column.setHeaderValue(Messages.get("MSServerRolesModel.columnFullName", "Full Name"));
			        column.setPreferredWidth(225);                         
			        columnModel.addColumn(column);
			
			        // Define the Name column
			        column = new TableColumn();
			        column.setHeaderValue(Messages.get("MSServerRolesModel.columnName", "Name"));
			        column.setPreferredWidth(100);                         
			        columnModel.addColumn(column);
			
			        // Define the Description column
			        column = new TableColumn();
			        column.setHeaderValue(Messages.get("MSServerRolesModel.columnDescr", "Description"));
			        column.setPreferredWidth(300);                         
			        columnModel.addColumn(column);
			    }

    public ServerRolesTableModel(ArrayList ResultRows)
    {
        // The array gets one header slot per column built above, so it has length 4.
        super( new String[ columnModel.getColumnCount() ], ResultRows );

        // Save the ResultRows
        rows = ResultRows;
			        
        this.icon = IconLoader.getIcon("/database/serverroles.png");
    }

    @Override
    public final int getRowCount()
    {
        int rowCount = 0;
        
        if (rows != null)
        	rowCount = rows.size();
        
				return rowCount;
    }
    
    @Override
    public final Class getColumnClass(int columnIndex)
    {
        // Column 0 is an ImageIcon so the table draws the icon. Indexes past 3 get null.
        if ( columnIndex == 0 )
            return ImageIcon.class;
            
        if ( columnIndex == 1 )
            return String.class;             
                        
        if ( columnIndex == 2 )
            return String.class;         
                        
        if ( columnIndex == 3 )
            return String.class;         
                
        else return null;
    }
    

    @Override
    public final int getColumnCount()
    {
        return columnModel.getColumnCount();
    }        

    @Override
    public final String getColumnName(int columnIndex)
    {
        TableColumn column =
            columnModel.getColumn(columnIndex);

        return (String)column.getHeaderValue();
    }
    
    

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
    	//Disable all cells
			return false; 
    }

    //Return the cell value
    public final Object getCellValue(Object ObjRows, int rowIndex, int columnIndex)
    {
    	    // Each element must be a ServerRole, or the cast below throws ClassCastException.
    	    ArrayList theRows = (ArrayList)ObjRows;
    	
        // Example: with two roles, rowIndex 1 and columnIndex 2 return the second role's _name,
        // while rowIndex 2 or -1 returns null.
        if ( (theRows != null) && (rowIndex >= 0) && (rowIndex < theRows.size()) )
        	{
	            // Get the row data
	            ServerRole row = (ServerRole)theRows.get( rowIndex );
	
	            if ( columnIndex == 0 )
	                return icon;
	
	            if ( columnIndex == 1 )
	                return row.fullName;
	
	            if ( columnIndex == 2 )
	                return row._name;
	                
	            // The else belongs only to this test, so on a valid row a column index below 0 or
	            // above 3 gives an empty string.
	            if ( columnIndex == 3 )
	                return row.description;
	                
	            else
	                return "";
	                
          }
        
        return null;
    }


    @Override
    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        // With no list, every cell is null, which matches a row count of zero.
        if (rows != null) 
            return getCellValue(rows, rowIndex, columnIndex);
		else return null;
    }

    @Override
    public final void setValueAt(Object value, int rowIndex, int columnIndex)
    {
						return;
    }

    public final boolean canSetCell(int rowIndex, int columnIndex, Object value)
    {
    	return false;
    }

    public final void beginUpdate()
    {
        updating = true;
    }
        
    public final void endUpdate()
    {
        updating = false;
    }
    
    @Override
    public final TableColumnModel getColumnModel()
    {
    	return columnModel;
    }



} // ServerRolesTableModel
