package fuck;

import com.torsalor.openapi.data.AQColumnStructure;
import com.torsalor.openapi.data.AQDataRow;
import com.torsalor.openapi.data.AQDataSet;
import com.torsalor.openapi.io.AQDataReader;
import com.torsalor.openapi.io.AQTableWriter;
import com.common.TextBuilder;

import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.bson.types.Code;
import org.bson.types.MaxKey;
import org.bson.types.MinKey;
import org.bson.types.ObjectId;

import lombok.SneakyThrows;

/**
 * A SQL implementation of <code>AQTableWriter</code>.
 */
public final class SqlTableWriter implements AQTableWriter
{
    private static final AppLogger _logger = AppLogger.getInstance();
    
    /**
     * The target table being written to.
     */
    private TableInfo tableInfo;
    
    /**
     * The <code>DateFormat</code> to use for parsing date/time values.  May be <code>null</code>.
     */
    private DateFormat dateTimeFormat;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    
    /**
     * The <code>NumberFormat</code> to use for parsing numbers.  May be <code>null</code>.
     */
    private DecimalFormat numberFormat;

    /**
     * The <code>ColumnStructure</code> defining the structure of this table.
     */
    private ColumnStructureImpl columnStructure;

    /**
     * True if we need to escape special characters in strings.
     */
    private Boolean needsEscape;

    /**
     * True if we are able to do batch processing.
     */
    private Boolean batchCapable;

    /**
     * True if we are able to do bulk loads.
     */
    private Boolean bulkCapable;
    
    /**
     * The type of commit behavior to apply when writing.  
     * 
     * @see {@link TransactionType}
     */
    @SuppressWarnings("synthetic-access")
	private TransactionType transactionType = TransactionType.Full;

    /**
     * The size of the batches to use before committing.
     */
    private int batchSize = 0;

    /**
     * The number of commands currently pending in this batch.
     */
    private int pendingCount = 0;
    
    /**
     * The batch statement currently being used.
     */
    private java.sql.Statement batchStatement = null;
    
    
    /**
     * The constructor.
     * 
     * @param tableInfo The target table.
     */
    public SqlTableWriter(TableInfo tableInfo)
    {
        // set the reference
        this.tableInfo = tableInfo;
    }
    
    
    /**
     * Creates a new table row having the appropriate size and initialized to the appropriate default values.
     */
    @Override
	public AQDataRow newDataRow()
    {
        // get the column count
        AQColumnStructure colStructure = getColumnStructure();
        int count = colStructure.getColumnCount();
        
        // allocate the data vector
        Object[] tbl = new Object[count];
        
        // fill the data vector with the placeholder value
        Arrays.fill(tbl, Placeholders.EMPTY); 
        
        // return the new data row
        return new DataRowImpl(tbl);
    }
    
    
    /**
     * Returns the column structure of this writer, creating it on first use.
     * 
     * @return The <code>ColumnStructure</code>.
     */
	public AQColumnStructure getColumnStructure() 
    {
        if (columnStructure == null)
        {
            columnStructure = new ColumnStructureImpl(tableInfo);
        }
        return columnStructure;
    }

    
    /**
     *  Sets the {@link java.text.DateFormat} to use for parsing date fields when writing to SQL.
     * 
     * @param spec
     *            The <code>java.text.SimpleDateFormat</code> specification.
     */
    @Override
	public void setDateFormat(String spec) 
    {
        ArgChecks.notNull(spec, "spec");
        ArgChecks.notEmpty(spec, "spec");
        dateFormat = new SimpleDateFormat(spec);
    }

    /**
     *  Sets the {@link java.text.DateFormat} to use for parsing date/time fields when writing to SQL.
     * 
     * @param spec
     *            The <code>java.text.SimpleDateFormat</code> specification.
     */
    @Override
	public void setDateTimeFormat(String spec) 
    {
        ArgChecks.notNull(spec, "spec");
        ArgChecks.notEmpty(spec, "spec");
        dateTimeFormat = new SimpleDateFormat(spec);
    }

