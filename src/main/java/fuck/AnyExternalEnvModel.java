/*
 * Defines six columns for ExternalEnvironment rows: name, scope, result-set support, location,
 * command-line options and user. It fills each cell from the row object.
 */
package fuck;

public final class AnyExternalEnvModel extends AbstractColumnsModel
{

	public AnyExternalEnvModel()
		{

			addColumn( new ColumnDefinition(Messages.get("SyAnyExternalEnvModel.columnName", "Name"), 150, String.class, false) );

			addColumn( new ColumnDefinition(Messages.get("SyAnyExternalEnvModel.columnScope", "Scope"), 150, String.class, false) );

			addColumn( new ColumnDefinition(Messages.get("SyAnyExternalEnvModel.columnSupportResultSets", "Support Result Sets"), 150, Boolean.class, false) );

			addColumn( new ColumnDefinition(Messages.get("SyAnyExternalEnvModel.columnLocation", "Location"), 200, String.class, false) );
			
			addColumn( new ColumnDefinition(Messages.get("SyAnyExternalEnvModel.columnCommandLineOptions", "Command Line Options"), 400, String.class, false) );
			
			addColumn( new ColumnDefinition(Messages.get("SyAnyExternalEnvModel.columnUser", "User"), 100, String.class, false) );
			
		}


	/**
	 * The case numbers follow the addColumn order in the constructor, so adding, removing or
	 * moving a column means changing both places together.
	 */
	@Override
	public final Object getValue( Object rowObject, int columnIndx)
		{
			ExternalEnvironment ext = (ExternalEnvironment)rowObject;
			
			// A null row, or a column index outside 0 to 5, gives null.
			if( ext != null )
				switch(columnIndx)
					{
						case 0:
								return ext._name;
								
						case 1:
								// Scope and result-set support come from ExternalEnvHelper rather
								// than straight from a field. Column 2 is declared as
								// Boolean.class.
								return ExternalEnvHelper.getScope(ext);
								
						case 2:
								return ExternalEnvHelper.getSupportResultSets(ext);
								
						case 3:
								return ext._location;
								
						case 4:
								return ext.commandLineOptions;
								
						case 5:
								return ext.user;

						default:
								break;
					}

			return null;
		}


}