    /**
     * Sets the {@link java.text.DateFormat} to use for parsing time fields when writing to SQL.
     * 
     * @param spec
     *            The <code>java.text.SimpleDateFormat</code> specification.
     */
    @Override
	public void setTimeFormat(String spec) 
    {
        ArgChecks.notNull(spec, "spec");
        ArgChecks.notEmpty(spec, "spec");
        timeFormat = new SimpleDateFormat(spec);
    }

    
    /**
     *  Sets the <code>java.text.DecimalFormat</code> to use for parsing number fields when writing to SQL.
     * 
     * @param spec
     *            The <code>java.text.DecimalFormat</code> specification.
     */
    @Override
	public void setNumberFormat(String spec) 
    {
        ArgChecks.notNull(spec, "spec");
        ArgChecks.notEmpty(spec, "spec");
        numberFormat = new DecimalFormat(spec);
    }
    
    
	/**
	 * Set the transaction type to {@link TransactionType#Batch}.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void setBatchTransactionType()
	{
		setTransactionType(TransactionType.Batch);
	}
	
	
	/**
	 * Set the transaction type {@link TransactionType#Full}.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void setFullTransactionType()
	{
		setTransactionType(TransactionType.Full);
	}
	
	
	/**
	 * Set the transaction type.
	 * 
	 * @param tt  The transaction type. 
	 */
	protected final void setTransactionType(TransactionType tt)
	{
		this.transactionType = tt;
	}
	
	
	/**
	 * Get the transaction type.
	 * 
	 * @return The transaction type. 
	 */
	protected final TransactionType getTransactionType()
	{
		return transactionType;
	}
	
	
	/**
	 * Test if the transaction type matches the given value.
	 * 
	 * @param tt  The transaction type to test.
	 *  
	 * @return True if the two values match. Otherwise, false.
	 */
	protected final boolean isTransactionType(TransactionType tt)
	{
		if (this.transactionType == tt)
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Test if the current transaction type is {@link TransactionType#Batch}.
	 * 
	 * @return True if the transaction type is {@link TransactionType#Batch}. Otherwise, false.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public boolean isBatchTransactionType()
	{
		return isTransactionType(TransactionType.Batch);
	}
	
	
	/**
	 * Test if the current transaction type is {@link TransactionType#Full}.
	 * 
	 * @return True if the transaction type is {@link TransactionType#Full}. Otherwise, false.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public boolean isFullTransactionType()
	{
		return isTransactionType(TransactionType.Full);
	}
	
	
	/**
	 * Set the target batch size to use for batch transactions.
	 * 
	 * @param size  The size of the batches to use when committing batches to the database.
	 */
	@Override
	public void setBatchSize(int size)
	{
		this.batchSize = size;
	}
	
	
	/**
	 * Get the target batch size to use for batch transactions.
	 * 
	 * @return size  The size of the batches to use when committing batches to the database.
	 */
	@Override
	public int getBatchSize()
	{
		return batchSize;
	}
	
	
    /**
     * Not supported by this writer.
     * 
     * @param data
     *            Data to write.
     * @throws RuntimeException
     *            The method is not supported by this writer.
     */
    @Override
	public void write(Object data)
    {
        throw new RuntimeException(ErrorMessages.UNSUPPORTED_OPERATION);
    }
    
    
	/**
	 * Writes data from the reader accessor to the target database. This routine uses the transaction settings.
	 * 
	 * @param d  The data source being written out.
	 * @throws Exception  Throws an exception if the writing of the data source fails.
	 */
	@Override
	public void write(AQDataReader d) throws Exception
	{
		ArgChecks.notNull(d, "d");

        // check if we should optimize for batch processing
		if (isBatchProcessing()) 
		{
			writeBatch(d);
			return;
		}
		
		// read each row to process and insert it one at a time
		AQDataRow row;
		while ((row = d.readNextRow()) != null)
		{
			write(row);
		}
	}
	

	/**
	 * Writes an AQDataSet.
	 * 
	 * @param dataSet  The data set from which to write data.
	 */
	@Override
	public void write(AQDataSet dataSet) throws Exception
	{
		ArgChecks.notNull(dataSet, "dataSet");
		
		if (dataSet != null)
		{
			write(dataSet.getReader());
		}
	}
	
	
    /**
     * Closes the writer.
     */
    @Override
	public void close() 
    {
        // nothing to be done here
    }
    
    
    /**
     * Writes a single data row to the target table.
     * 
     * @param od
     *            Data to write.
     * 
     * @throws Exception
     *            If the row can not be converted to SQL or the insert fails.
     */
    @Override
	public void write(AQDataRow od) throws Exception
    {
        ArgChecks.notNull(od, "od");

        // get sql
        String sql = buildInsertSql(od);

        // get the connection
        Connection conn = TableContext.getConnection(tableInfo);

        // create the statement
        Statement stmt = conn.createStatement();
        try 
        {
            // insert the row
            stmt.executeUpdate(sql);
        }
	    finally 
	    {
	    	// close up
        	JdbcUtils.close(stmt);
        }
    }


	protected final boolean needsEscape()
	{
		if (needsEscape == null)
		{
	        DatabaseDialect dialect = TableContext.getDialect(tableInfo);
	        needsEscape = dialect.usesEscape(TableContext.getConnection(tableInfo));
		}
		return needsEscape;
	}
	
	protected final String buildInsertSql(AQDataRow od) throws Exception
    {
    	// cache needed items		
		TableMetadata tableMetadata = tableInfo.getMetadata();
        DatabaseDialect dialect = TableContext.getDialect(tableInfo);
        boolean needsEscape = needsEscape();
		String leadingQuoteIdentifier = tableInfo.getDialect().getLeadingQuoteIdentifier();
		String trailingQuoteIdentifier = tableInfo.getDialect().getTrailingQuoteIdentifier();
    	
        // check if mongo support needed
        if (dialect.isMongoDB())
        {
    		return buildMongoInsertSql(dialect, tableMetadata, od, leadingQuoteIdentifier, trailingQuoteIdentifier, needsEscape);
        }

        // get the column structure
        StringBuilder sbColumns = new StringBuilder();
        StringBuilder sbValues = new StringBuilder();
        char dot = '.';
        AQColumnStructure colStructure = getColumnStructure();
        
        // process each column being inserted
        int nCols = colStructure.getColumnCount();
        for (int i = 0; i < nCols; i++)
        {
            if (!RowHelper.isUnset(od, i))
            {
                // get column
                String colName = colStructure.getColumnName(i);
                String colTypeName = null;
                ColumnInfo ci = tableMetadata.getColumnInfo(colName);
                if (ci != null)
                {
                	colTypeName = ci.dataType;
                }
                SqlDataType columnType = tableMetadata.getColumnInfo(colName).sqlType;

                // get value
                Object value = od.get(i);
                
                // check that the column type can be written
                if (columnType != null && columnType.isModifiable)
                {
                	// add the value if appropriate
	                if (nCols > 1)
	                {
	                    if (sbColumns.length() > 0)
	                    {
	                        sbColumns.append(", ");
	                    }
	                }
	                
	                // add column name
	                if (dialect.isInformix() == true)
	                {
	                	sbColumns.append(colName);
	                }
	                else
	                {
	                	sbColumns.append(BigQueryNames.quoteName(dialect, leadingQuoteIdentifier, trailingQuoteIdentifier, colName));
	                }
	                
	                // add column value
	                if (sbValues.length() > 0)
	                {
	                    sbValues.append(", ");
	                }
                    if (value == null)
                    {
                        sbValues.append(ValueHelper.formatNull(dialect, columnType));
                    }
                    else if (columnType.isLiteralFormatted)
                    {
                    	// literal formatted values
                        if (value instanceof Number)
                        {
                        	// does the number text need quotes?
                        	if (value != null && TextUtils.needsQuoting(value.toString()))
                        	{
                        		// yes, format the value as a string
                                sbValues.append("'");
                                sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                                sbValues.append("'");
                        	}
                        	else
                        	{
                        		// no, write the value unchanged
                                sbValues.append(value.toString());
                        	}
                        }
                        else if (value instanceof java.sql.Date)
                        {
                        	sbValues.append(SqlValueFormatter.formatDate(dialect, (java.sql.Date)value));
                        }
                        else
                        {
                            // format it as a basic string value
	                        sbValues.append("'");
	                        String string = value.toString();
							sbValues.append(SqlValueFormatter.escapeString(string, needsEscape));
	                        sbValues.append("'");
                        }
                    }
                    else if (columnType.sqlTypeCode == 12)
                    {
                        if (CharLiteral.isCharType(dialect, colTypeName))
                        {
	                        // handle char data
	                        CharLiteral charLiteral = new CharLiteral(value.toString(), 
	                        											needsEscape);
	                        sbValues.append(charLiteral.toSql());
                        }
                        else
                        {
	                    	// format it as a basic string value
	                        sbValues.append("'");
	                        String string = value.toString();
							sbValues.append(SqlValueFormatter.escapeString(string, needsEscape));
	                    	sbValues.append("'");
                        }
                    }
                    else if (columnType.sqlTypeCode == 13)
                    {
                        // format it as an NCHAR string value; SQLite has no N'' literal
                        sbValues.append(dialect.isSQLite() ? "'" : "N'");
                        sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                        sbValues.append("'");
                    }
                    else if (columnType.sqlTypeCode == 14)
                    {
                        // format it as a hex literal prefixed with an X
                        sbValues.append("X'");
                        sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                        sbValues.append("'");
                    }
                    else if (columnType.sqlTypeCode == 4)
                    {
                        // check if we must escape the string literal
                    	String stringValue = LiteralEscaper.escapeLiteral((String)value, dot);
                        if (stringValue.length() > 0)
                        {
                        	// use the non-empty value
                        }
                        else
                        {
                        	// use a null value
                        	stringValue = null;
                        }
                    	sbValues.append(SqlValueFormatter.formatLiteral(dialect, stringValue));
                    }
                    else if (columnType.sqlTypeCode == 2)
                    {
                        // confirm that we have a valid date value and that the value assignment will work
                        java.util.Date dateValue;
                        if(value instanceof java.util.Date)
                        	dateValue = (java.util.Date)value;
                        else
                        {
                            value = LiteralEscaper.normalizeText((String) value);
                    		if (dateTimeFormat == null)
                   			{
                    			dateValue = Timestamp.valueOf((String) value);
	                   		}
    	            		else
        	        		{
                   				dateValue = dateTimeFormat.parse((String)value);
                        	}
                        }
                        if (dateValue == null) sbValues.append("NULL");
                        else sbValues.append(SqlValueFormatter.formatTimestampValue(dialect, new Timestamp(dateValue.getTime())));
                    }
                    else if (columnType.sqlTypeCode == 15)
                    {
                        // confirm that we have a valid date value and that the value assignment will work
                        Timestamp dateValue = null;
                        if(value instanceof java.util.Date)
                        {
                        	java.util.Date date = (java.util.Date)value;
                        	dateValue = new Timestamp(date.getTime());
                        }
                        else
                        {
                            value = LiteralEscaper.normalizeText((String) value);
                            if (dateTimeFormat == null)
                    		{
                            	dateValue = Timestamp.valueOf((String) value);
                       		}
      	            		else
          	        		{
                     				java.util.Date date = dateTimeFormat.parse((String)value);
                     				dateValue = new Timestamp(date.getTime());
                           	}
                        }
                        if (dateValue == null) sbValues.append(ValueHelper.formatNull(dialect, columnType));
                        else sbValues.append(SqlValueFormatter.formatTimestamp(dialect, dateValue));
                    }
                    else if (columnType.sqlTypeCode == 0)
                    {
                        // confirm that we have a valid date value and that the value assignment will work
                        java.util.Date dateValue = null;
                        if(value instanceof java.util.Date)
                        {
                        	dateValue = (java.util.Date)value;
                        }
                        else
                        {
                            value = LiteralEscaper.normalizeText((String) value);
                        	if (dateFormat == null)
                        	{
                           		dateValue = ((String) value).indexOf(':') < 0 ? java.sql.Date.valueOf((String) value) : Timestamp.valueOf((String) value);
                        	}
                        	else
                        	{
                        		dateValue = dateFormat.parse((String)value);
                        	}
                        }
                        if (dateValue == null) sbValues.append("NULL");
                        else sbValues.append(SqlValueFormatter.formatDate(dialect, new java.sql.Date(dateValue.getTime())));
                    }
                    else if (columnType.sqlTypeCode == 1)
                    {
                        // confirm that we have a valid date value and that the value assignment will work
                        java.util.Date dateValue = null;
                        if(value instanceof java.util.Date)
                        {
                        	dateValue = (java.util.Date)value;
                        }
                        else
                        {
                            value = LiteralEscaper.normalizeText((String) value);
                            if (timeFormat == null)
                        	{
                        		dateValue = ((String) value).indexOf('-') < 0 ? Time.valueOf((String) value) : Timestamp.valueOf((String) value);
                        	}
                        	else
                        	{
                           		dateValue = timeFormat.parse((String)value);
                        	}
                        }
                        if (dateValue == null) sbValues.append("NULL");
                        else sbValues.append(SqlValueFormatter.formatTime(dialect, new Time(dateValue.getTime())));
                    }
                    else if (columnType.sqlTypeCode == 17)
                    {
                    	sbValues.append(SqlValueFormatter.formatUrl(dialect, ((URL) value).toExternalForm()));
                    }
                    else if (columnType.sqlTypeCode == 18)
                    {
                        // format it as a string value
                        sbValues.append(SqlValueFormatter.formatText(dialect, value.toString(), needsEscape));
                    }
                    
                    else if (columnType.sqlTypeCode == 19)
                    {
                        // format it as a string value
                        sbValues.append(SqlValueFormatter.formatChars(dialect, value.toString(), needsEscape));
                    }
                    else if (columnType.sqlTypeCode == 8)
                    {
                        if (ValueHelper.isTrue(value.toString()))
                        {
                            sbValues.append("'t'");
                        }
                        else
                        {
                            sbValues.append("'f'");
                        }
                    }
                    else if (columnType.sqlTypeCode == 5)
                    {
                    	if (ValueHelper.isBooleanText(value.toString()) || !dialect.isMySQL())
                    	{
	                        if (ValueHelper.isTrue(value.toString()))
	                        {
	                            sbValues.append("1");
	                        }
	                        else
	                        {
	                            sbValues.append("0");
	                        }
                        }
	                    else
	                    {
		                    // format as hex data
	                        String hex = value.toString();
	                        sbValues.append("x'");
	                        sbValues.append(SqlValueFormatter.toHex(hex));
	                        sbValues.append("'");
	                    }
                    }
                    else if (columnType.sqlTypeCode == 6)
                    {
                        // format as a varbit "b" prefixed string
                        sbValues.append("b'");
                        sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                        sbValues.append("'");
                    }
                    else if (columnType.sqlTypeCode == 7)
                    {
                        // format as a bare string value
                        sbValues.append(value.toString());
                    }
                    else if (columnType.sqlTypeCode == 9)
                    {
                        if (dialect.isLegacyHex())
                        {
                        	// format as value prefixed by x'value'xb
                            sbValues.append("'");
                            sbValues.append(SqlValueFormatter.toHex(value.toString()));
                            sbValues.append("'xb");
                        }
                        else
	                    if (dialect.isHana())
	                    {
		                    // note: include quotes around text value
		                    sbValues.append("HEXTOBIN('").append(SqlValueFormatter.escapeString(value.toString(), needsEscape)).append("')");
	                    }
                        else
                        {
                            // format as value prefixed by 0x
                            sbValues.append("0x");
                            sbValues.append(SqlValueFormatter.toHex(value.toString()));
                        }
                    }
		            else if (columnType.sqlTypeCode == 16)
		            {
		                if (dialect.isLegacyHex())
		                {
		                    // format as value prefixed by x'value'xb
		                    sbValues.append("'").append(SqlValueFormatter.escapeString(value.toString(), needsEscape)).append("'");
		                    sbValues.append("XB");
		                }
		                else
		                {
		                    // format as a quoted string value
		                    sbValues.append("'");
		                    sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
		                    sbValues.append("'");
		                }
		            }
                    else if (columnType.sqlTypeCode == 3)
                    {
                        // check whether the numberFormat is needed for parsing the value
                        if (numberFormat == null)
                        {
                			// check if we must escape the string literal
                        	String stringValue = LiteralEscaper.escapeLiteral(value.toString(), dot);
                            if (stringValue.length() > 0)
                            {
	                        	sbValues.append(stringValue);
                            }
                            else
                            {
	                    		// Note: treat empty values as null
                            	sbValues.append("NULL");
                            }
                        }
                        else
                        {
	                        // parse the value using the NumberFormat
                        	Number number;
	                    	try
	                    	{
	                    		// parse the number
		                        number = numberFormat.parse(value.toString());
 	                        	sbValues.append(number);
	                    	}
	                    	catch (Exception ex)
	                    	{
	                    		// report that we can not parse the value
	                    		throw new Exception("Can not parse as number: " + value);
	                    	}
                        }
                    }
                    
                    
                    else if (columnType.sqlTypeCode == 23)
                    {
                        String theValue = value.toString();
                        if (dialect.isCassandra()) theValue = CassandraEscaper.escapeTextValue(theValue);
                        sbValues.append(theValue);
                    }
                    else if (columnType.sqlTypeCode == 24)
                    {
                        String theValue = value.toString();
                        if (dialect.isCassandra()) theValue = CassandraEscaper.escapeBytesValue(theValue);
                        sbValues.append(theValue);
                    }
                    else if (columnType.sqlTypeCode == 25)
                    {
                        String theValue = value.toString();
                        if (dialect.isCassandra()) theValue = CassandraEscaper.escapeNameValue(theValue);
                        sbValues.append(theValue);
                    }
                    else if (columnType.sqlTypeCode == 29)
                    {
                		sbValues.append(SqlValueFormatter.formatObject(dialect, value));
                    }
                    else if (columnType.sqlTypeCode == 30)
                    {
                        // format it as a string value
                        sbValues.append(SqlValueFormatter.formatObjectText(dialect, value, needsEscape));
                    }
                    else
                    {
                        sbValues.append(value.toString());
                    }
                }
                else
                {
                    // report an unsupported type
                    throw new Exception("exception: AQTableWriter currently can not modify [" + dialect.getDisplayName() + "].[" + colStructure.getColumnDataType(i) + "] data types.");
                }
            }
        }
        
        // check if we have a valid insert
        String sql = null;
        if (sbColumns.length() > 0 && sbValues.length() > 0)
        {
        	// assemble the SQL
            TextBuilder sb = new TextBuilder(256);
            sb.append("INSERT INTO ");
            if (dialect.isBigQuery())
            {
            	sb.append(BigQueryNames.qualifiedName(dialect, true, true,
		        			leadingQuoteIdentifier, trailingQuoteIdentifier,
		        			tableInfo.getDatabaseName(),
		        			BigQueryNames.decorate(tableInfo.getSchemaName(), dialect.isQuoteIdentifiers()),
		        			BigQueryNames.decorate(tableInfo.getName(), dialect.isQuoteIdentifiers())));
            }
            else
            {
            	sb.append(BigQueryNames.qualifiedName(dialect, true, true,
		        			leadingQuoteIdentifier, trailingQuoteIdentifier,
		        			tableInfo.getDatabaseName(),
		        			tableInfo.getSchemaName(),
		        			tableInfo.getName()));
            }
            
        	// finish the statement	
            sb.append("(").append(sbColumns).append(") VALUES (").append(sbValues).append(")");
            sql = sb.toString();
        }
        else 
        {
        	// Fail on empty row
        	throw new Exception("Can not insert an empty row");
        }
        
        // return the insert SQL 
        return sql;
    }
    
    
    @SneakyThrows
    private String buildMongoInsertSql(DatabaseDialect dialect, TableMetadata tableMetadata, AQDataRow od, String leadingQuoteIdentifier, String trailingQuoteIdentifier, boolean needsEscape) 
	{
		// format strings
		StringBuilder sbColumns = new StringBuilder();
        StringBuilder sbValues = new StringBuilder();

        // get the column structure
        AQColumnStructure colStructure = getColumnStructure();
        
        // process each column being inserted
        int nCols = colStructure.getColumnCount();
        for (int i = 0; i < nCols; i++)
        {
            if (!RowHelper.isUnset(od, i))
            {
                // get column
                String colName = colStructure.getColumnName(i);
                ColumnInfo columnInfo = tableMetadata.getColumnInfo(colName);
                String colTypeName = columnInfo.dataType;
                SqlDataType columnType = columnInfo.sqlType;

                // get value
                Object value = od.get(i);
                
                // check that the column type can be written
                if (columnType.isModifiable)
                {
                	// add the value if appropriate
	                if (nCols > 1)
	                {
	                    if (sbColumns.length() > 0)
	                    {
	                        sbColumns.append(", ");
	                    }
	                }
	                
	                // add column name
                   	sbColumns.append(BigQueryNames.quoteName(dialect, leadingQuoteIdentifier, trailingQuoteIdentifier, colName));
	                
	                // add column value
	                if (sbValues.length() > 0)
	                {
	                    sbValues.append(", ");
	                }
                    if (value == null)
                    {
                        sbValues.append("NULL");
                    }
                    else if (colTypeName.equals("number") || colTypeName.equals("integer") || colTypeName.equals("double"))
                    {
                    	// does the number text need quotes?
                    	if (value != null && TextUtils.needsQuoting(value.toString()))
                    	{
                    		// yes, format the value as a string
                            sbValues.append("'");
                            sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                            sbValues.append("'");
                    	}
                    	else
                    	{
                    		// no, write the value unchanged
                            sbValues.append(value.toString());
                    	}
                    }
                    else if (colTypeName.equals("boolean"))
                    {
                    	if (ValueHelper.isBooleanText(value.toString()))
                        {
                			sbValues.append(SqlValueFormatter.formatBoolean(dialect, ValueHelper.isTrue(value.toString())));
                        }
                        else
                        {
                             sbValues.append("'");
                             sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                             sbValues.append("'");
                       }
                   }
                    else if (columnInfo.array || columnInfo.nested)
                    {
                        // write the value unchanged
                        sbValues.append(value.toString());
                    }
                   else if (colTypeName.equals("date") || colTypeName.equals("timestamp"))
                    {          
                        try
                        {
                            // format it as a timestamp literal
                        	Timestamp dateValue = Timestamp.valueOf(value.toString());
                			sbValues.append(SqlValueFormatter.formatTimestamp(dialect, dateValue));
                        }
                        catch (Exception ex)
                        {
                            // format it as a string literal
                            sbValues.append("'");
                            sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                            sbValues.append("'");
                        }
                    }
                    else if (colTypeName.equals("ObjectId"))
                    {          
                        try
                        {
                            // format it as a literal
                        	ObjectId oid = new ObjectId(value.toString());
                			sbValues.append(SqlValueFormatter.formatObjectId(dialect, oid));
                        }
                        catch (Exception ex)
                        {
                            // format it as a string literal
                            sbValues.append("'");
                            sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                            sbValues.append("'");
                        }
                    }
                    else if (colTypeName.equals("maxkey") || colTypeName.equals("minkey"))
                    {          
                        if ("maxkey".equalsIgnoreCase(value.toString()))
                        {
                            // format it as a literal
                			sbValues.append(SqlValueFormatter.formatKey(dialect, new MaxKey()));
                        }
                        else
                        if ("minkey".equalsIgnoreCase(value.toString()))
                        {
                            // format it as a literal
                			sbValues.append(SqlValueFormatter.formatKey(dialect, new MinKey()));
                        }
                        else
                        {
                            // format it as a string literal
                            sbValues.append("'");
                            sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                            sbValues.append("'");
                        }
                    }
                    else if (colTypeName.equals("code"))
                    {
                        try
                        {
                            // format it as a literal
                        	Code code = new Code(value.toString());
                			sbValues.append(SqlValueFormatter.formatCode(dialect, code, needsEscape));
                        }
                        catch (Exception ex)
                        {
                            // format it as a string literal
                            sbValues.append("'");
                            sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                            sbValues.append("'");
                        }
                    }
                    else if (colTypeName.equals("binary"))
                    {          
            			sbValues.append(SqlValueFormatter.formatBinary(dialect, value.toString()));
                    }
                    else if (colTypeName.equals("uuid"))
                    {          
            			sbValues.append(SqlValueFormatter.formatUuid(dialect, value.toString()));
                    }
                    else if (colTypeName.equals("md5"))
                    {          
            			sbValues.append(SqlValueFormatter.formatMd5(dialect, value.toString()));
                    }
                    else if (colTypeName.equals("decimal128"))
                    {          
            			sbValues.append(SqlValueFormatter.formatDecimal128(dialect, value.toString()));
                    }
                    else
                    {
                        // format it as a basic string value
                        sbValues.append("'");
                        sbValues.append(SqlValueFormatter.escapeString(value.toString(), needsEscape));
                        sbValues.append("'");
                    }
                }
                else
                {
                    // report an unsupported type
                    throw new Exception("exception: AQTableWriter currently can not modify [" + dialect.getDisplayName() + "].[" + colStructure.getColumnDataType(i) + "] data types.");
                }
            }
        }
        
    	// assemble the SQL
        TextBuilder sb = new TextBuilder(256);
        
        sb.append("INSERT INTO ");
    	sb.append(BigQueryNames.qualifiedSchemaTableName(dialect, true, leadingQuoteIdentifier, trailingQuoteIdentifier, tableInfo.getSchemaName(), tableInfo.getName()));
    	
    	// finish the statement	
        sb.append("(").append(sbColumns).append(") VALUES (").append(sbValues).append(")");
        
        // return the insert SQL 
        return sb.toString();
	}

	private int getPendingCount()
    {
        return pendingCount;
    }
    
    private void incrementPendingCount()
    {
        this.pendingCount += 1;
    }
    
    private void resetPendingCount()
    {
        this.pendingCount = 0;
    }
    
    protected final DatabaseDialect getDialect()
    {
        return TableContext.getDialect(tableInfo);
    }
    
    protected final Connection getConnection()
    {
        return TableContext.getConnection(tableInfo);
    }
    
    protected final boolean isBatchCapable()
    {
        if (batchCapable == null)
        {
            batchCapable = BatchSupport.supportsBatch(getDialect(), getConnection());
        }
        return batchCapable;
    }
    
    protected final boolean isBulkCapable()
    {
        if (bulkCapable == null)
        {
            bulkCapable = BatchSupport.supportsBulk(getDialect());
        }
        return bulkCapable;
    }
    
    protected final boolean isBatchProcessing()
    {
    	// check if we are performing batch processing with a batch or bulk loader
		boolean result = false;
        if (isBatchCapable() || isBulkCapable())
        {
			result = isBatchTransactionType() && (getBatchSize() > 0);
		}
		return result;
	}
    
    private void writeBatch(AQDataReader d) throws Exception
	{
		if (!isBatchProcessing())
		{
			return;
		}
		
		DatabaseDialect dialect = getDialect();
		Connection conn = getConnection();
		boolean previousAutoCommit = true;
		
		// do not autocommit under batch processing
		boolean batchCapable = isBatchCapable();
		boolean needsAutoCommitOff = needsAutoCommitOff(dialect);
		if (batchCapable)
		{
			// get the autocommit state
			previousAutoCommit = conn.getAutoCommit();
			
		    // turn off autocommit unless the dialect needs it kept on
	    	boolean commit = false;
		    if (needsAutoCommitOff)
		    {
		    	// ASE and IQ keep autocommit enabled
		    	if (dialect.isSybaseASE() || dialect.isSybaseIQ()) commit = true;
		    }
		    conn.setAutoCommit(commit);
		}
		
        // clear reused statements
        batchStatement = null;
       	Object prepStatement = null;
        
         // read each row to process
        AQDataRow row;
        try
        {
        while ((row = d.readNextRow()) != null)
        {
        	// build the insert command
        	String insertCmd = buildInsertSql(row);

    		// check if we have a batch statement
    		if (batchStatement == null)
    		{
    			// create the batch statement
    			batchStatement = conn.createStatement();
    		}
    		
    		// add the command to the batch
			batchStatement.addBatch(insertCmd);

			
			incrementPendingCount();
			
			// check if we need to commit the queued batch records
			commitBatch(false);
        }
        
        // commit the remaining batch records
        commitBatch(true);
        }
        finally
        {
        	// close up any open batch statement
        	JdbcUtils.close(batchStatement);
        	batchStatement = null;
        
		if (batchCapable)
		{
			try
			{
				// restore the previous autocommit state.
				conn.setAutoCommit(previousAutoCommit);
			}
			catch (Exception ex)
			{
				_logger.error(ex);
			}
		}
        }
	}
    
    
    private void commitBatch(boolean force) throws SQLException
    {
    	if (!force && !isReadyToCommit())
    	{
    		return;
    	}
    	
    	try
    	{
	    	// save the batch to the database
    		if (batchStatement != null)
    		{
    			batchStatement.executeBatch();
    		}
		    getConnection().commit();
    	}
    	finally
    	{
    		// close up the batch statement
    		JdbcUtils.close(batchStatement);
    		batchStatement = null;
    	}

		// reset the transaction row counter
		resetPendingCount();
    }
    

	/**
	 * Test if the writer is ready to commit the rows that are pending in the
	 * current batch given the current transaction settings.
	 * 
	 * @return True if the writer is ready to commit. Otherwise, false.
	 */
    private boolean isReadyToCommit()
	{
		// check if we are ready to commit
		boolean isreadytocommit = false;
		switch (getTransactionType())
		{
		case Full:
			// Commit full transactions only at the AQData Reader end
			break;
			
		case Batch:
			if (getBatchSize() > 0)
			{
				if (getPendingCount() >= getBatchSize())
				{
					isreadytocommit = true;
				}
			}
			break;
			
		case Threshold:
			break;
		}
		
		// return the disposition
		return isreadytocommit;
	}
	
    
    private boolean needsAutoCommitOff(DatabaseDialect dialect) 
    {
		// check if the dialect has any flags that affect the autocommit handling
		boolean autocommit = false;
		
		if (dialect.isSybaseASE() || (dialect.isSybaseIQ() && dialect.hasFeature(4, DatabaseDialect.FEATURE_ONE) && dialect.isSybaseIQVariant()))
		{
			autocommit = false;
		}
		// check for Oracle
		else if (dialect.isOracle()) autocommit = true;
		
		// check for DB2
		else if (dialect.isDB2()) autocommit = true;
		
		// check for HsqlDB
		else if (dialect.isHsqlDb()) autocommit = true;
		
		// check for PostgreSQL
		else if (dialect.isPostgreSQL()) autocommit = true;
		
		// check for Informix
		else if (dialect.isInformix()) autocommit = true;
		
		// check for Netezza
		else if (dialect.isNetezza()) autocommit = true;
		
		// check for nCluster
		else if (dialect.isNCluster()) autocommit = true;
		
		// check for other flags
		else if (dialect.isLegacyHex()) autocommit = true;
		
		// check for Vertica
		else if (dialect.isVertica()) autocommit = true;
		
		// check for MS SQL Server
		else if (dialect.isMssql()) autocommit = true;

		// check for other dialect capabilities
		else if (dialect.hasCapability(4, DatabaseDialect.FEATURE_TWO)) autocommit = true;
		
		// done, so return the disposition
		return autocommit;
	}
	
	
	/**
	 * Set the {@link ColumnStructureImpl} for this writer.
	 * 
	 * @param structure The column structure that describes this writer.
	 */
	@Override
	public void setColumnStructure(AQColumnStructure structure)
	{
		this.columnStructure = JdbcUtils.castTo(structure, ColumnStructureImpl.class);
	}

	
	/**
	 * Write the column names.
	 */
	@Override
	public void writeColumnNames()
	{
		// nothing to be done
	}
    
}
