/*
 * Builds view scripts for many database dialects from a ViewDefinition: create, create-or-replace,
 * alter, replace, drop, rename, compile, refresh and a row-sampling SELECT. Each public method is
 * static, branches on DatabaseDialect predicates and capability flags, writes into its own
 * StringBuilder and returns the text. The create paths share one shape. A dialect branch writes a
 * first draft, and a post-pass then runs SqlScriptUtil.splitKeyword with the VIEW keyword over
 * that draft. When the split yields four parts, the post-pass rewrites the header with the target
 * name. Finally comment, property and owner statements are appended. renameView and refreshView
 * return null when nothing applies, while compileView and selectRows return an empty string in
 * that case.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import com.common.TextUtil;

import fuck.BigQueryNames;
import fuck.ChecksumUtil;
import fuck.ColumnDdlWriter;
import fuck.ColumnSpec;
import fuck.DatabaseDialect;
import fuck.LiteralEscaper;
import fuck.MongoUtil;
import fuck.ViewColumn;
import fuck.ViewDefinition;

import java.util.ArrayList;

/**
 * Holds only static builders and one constant and keeps no fields of its own. Each result is built
 * from the arguments and the helper classes it calls.
 */
public final class ViewScriptBuilder
{
    
    /**
     * Every splitKeyword call in this class passes this single keyword. The header rewrites in the
     * create, alter and replace paths take effect only when that split returns exactly four parts.
     */
    private static final String VIEW = "VIEW";
    
    /**
     * Create view script for the target database dialect  
     */
    public static String createMongoView( DatabaseDialect dialect, ViewDefinition viewDef ) {
    	// Produces a call of the form db.createView( "name", "source", <text> ). The third
    	// argument is viewDef.getViewText() inserted exactly as stored, so it must already be in
    	// the form the receiving shell expects. For example, view v1 over orders gives
    	// db.createView( "v1", "orders", followed by the stored text.
    	StringBuilder buffer = new StringBuilder();
        buffer.append( "db.createView( \"" ).append( viewDef._name ).append( "\", \"" ).append( viewDef.sourceName ).append( "\", " );
        buffer.append( viewDef.getViewText() );

        // The options argument is added only when a collation is present. Its text comes from
        // MongoUtil.collationText and is wrapped as , { collation: ... } before the call is
        // closed.
        if ( viewDef.collation != null )
        {
            buffer.append( ", { collation: " ).append( MongoUtil.collationText( viewDef.collation ) ).append( " }" );
        }

        // Closes the parenthesis opened by db.createView( above, whether or not the collation
        // options were written.
        buffer.append( " )" );
    	    	    	
        return buffer.toString();
    }
    
    /**
     * Create view script for the target database dialect  
     */
    public static String createView( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak, String statementBreak,
    		String leadingDelim, String trailingDelim, boolean qualified )
    {
        // Passes qualified for both dbForRename and qualified and always asks for comments. The
        // overload below then adds alwaysIncludeOwner as false.
        return( createView( dialect, viewDef, lineBreak, statementBreak, leadingDelim, trailingDelim, qualified, qualified, true ) );
    }
    
    /**
     * Create view script for the target database dialect  
     */
    public static String createView( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak, String statementBreak,
    		String leadingDelim, String trailingDelim, boolean dbForRename, boolean qualified, boolean includeComments )
    {
        // With alwaysIncludeOwner false, an owner statement is added only when
        // SqlScriptUtil.isOwnerChanged reports a change between owner and previousOwner.
        return( createViewWithOwner( dialect, viewDef, lineBreak, statementBreak, leadingDelim, trailingDelim, dbForRename, qualified, includeComments, false ) );
    }
    
    /**
     * Create view script for the target database dialect  
     */
    public static String createViewWithOwner( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak, String statementBreak,
    		String leadingDelim, String trailingDelim, boolean dbForRename, boolean qualified, boolean includeComments, boolean alwaysIncludeOwner )
    {
        // Works in three stages. First a dialect branch writes a draft. Next a splitKeyword mode 0
        // pass rewrites any header it finds. Last come comments, column and view extended
        // properties and owner statements. Encrypted views under isMssql() and every isMongoDB()
        // view return early, so none of those later stages run for them.
        StringBuilder buffer = new StringBuilder();
        String selectText;
        
        // line separates clauses inside one statement. The caller's lineBreak is used only between
        // statements, through SqlScriptUtil.lineBreak and SqlScriptUtil.startStatement further
        // down.
        String line = SqlScriptUtil.lineSeparator();
        // Runs before anything is appended, so whatever indent state SqlScriptUtil keeps starts
        // over for this script. Keep it ahead of the first append if steps are reordered.
        SqlScriptUtil.resetIndent();
        
        // No DDL is produced here. The result is one line starting with //, naming the view
        // through qualifiedName, and none of the later stages run.
        if ( dialect.isMssql() && viewDef.encrypted )
        {
        	StringBuilder msg = new StringBuilder();
        	msg.append( "// View " ).append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
        	msg.append( " is encrypted.  DDL Scripting is not supported for encrypted objects." );
            return( msg.toString() );
        }
    	// The text from createMongoView is wrapped as EVAL(...) and returned at once. It skips the
    	// header post-pass, comments, extended properties and owner statements.
    	if (dialect.isMongoDB()) {
        	String tsql = createMongoView( dialect, viewDef );
        	buffer.append( "EVAL(" ).append( tsql ).append( ")" );
            return buffer.toString();
    	} if (dialect.isOracle() || dialect.isPostgreSQL() || dialect.isRedshift() 
    			|| dialect.isGreenplum() || dialect.isParAccel() || dialect.isNCluster() || dialect.isNetezza() ) {
        	// This branch rebuilds the whole statement itself rather than reusing getViewText().
        	// Only the body from getSelectText() is carried over from the stored definition.
        	selectText = viewDef.getSelectText();

    		// FORCE needs both isOracle() and viewDef.force. Every other dialect grouped in this
    		// branch always gets plain CREATE VIEW.
    		if ( dialect.isOracle() && viewDef.force )
            {
            	buffer.append( "CREATE FORCE VIEW " );
            }
            else
            {
            	buffer.append( "CREATE VIEW " );
            }
            
            buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );

            if ( dialect.isOracle() )
            {
            	// A column list is written only when there are columns and objectId is blank. When
            	// objectId and objectType are both non-blank, OF type plus WITH OBJECT IDENTIFIER
            	// is written instead. When objectId is set but objectType is blank, neither
            	// appears.
            	if ( viewDef.columns.size() > 0 && SqlScriptUtil.isBlank( viewDef.objectId ) )
            	{
            		buffer.append( " ( " );
            		
                	for ( int ii = 0; ii < viewDef.columns.size(); ii++ )
                	{
                		if ( ii > 0 )
                			buffer.append( ", " );
                		
                		ViewColumn viewColumn = viewDef.columns.get( ii );
                		buffer.append( leadingDelim ).append( viewColumn._name ).append( trailingDelim );
                		
                		// INVISIBLE needs both a hidden column and FEATURE_ORACLE_12C; otherwise a
                		// hidden column is listed like any other. For example, with double-quote
                		// delimiters, columns A and hidden B give ( "A", "B" INVISIBLE ).
                		if ( viewColumn._hidden && dialect.hasFeature( 4, DatabaseDialect.FEATURE_ORACLE_12C ) )
                		{
                			buffer.append( " INVISIBLE" );
                		}
                	}
            		
            		buffer.append( " )" );
            	}
            	else if ( dialect.isOracle() && SqlScriptUtil.isNotBlank( viewDef.objectId ) && SqlScriptUtil.isNotBlank( viewDef.objectType ) )
            	{
            		// The object type is followed by a line break, giving OF type on the header
            		// line and WITH OBJECT IDENTIFIER ( id ) on the next. objectId is written
            		// verbatim inside the parentheses.
            		buffer.append( " OF " ).append( viewDef.objectType ).append( line );
            		buffer.append( "WITH OBJECT IDENTIFIER ( " ).append( viewDef.objectId ).append( " )" );
            	}
            }

            buffer.append( line );
            
            // Any dialect in this branch gets BEQUEATH when bequeath is non-blank, but isOracle()
            // also needs FEATURE_ORACLE_12C. The trailing space separates it from the next clause
            // written on the same line.
            if ( SqlScriptUtil.isNotBlank( viewDef.bequeath ) && ( ! dialect.isOracle() || dialect.hasFeature( 4, DatabaseDialect.FEATURE_ORACLE_12C ) ) )
            {
            	buffer.append( "BEQUEATH " ).append( viewDef.bequeath ).append( " " );
            }
            
            // Requires the dialect setting and a securityBarrier equal to true, ignoring case. A
            // null securityBarrier or any other value leaves the clause out.
            if ( dialect.hasSetting( 4, DatabaseDialect.FEATURE_SECURITY_BARRIER ) && viewDef.securityBarrier != null && viewDef.securityBarrier.equalsIgnoreCase( "true" ) )
            	buffer.append( "WITH (SECURITY_BARRIER) ");
            
            buffer.append( "AS" ).append( line );
            
			// AS has just been written, so a leading AS in the select text would be doubled. The
			// test ignores case but needs the space after AS: "as select 1" becomes "select 1",
			// while "ASSELECT x" is kept unchanged.
			if ( selectText.toUpperCase().startsWith( "AS " ) )
			{
				selectText = selectText.substring( 3 );
			}
            
            buffer.append( selectText );
            
            if ( dialect.hasSetting( 4, DatabaseDialect.FEATURE_CHECK_OPTION ) )
            {
            	if ( SqlScriptUtil.isNotBlank( viewDef.checkOption ) )
                {
            		// The whole buffer is trimmed first, so a terminator followed by trailing
            		// whitespace is still found. For example, a body ending in "SELECT 1;" plus a
            		// newline becomes "SELECT 1" before the clause is added. Only one semicolon is
            		// removed.
            		buffer.replace( 0, buffer.length(), buffer.toString().trim() );
            		
            		// drop a trailing statement terminator before appending the check option
            		if ( buffer.toString().endsWith( ";" ) )
            			buffer.setLength( buffer.length() - 1 );
            		
                	buffer.append( line );
                	// checkOption is uppercased, so "cascaded" yields WITH CASCADED CHECK OPTION.
                	// No terminator is written after the clause in this method.
                	buffer.append( "WITH " ).append( viewDef.checkOption.toUpperCase() ).append( " CHECK OPTION" );
                }
            }
    	} else if ( dialect.isDB2iSeries() ) {
        	// Unlike the branch above, this one keeps a leading AS in the select text and writes "
        	// AS " on the same line as the header.
        	selectText = viewDef.getSelectText();
        	
        	buffer.append( "CREATE VIEW " );
    		
    		buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );

        	// Each column is delimited. The alias after FOR is written as stored, without
        	// delimiters.
        	if ( viewDef.columns.size() > 0 )
        	{
        		buffer.append( " ( " );
        		
            	for ( int ii = 0; ii < viewDef.columns.size(); ii++ )
            	{
            		if ( ii > 0 )
            			buffer.append( ", " );
            		
            		ViewColumn col = viewDef.columns.get( ii );
            		buffer.append( leadingDelim + col._name + trailingDelim );
            		
            		// FOR is written only when SqlScriptUtil.differs reports that name and alias
            		// differ. For example, name CUSTOMER_NAME with alias CUSTNAME gives
            		// "CUSTOMER_NAME" FOR CUSTNAME, while matching values give just
            		// "CUSTOMER_NAME".
            		if ( SqlScriptUtil.differs( col._name, col.alias ) )
            		{
            			buffer.append( " FOR " ).append( col.alias );
            		}
            	}
        		
        		buffer.append( " )" );
        	}
    	
        	buffer.append( " AS " );
            buffer.append( selectText );
    		
    		// Here a non-empty checkOption is enough, with no dialect setting consulted. The value
    		// keeps its stored case, and spaces surround the clause.
    		if ( viewDef.checkOption != null && viewDef.checkOption.length() > 0 )
    		{
    			buffer.append( " WITH " + viewDef.checkOption + " CHECK OPTION " );
    		}

    		// When the name and systemName differ, a second statement is added after a lineBreak
    		// separator. It renames the just-created view, using the same qualified name, to the
    		// system name, which is written undelimited.
    		if ( SqlScriptUtil.differs( viewDef._name, viewDef.systemName ) )
    		{
    			buffer.append( SqlScriptUtil.lineBreak( lineBreak, false ) );
    			buffer.append( "RENAME TABLE " );
    			buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
    			buffer.append( " TO SYSTEM NAME " ).append( viewDef.systemName );
    		}

            // Only this branch adds ExtraScriptBuilder output. A lineBreak separator goes in first
            // when text already exists, and a null or empty result adds nothing.
            String extxt = ExtraScriptBuilder.buildExtraScript( dialect, viewDef, lineBreak, leadingDelim, trailingDelim, qualified, false );
            if ( extxt != null && extxt.length() > 0 )
            {
            	if ( buffer.length() > 0 )
            		buffer.append( SqlScriptUtil.lineBreak( lineBreak, false ) );
            	
            	buffer.append( extxt );
            }
    	} else if ( dialect.isTeradata() ) {
        	// The stored text goes through ChecksumUtil.trimViewText and then trim(). If that
        	// gives null or a blank string, the untrimmed original vtxt is used instead, so the
        	// branch never writes an empty draft from a non-empty definition.
        	String vtxt = viewDef.getViewText();
        	String vdef = ChecksumUtil.trimViewText( vtxt );
        	if ( vdef == null )
        		vdef = "";
        	else
            	vdef = vdef.trim();
        	if ( vdef.length() <= 0 )
        		vdef = vtxt;
            buffer.append( vdef );
    	} else if ( dialect.isHana() ) {
    		// The branch writes only when splitKeyword mode 0 returns four parts. In that case the
    		// order is parts[3], a new CREATE VIEW header with the name and column list, a line
    		// break, then parts[2]. Any other count leaves the buffer empty at this stage.
    		String viewTxt = viewDef.getViewText();
    		String[] parts;
    		parts = SqlScriptUtil.splitKeyword( 0, new String[]{ VIEW }, viewTxt );
    		if ( parts.length == 4 ) {
    	        buffer.setLength( 0 ); // reset the buffer
    	        buffer.append( parts[3] );
        		
    	        buffer.append( "CREATE VIEW " );
    	        buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
        	
            	// These columns are delimited only. No INVISIBLE marker or alias is written.
            	// Columns A and B give ("A", "B") with double-quote delimiters.
            	if ( viewDef.columns.size() > 0 )
            	{
            		buffer.append( " (" );
            		
                	for ( int ii = 0; ii < viewDef.columns.size(); ii++ )
                	{
                		if ( ii > 0 )
                			buffer.append( ", " );
                		
                		ViewColumn col = viewDef.columns.get( ii );
                		buffer.append( leadingDelim ).append( col._name ).append( trailingDelim );
                	}
            		
            		buffer.append( ")" );
            	}
	    	    
            	buffer.append( line ).append( parts[2] );
    		}
    	} else if ( dialect.isMySQL() ) {
            // CREATE and VIEW end up on separate lines through the separator. The check option
            // keeps its stored case and is skipped when blank or exactly "NONE"; the comparison is
            // case-sensitive.
            buffer.append( "CREATE " );
        	buffer.append( line ).append( "VIEW " );
            buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            buffer.append( line ).append( "AS" );
            buffer.append( line ).append( viewDef.getSelectText() );

            if ( SqlScriptUtil.isNotBlank( viewDef.checkOption ) && ! viewDef.checkOption.equals( "NONE" ) )
            {
                buffer.append( line ).append( "WITH " ).append( viewDef.checkOption ).append( " CHECK OPTION" );
            }
    	} else if ( dialect.isHive() ) {
    		
    		/*
    		 *  CREATE VIEW [IF NOT EXISTS] [db_name.]view_name [(column_name [COMMENT column_comment], ...) ]
                     [COMMENT table_comment]
                     [TBLPROPERTIES (property_name = property_value, ...)]
              		AS SELECT ...;      		
    		 */
    		
              buffer.append( "CREATE VIEW " );
              
	          buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
	          
	          // Builds the parenthesised column list as one string. Each column is delimited and,
	          // when comments are requested, followed by COMMENT 'text', with the text passed
	          // through LiteralEscaper.escape for the single quote. ", " goes between columns but
	          // not after the last. For example, id with comment Key plus name gives `id` COMMENT
	          // 'Key', `name` with backtick delimiters.
	          String columnsWithComment = "";
	          
	          String tempColumn = "";
	          for(int i = 0; i < viewDef.columns.size(); i++)
	          {
	        	tempColumn = "";
	        	  
	        	// An empty name is written as a single space wrapped in the dialect's own column
	        	// quote identifiers, not in leadingDelim and trailingDelim. The dialect quotes
	        	// apply even when the caller passes empty delimiters.
	        	if (viewDef.columns.get(i)._name.isEmpty()) {
	        		tempColumn = SqlScriptUtil.wrapIdentifier( " ", dialect.getLeadingColumnQuoteIdentifier(), dialect.getTrailingColumnQuoteIdentifier() );
	        	} else 	  
	        	tempColumn = SqlScriptUtil.wrapIdentifier( viewDef.columns.get(i)._name, leadingDelim, trailingDelim );	
	        	columnsWithComment = columnsWithComment + tempColumn;
	        	  
	        	if(includeComments && TextUtil.isNotEmpty( viewDef.columns.get( i ).comment ) )
	        	{
	        		columnsWithComment = columnsWithComment + " COMMENT " + "'" + LiteralEscaper.escape( viewDef.columns.get(i).comment, '\'' ) + "'";
	        	}
	        	if(i != viewDef.columns.size() -1)
	        	{
	        		columnsWithComment = columnsWithComment + ", ";
	        	}
	          }
	          
	          // The parentheses are written whatever the column count, so a view with no columns
	          // gets an empty () after its name.
	          buffer.append( "(" ).append( columnsWithComment ).append( ")" );
	          
	          // The view comment, escaped the same way as the column comments, goes on its own
	          // line and needs includeComments.
	          if ( includeComments && TextUtil.isNotEmpty( viewDef.comment ) )
	        	  buffer.append( line ).append( "COMMENT " ).append( "'" ).append( LiteralEscaper.escape( viewDef.comment, '\'' ) ).append( "'" );
	          
	          // TBLPROPERTIES is skipped when isImpala() holds, even inside this isHive() branch.
	          // Otherwise it needs a non-null tableProps with non-blank propertiesText, which is
	          // inserted verbatim.
	          if ( !dialect.isImpala() && viewDef.tableProps != null && SqlScriptUtil.isNotBlank( viewDef.tableProps.propertiesText ) )	 
	          {
	        	  buffer.append( line ).append( "TBLPROPERTIES" );
	              buffer.append( " (" ).append( viewDef.tableProps.propertiesText ).append( ")" );
	          }
	          
	          buffer.append( line ).append( "AS" );
	          
	          // Unlike the isOracle() group, this branch does not strip a leading AS from the
	          // select text.
	          buffer.append( line ).append( viewDef.getSelectText() );
	          
	          
	          
    	} else if ( dialect.hasLegacyCapability( 4, DatabaseDialect.LEGACY_VIEW_SPLIT ) ) {
    		// Tries splitKeyword mode 0 first and falls back to mode 2. The first split that gives
    		// four parts produces parts[3], CREATE VIEW with the qualified name, then parts[2]
    		// with no separator. If neither split gives four parts, the buffer stays empty.
    		String viewTxt = viewDef.getViewText();
    		
    		String[] parts;
    		parts = SqlScriptUtil.splitKeyword( 0, new String[]{ VIEW }, viewTxt );
    		if ( parts.length == 4 ) {
    	        buffer.setLength( 0 ); // reset the buffer
    	        buffer.append( parts[3] );
    	        
                buffer.append( "CREATE VIEW " );
        	    buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
        	    buffer.append( parts[2] );
    		} else {
        		parts = SqlScriptUtil.splitKeyword( 2, new String[]{ VIEW }, viewTxt );
        		if ( parts.length == 4 ) {
        	        buffer.setLength( 0 ); // reset the buffer
        	        buffer.append( parts[3] );
            	    buffer.append( "CREATE VIEW " );
            	    buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            	    buffer.append( parts[2] );
        		}
    		}

    	} else if ( dialect.isBigQuery() ) {
   		
    	    // The name comes from BigQueryNames.qualify rather than qualifiedName. Schema and name
    	    // pass through formatPart with usesLowerCase(), and both dbForRename and qualified are
    	    // forwarded.
    	    buffer.append( "CREATE VIEW " );
            
    	    buffer.append( BigQueryNames.qualify( dialect, dbForRename, qualified, leadingDelim, trailingDelim, viewDef._database, BigQueryNames.formatPart( viewDef._schema, dialect.usesLowerCase() ), BigQueryNames.formatPart( viewDef._name, dialect.usesLowerCase() ) ) );

            buffer.append( line ).append( "AS" );
            // The select text is placed between single quotes as it stands, on its own line after
            // AS.
            buffer.append( line ).append( "'" ).append( viewDef.getSelectText() ).append( "'" );
    	}
    	else {
            // Every other dialect uses the stored definition unchanged. The post-pass below may
            // still replace its header.
            buffer.append( viewDef.getViewText() );
    	}

		// handle post-creation of rename
    	String input = buffer.toString();
        String[] parts;

		// Every draft that reaches here goes through splitKeyword mode 0. With four parts, it is
		// rebuilt as parts[3], a fresh CREATE VIEW header, then parts[2]. When the split succeeds,
		// the written name follows this call's qualified, leadingDelim and trailingDelim, even for
		// drafts that branches above already headed.
		parts = SqlScriptUtil.splitKeyword( 0, new String[]{ VIEW }, input );
		if ( parts.length == 4 ) {
	        buffer.setLength( 0 ); // reset the buffer
	        buffer.append( parts[3] );
            buffer.append( "CREATE VIEW " );

            // isBigQuery() uses the same BigQueryNames.qualify form as its branch above, so a
            // rewrite keeps the name format consistent.
            if ( dialect.isBigQuery() ) {
        	    buffer.append( BigQueryNames.qualify( dialect, dbForRename, qualified, leadingDelim, trailingDelim, viewDef._database, BigQueryNames.formatPart( viewDef._schema, dialect.usesLowerCase() ), BigQueryNames.formatPart( viewDef._name, dialect.usesLowerCase() ) ) );
            } else {
        	    buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            }

	        buffer.append( parts[2] );
		}
		
        // Under isBigQuery(), comments become DESCRIPTION and FRIENDLY_NAME clauses on new lines
        // of the same statement, each escaped for single quotes. Other dialects get separate
        // statements from CommentScriptBuilder (called with qualified and false), preceded by a
        // lineBreak separator only when text already exists.
        if ( includeComments )
        {
        	if ( dialect.isBigQuery() ) {
                if ( TextUtil.isNotEmpty( viewDef.comment ) )
            	{
                	buffer.append( line ).append( "DESCRIPTION '" ).append( LiteralEscaper.escape( viewDef.comment, '\'' ) ).append( "'" );
            	}
                if ( TextUtil.isNotEmpty( viewDef.friendlyName ) )
            	{
                	buffer.append( line ).append( "FRIENDLY_NAME '" ).append( LiteralEscaper.escape( viewDef.friendlyName, '\'' ) ).append( "'" );
            	}
        	} else {
                String txt = CommentScriptBuilder.buildCommentScript( dialect, viewDef, lineBreak, leadingDelim, trailingDelim, qualified, false );
                if ( txt != null && txt.length() > 0 )
                {
                	if ( buffer.length() > 0 )
                		buffer.append( SqlScriptUtil.lineBreak( lineBreak, false ) );
                	buffer.append( txt );
                }        		
        	}
        }

        // Extended properties are appended for every column, then for the view itself, whether or
        // not includeComments is set. Each PropertyScriptBuilder result is concatenated directly,
        // with no separator added here.
        ArrayList<ViewColumn> cols = viewDef.getColumns();
        for( int ii = 0; ii < cols.size(); ii++ )
        {
            ViewColumn viewCol = cols.get( ii );
            buffer.append( PropertyScriptBuilder.buildProperties( dialect, viewCol.extendedProps, true, false ) );
        }
    	buffer.append( PropertyScriptBuilder.buildProperties( dialect, viewDef.extendedProps, true, false ) );
        
        // handle post-creation of change owner
        if ( dialect.hasOption( 4, DatabaseDialect.OPTION_ALTER_AUTHORIZATION ) && SqlScriptUtil.isNotBlank( buffer.toString() ) && ( SqlScriptUtil.isOwnerChanged( viewDef.owner, viewDef.previousOwner ) || alwaysIncludeOwner ) && SqlScriptUtil.isNotBlank( viewDef.owner ) )
        {
        	// Needs OPTION_ALTER_AUTHORIZATION, a non-blank buffer and a non-blank owner. It also
        	// needs either an owner change from isOwnerChanged or alwaysIncludeOwner.
        	// startStatement separates it from the existing text using lineBreak, and the owner is
        	// wrapped in the given delimiters, as in ALTER AUTHORIZATION ON OBJECT::<name> TO
        	// <owner>.
        	SqlScriptUtil.startStatement( buffer, lineBreak );
        	buffer.append( "ALTER AUTHORIZATION ON OBJECT::" ).append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
        	buffer.append( " TO " ).append( SqlScriptUtil.wrapIdentifier( viewDef.owner, leadingDelim, trailingDelim ) );
        }

        if ( dialect.hasSetting( 4, DatabaseDialect.OPTION_ALTER_OWNER ) && SqlScriptUtil.isNotBlank( buffer.toString() ) && SqlScriptUtil.isNotBlank( viewDef.newOwner ) )
        {
        	// Independent of the step above: it reads newOwner rather than owner and needs only
        	// OPTION_ALTER_OWNER and a non-blank buffer. A dialect with both options can therefore
        	// get two owner statements.
        	SqlScriptUtil.startStatement( buffer, lineBreak );
        	buffer.append( "ALTER VIEW " ).append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
        	buffer.append( " OWNER TO " ).append( SqlScriptUtil.wrapIdentifier( viewDef.newOwner, leadingDelim, trailingDelim ) );
        }

        return( buffer.toString() );
    }


    /**
     * Create view script for the target database dialect  
     */
    public static String createOrReplaceView( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak, String statementBreak,
    		String leadingDelim, String trailingDelim, boolean dbForRename, boolean includeComments )
    {
        // Same branch-then-post-pass shape as createViewWithOwner, with these differences.
        // dbForRename is passed to qualifiedName as the qualification flag. The indent is not
        // reset, extended properties and owner statements are not added, and the post-pass uses
        // splitKeyword mode 2.
        StringBuilder buffer = new StringBuilder();
        String selectText;
        
        String line = SqlScriptUtil.lineSeparator();
        
    	// isVertica() joins this group here, though not in createViewWithOwner. Branch order
    	// matters: a dialect matching an earlier test never reaches the capability or isMySQL()
    	// branches below.
    	if (dialect.isOracle() || dialect.isPostgreSQL() || dialect.isRedshift() 
    			|| dialect.isGreenplum() || dialect.isParAccel() || dialect.isNCluster() || dialect.isNetezza() || dialect.isVertica() ) {
    		selectText = viewDef.getSelectText();

    		if ( dialect.isOracle() && viewDef.force )
            {
            	buffer.append( "CREATE OR REPLACE FORCE VIEW " );
            }
            else
            {
            	buffer.append( "CREATE OR REPLACE VIEW " );
            }
            
        	// dbForRename serves as the qualified flag for qualifiedName here and in every name
        	// written by this method.
        	buffer.append( viewDef.qualifiedName( dialect, dbForRename, leadingDelim, trailingDelim ) );
            
            if ( dialect.isOracle() )
            {
            	// Same column list or object identifier choice as in createViewWithOwner. Columns
            	// are written only when objectId is blank, and OF type WITH OBJECT IDENTIFIER only
            	// when both objectId and objectType are set.
            	if ( viewDef.columns.size() > 0 && SqlScriptUtil.isBlank( viewDef.objectId ) )
            	{
            		buffer.append( " ( " );
            		
                	for ( int ii = 0; ii < viewDef.columns.size(); ii++ )
                	{
                		if ( ii > 0 )
                			buffer.append( ", " );
                		
                		ViewColumn viewColumn = viewDef.columns.get( ii );
                		buffer.append( leadingDelim ).append( viewColumn._name ).append( trailingDelim );
                		
                		if ( viewColumn._hidden && dialect.hasFeature( 4, DatabaseDialect.FEATURE_ORACLE_12C ) )
                		{
                			buffer.append( " INVISIBLE" );
                		}
                	}
            		
            		buffer.append( " )" );
            	}
            	else if ( dialect.isOracle() && SqlScriptUtil.isNotBlank( viewDef.objectId ) && SqlScriptUtil.isNotBlank( viewDef.objectType ) )
            	{
            		buffer.append( " OF " ).append( viewDef.objectType ).append( line );
            		buffer.append( "WITH OBJECT IDENTIFIER ( " ).append( viewDef.objectId ).append( " )" );
            	}
            }
            
            buffer.append( line );
            
            // BEQUEATH follows the same rule as in the create path: any dialect of this group, but
            // isOracle() only with FEATURE_ORACLE_12C.
            if ( SqlScriptUtil.isNotBlank( viewDef.bequeath ) && ( ! dialect.isOracle() || dialect.hasFeature( 4, DatabaseDialect.FEATURE_ORACLE_12C ) ) )
            {
            	buffer.append( "BEQUEATH " ).append( viewDef.bequeath ).append( " " );
            }
            
            if ( dialect.hasSetting( 4, DatabaseDialect.FEATURE_SECURITY_BARRIER ) && viewDef.securityBarrier != null && viewDef.securityBarrier.equalsIgnoreCase( "true" ) )
            	buffer.append( "WITH (SECURITY_BARRIER) ");
            
            buffer.append( "AS" ).append( line );
            
			// Removes a leading AS followed by a space, ignoring case, because AS has just been
			// written. For example, "AS SELECT x" becomes "SELECT x".
			if ( selectText.toUpperCase().startsWith( "AS " ) )
			{
				selectText = selectText.substring( 3 );
			}
            
            buffer.append( selectText );
    		
            if ( dialect.hasSetting( 4, DatabaseDialect.FEATURE_CHECK_OPTION ) )
            {
            	if ( SqlScriptUtil.isNotBlank( viewDef.checkOption ) )
                {
            		// Trims and drops one trailing semicolon as in the create path. Here, though,
            		// the appended clause carries its own semicolon, so the result ends with e.g.
            		// WITH LOCAL CHECK OPTION;.
            		buffer.replace( 0, buffer.length(), buffer.toString().trim() );
            		
            		// drop a trailing statement terminator before appending the check option
            		if ( buffer.toString().endsWith( ";" ) )
            			buffer.setLength( buffer.length() - 1 );
            		
                	buffer.append( line );
                	buffer.append( "WITH " ).append( viewDef.checkOption.toUpperCase() ).append( " CHECK OPTION;" );
                }
            }    		
    	} else if ( dialect.isHive() ) {    		
              // Mirrors the isHive() branch of createViewWithOwner, including the empty-name and
              // isImpala() rules, but with the OR REPLACE header and dbForRename as the
              // qualification flag.
              buffer.append( "CREATE OR REPLACE VIEW " );
              
	            buffer.append( viewDef.qualifiedName( dialect, dbForRename, leadingDelim, trailingDelim ) );
	          String columnsWithComment = "";
	          
	          String tempColumn = "";
	          for(int i = 0; i < viewDef.columns.size(); i++)
	          {
	        	tempColumn = "";
	        	  
	        	if (viewDef.columns.get(i)._name.isEmpty()) {
	        		tempColumn = SqlScriptUtil.wrapIdentifier( " ", dialect.getLeadingColumnQuoteIdentifier(), dialect.getTrailingColumnQuoteIdentifier() );
	        	} else 	  
	        	tempColumn = SqlScriptUtil.wrapIdentifier( viewDef.columns.get(i)._name, leadingDelim, trailingDelim );	
	        	columnsWithComment = columnsWithComment + tempColumn;
	        	  
	        	if(includeComments && TextUtil.isNotEmpty( viewDef.columns.get(i).comment ))
	        	{
	        		columnsWithComment = columnsWithComment + " COMMENT " + "'" + LiteralEscaper.escape( viewDef.columns.get(i).comment, '\'' ) + "'";
	        	}
	        	if(i != viewDef.columns.size() -1)
	        	{
	        		columnsWithComment = columnsWithComment + ", ";
	        	}
	          }
	          
	          buffer.append( "(" ).append( columnsWithComment ).append( ")" );
	          
	          if ( includeComments && TextUtil.isNotEmpty( viewDef.comment ) )
	        	  buffer.append( line ).append( "COMMENT " ).append( "'" ).append( LiteralEscaper.escape( viewDef.comment, '\'' ) ).append( "'" );
	          
	          if ( !dialect.isImpala() && viewDef.tableProps != null && SqlScriptUtil.isNotBlank( viewDef.tableProps.propertiesText ) )	 
	          {
	        	  buffer.append( line ).append( "TBLPROPERTIES" );
	              buffer.append( " (" ).append( viewDef.tableProps.propertiesText ).append( ")" );
	          }
	          buffer.append( line ).append( "AS" );
	          
	          buffer.append( line ).append( viewDef.getSelectText() );
	          
    	} else if ( dialect.hasCapability( 4, DatabaseDialect.CAPABILITY_CREATE_OR_REPLACE ) ) {
    		// Reached only by dialects that missed every test above but report
    		// CAPABILITY_CREATE_OR_REPLACE. It tries mode 0, then mode 2, and the buffer stays
    		// empty when neither gives four parts.
    		String viewTxt = viewDef.getViewText();
    		
    		String[] parts;
    		parts = SqlScriptUtil.splitKeyword( 0, new String[]{ VIEW }, viewTxt );
    		if ( parts.length == 4 ) {
    	        buffer.setLength( 0 ); // reset the buffer
    	        buffer.append( parts[3] );
    	        
    			buffer.append( "CREATE OR REPLACE VIEW " );
        	    buffer.append( viewDef.qualifiedName( dialect, dbForRename, leadingDelim, trailingDelim ) );
        	    buffer.append( parts[2] );
    		} else {
        		parts = SqlScriptUtil.splitKeyword( 2, new String[]{ VIEW }, viewTxt );
        		if ( parts.length == 4 ) {
        	        buffer.setLength( 0 ); // reset the buffer
        	        buffer.append( parts[3] );
        			buffer.append( "CREATE OR REPLACE VIEW " );
            	    buffer.append( viewDef.qualifiedName( dialect, dbForRename, leadingDelim, trailingDelim ) );
            	    buffer.append( parts[2] );
        		}
    		}

    	} else if ( dialect.hasLegacyCapability( 4, DatabaseDialect.LEGACY_VIEW_SPLIT ) ) {
    		// Same body as the capability branch above. It is reached only when that capability is
    		// absent and LEGACY_VIEW_SPLIT is present.
    		String viewTxt = viewDef.getViewText();
    		
    		String[] parts;
    		parts = SqlScriptUtil.splitKeyword( 0, new String[]{ VIEW }, viewTxt );
    		if ( parts.length == 4 ) {
    	        buffer.setLength( 0 ); // reset the buffer
    	        buffer.append( parts[3] );
    	        
    			buffer.append( "CREATE OR REPLACE VIEW " );
        	    buffer.append( viewDef.qualifiedName( dialect, dbForRename, leadingDelim, trailingDelim ) );
        	    buffer.append( parts[2] );
    		} else {
        		parts = SqlScriptUtil.splitKeyword( 2, new String[]{ VIEW }, viewTxt );
        		if ( parts.length == 4 ) {
        	        buffer.setLength( 0 ); // reset the buffer
        	        buffer.append( parts[3] );
        			buffer.append( "CREATE OR REPLACE VIEW " );
            	    buffer.append( viewDef.qualifiedName( dialect, dbForRename, leadingDelim, trailingDelim ) );
            	    buffer.append( parts[2] );
        		}
    		}

    	} else if ( dialect.isMySQL() ) {
            // Only dialects matched by none of the tests above arrive here. The check option is
            // handled as in the create path: it is skipped when blank or exactly "NONE".
            buffer.append( "CREATE OR REPLACE " );
        	buffer.append( line ).append( "VIEW " );
            buffer.append( viewDef.qualifiedName( dialect, dbForRename, leadingDelim, trailingDelim ) );
            buffer.append( line ).append( "AS" );
            buffer.append( line ).append( viewDef.getSelectText() );

            if ( SqlScriptUtil.isNotBlank( viewDef.checkOption ) && ! viewDef.checkOption.equals( "NONE" ) )
            {
                buffer.append( line ).append( "WITH " ).append( viewDef.checkOption ).append( " CHECK OPTION" );
            }
    	}
    	else {
            // Any other dialect uses the stored text unchanged, so the result may stay a plain
            // CREATE unless the post-pass finds a header.
            buffer.append( viewDef.getViewText() );
    	}

    	String input = buffer.toString();
        String text;
        String[] parts;

		// The post-pass uses mode 2, where createViewWithOwner uses mode 0. With four parts, the
		// order is parts[3], CREATE OR REPLACE VIEW and the name, then parts[2].
		parts = SqlScriptUtil.splitKeyword( 2, new String[]{ VIEW }, input );
		if ( parts.length == 4 ) {
	        buffer.setLength( 0 );
	        buffer.append( parts[3] );
                
		    buffer.append( "CREATE OR REPLACE VIEW " );
    	    buffer.append( viewDef.qualifiedName( dialect, dbForRename, leadingDelim, trailingDelim ) );
    	    buffer.append( parts[2] );
		}
        if ( includeComments )
        {
            // CommentScriptBuilder is called with dbForRename and true, whereas
            // createViewWithOwner passes qualified and false. A lineBreak separator is added only
            // when text already exists.
            text = CommentScriptBuilder.buildCommentScript( dialect, viewDef, lineBreak, leadingDelim, trailingDelim, dbForRename, true );
            if ( text != null && text.length() > 0 )
            {
            	if ( buffer.length() > 0 )
            		buffer.append( SqlScriptUtil.lineBreak( lineBreak, false ) );
            	buffer.append( text );
            }
        }
        
        return( buffer.toString() );
    }

    /**
     * Returns true for each dialect listed directly, for isHive(), and for any dialect with
     * CAPABILITY_CREATE_OR_REPLACE or LEGACY_VIEW_SPLIT; a null dialect gives false.
     * isPostgreSQL() is not among the direct checks, so it counts here only through those two
     * flags.
     */
    public static boolean supportsCreateOrReplace( DatabaseDialect dialect )
    {
    	boolean retValue = false;
    	
    	if ( dialect != null )
    	{
    		if (    dialect.isOracle() || dialect.isRedshift() 
    			 || dialect.isGreenplum() || dialect.isParAccel() || dialect.isNCluster() || dialect.isMySQL() || dialect.isNetezza() || dialect.isVertica() ) 
    			{
    			retValue = true;
    		}
    		else if ( dialect.isHive() ) {
    			retValue = true;
    		} else if ( dialect.hasCapability( 4, DatabaseDialect.CAPABILITY_CREATE_OR_REPLACE ) ) {
    			retValue = true;
    		} else if ( dialect.hasLegacyCapability( 4, DatabaseDialect.LEGACY_VIEW_SPLIT ) ) {
    			retValue = true;
    		}
    	}
    	
    	return retValue;
    }
    
    /**
     * Alter view script for the target database dialect  
     */
    public static String alterView( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak, String leadingDelim, String trailingDelim, boolean qualified )
    {
        StringBuilder buffer = new StringBuilder();
        String[] parts;

        // The stored text is first cleaned by ChecksumUtil.cleanViewText, then split with mode 1.
        // With four parts, ALTER VIEW and the qualified name go between parts[3] and parts[2].
        // Otherwise the cleaned text is returned as is.
        buffer.append( ChecksumUtil.cleanViewText( viewDef.getViewText() ) );
        
        parts = SqlScriptUtil.splitKeyword( 1, new String[]{ VIEW }, buffer.toString() );
		if ( parts.length == 4 ) {
	        buffer.setLength( 0 );
	        buffer.append( parts[3] );

	        buffer.append( "ALTER VIEW " );
    	    buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
    	    buffer.append( parts[2] );
		}

        return( buffer.toString() );
    }

    /**
     * Replace view script for the target database dialect  
     */
    public static String replaceView( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak, String leadingDelim, String trailingDelim, boolean qualified )
    {
        StringBuilder buffer = new StringBuilder();
        String[] parts;

    	// ChecksumUtil.stripDefinition is applied for every dialect. Only isTeradata() trims the
    	// result and falls back to the raw text when the result is null or blank.
    	String vtxt = viewDef.getViewText();
        String vdef = ChecksumUtil.stripDefinition( vtxt );
        if ( dialect.isTeradata() )
        {
        	if ( vdef == null )
        		vdef = "";
        	else
	        	vdef = vdef.trim();
        	if ( vdef.length() <= 0 )
        		vdef = vtxt;
        }
        buffer.append( vdef );
        
        // Split with mode 4. With four parts, REPLACE VIEW and the qualified name go between
        // parts[3] and parts[2]; otherwise the text from the step above is returned unchanged.
        parts = SqlScriptUtil.splitKeyword( 4, new String[]{ VIEW }, buffer.toString() );
		if ( parts.length == 4 ) {
	        buffer.setLength( 0 );
	        buffer.append( parts[3] );

	        buffer.append( "REPLACE VIEW " );
    	    buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
    	    buffer.append( parts[2] );
		}
        
        return( buffer.toString() );
    }

    /**
     * Drop view script for MongoDB  
     */
    public static String dropMongoView( DatabaseDialect dialect, ViewDefinition viewDef )
    {
    	StringBuilder buffer = new StringBuilder();
    	// Gives db.<name>.drop() using the bare view name, e.g. db.v1.drop().
    	buffer.append( "db." ).append( viewDef._name ).append( ".drop()" );
        return buffer.toString();
    }

    /**
     * Drop view script for the target database dialect  
     */
    public static String dropView( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak,
    		String leadingDelim, String trailingDelim, boolean dbForRename, boolean omitSchema )
    {
    	// dbForRename is passed as both the database flag and the qualified flag.
    	return( dropViewWithOptions( dialect, viewDef, lineBreak, leadingDelim, trailingDelim, dbForRename, dbForRename, omitSchema ) );
    }
    
    /**
     * Drop view script for the target database dialect  
     */
    public static String dropViewWithOptions( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak,
    		String leadingDelim, String trailingDelim, boolean dbForRename, boolean qualified, boolean omitSchema )
    {
        StringBuilder buffer = new StringBuilder();

    	// isMongoDB() returns EVAL(db.<name>.drop()) at once and never writes DROP VIEW.
    	if (dialect.isMongoDB()) {
        	String tsql = ViewScriptBuilder.dropMongoView( dialect, viewDef );
        	buffer.append( "EVAL(" ).append( tsql ).append( ")" );
            return buffer.toString();
    	}
    	
        buffer.append( "DROP VIEW " );
        
        // Only the name part varies by dialect. isBigQuery() uses BigQueryNames.qualify, isHive()
        // uses qualifiedNameWithDb with dbForRename and false, and every other dialect uses
        // qualifiedName with qualified. No IF EXISTS clause or terminator is added.
        if ( dialect.isBigQuery() ) {
    	    buffer.append( BigQueryNames.qualify( dialect, dbForRename, qualified, leadingDelim, trailingDelim, viewDef._database, BigQueryNames.formatPart( viewDef._schema, dialect.usesLowerCase() ), BigQueryNames.formatPart( viewDef._name, dialect.usesLowerCase() ) ) );
        } else if ( dialect.isHive() ) {
        	buffer.append( viewDef.qualifiedNameWithDb( dialect, dbForRename, false,leadingDelim, trailingDelim ) );
        } else {
    	    buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
        }

        return( buffer.toString() );
    }
    
    /**
     * Compile a view
     */
    public static String compileView( DatabaseDialect dialect, ViewDefinition viewDef, String lineBreak,
    		String leadingDelim, String trailingDelim, boolean qualified )
    {
    	StringBuilder buffer = new StringBuilder();
        // Only isOracle() produces ALTER VIEW <name> COMPILE. Every other dialect gets an empty
        // string, not null.
        if ( dialect.isOracle() )
        {
            buffer.append( "ALTER VIEW " );
            buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            buffer.append( " COMPILE" );
        }
        return( buffer.toString() );
    }
    
    /**
     * Concatenates ColumnDdlWriter.writeColumn output for each element, casting each to
     * ColumnSpec, so the list must hold only ColumnSpec objects. The fixed 1, pre and isAlter are
     * forwarded, no separator is added, and an empty list gives "".
     */
    public static String writeColumns( ArrayList cols, DatabaseDialect dialect, String leadingDelim, String trailingDelim, String pre, boolean isAlter )
    {
    	String retValue = "";
    	
        for ( int ii = 0; ii < cols.size(); ii++ )
        {
        	ColumnSpec col = ( ColumnSpec ) cols.get( ii );
        	retValue = retValue + ColumnDdlWriter.writeColumn( dialect, col, 1, leadingDelim, trailingDelim, pre, isAlter );
        }
    	
    	return retValue;
    }
    
    /**
     * Same as writeColumns but calls ColumnDdlWriter.writeColumnSpec for each ColumnSpec. Results
     * are joined with no separator, and an empty list yields "".
     */
    public static String writeColumnSpecs( ArrayList cols, DatabaseDialect dialect, String leadingDelim, String trailingDelim, String pre, boolean isAlter )
    {
    	String retValue = "";
    	
        for ( int ii = 0; ii < cols.size(); ii++ )
        {
        	ColumnSpec col = ( ColumnSpec ) cols.get( ii );
        	retValue = retValue + ColumnDdlWriter.writeColumnSpec( dialect, col, 1, leadingDelim, trailingDelim, pre, isAlter );
        }
    	
    	return retValue;
    }
    
    /**
     * gets DDL command to rename a view, or null when the name is unchanged
     */
    public static String renameView( DatabaseDialect dialect, ViewDefinition oldView, ViewDefinition newView, String leadingDelim, String trailingDelim, boolean qualified )
    {
        // Both names are trimmed before comparing, so names differing only by surrounding spaces
        // return null. The comparison is case-sensitive, so renaming v1 to V1 is scripted.
        String oldName = oldView.getName().trim();
        String newName = newView.getName().trim();
        
        if ( ! oldName.equals( newName ) )
        {
            String sql = null;
            
            // isMssql() and isAzure() call sp_rename with the old qualified name and the bare
            // trimmed new name, each inside N'...'. The type argument is OBJECT passed through
            // SqlScriptUtil.qualify with the delimiters. For example, v_old to v_new gives EXEC
            // dbo.sp_rename N'<old qualified name>', N'v_new', <qualified OBJECT>.
            if ( dialect.isMssql() || dialect.isAzure() )
            {
				String oldViewName = oldView.qualifiedName( dialect, qualified, leadingDelim, trailingDelim );
				String type = SqlScriptUtil.qualify( "OBJECT", leadingDelim, trailingDelim );
				
				StringBuilder myLine = new StringBuilder();
				myLine.append( "EXEC dbo.sp_rename N'" ).append( oldViewName ).append( "', N'" ).append( newName );
				myLine.append( "', " ).append( type );
				sql = myLine.toString();
            }
            else if ( dialect.isOracle() )
            {
				// Both sides are built with false as the qualification flag, whatever qualified
				// says, giving RENAME <old> TO <new>.
				String oldViewName = oldView.qualifiedName( dialect, false, leadingDelim, trailingDelim );
				String newViewName = newView.qualifiedName( dialect, false, leadingDelim, trailingDelim );
				
				StringBuilder myLine = new StringBuilder();
				myLine.append( "RENAME " ).append( oldViewName ).append( " TO " ).append( newViewName );
				sql = myLine.toString();
            }
            else if ( dialect.hasSetting( 4, DatabaseDialect.SETTING_RENAME_VIEW ) )
            {
				// Checked before isVertica() and isNCluster(), so a dialect with
				// SETTING_RENAME_VIEW takes this branch. The old name follows qualified, while the
				// new name is always unqualified.
				String oldViewName = oldView.qualifiedName( dialect, qualified, leadingDelim, trailingDelim );
				String newViewName = newView.qualifiedName( dialect, false, leadingDelim, trailingDelim );

				StringBuilder myLine = new StringBuilder();
				myLine.append( "ALTER VIEW " ).append( oldViewName ).append( " RENAME TO " ).append( newViewName );
				sql = myLine.toString();
            }
            else if ( dialect.isVertica() )
            {
				// Same statement and qualification rule as the setting branch above. It is reached
				// only when that setting is absent.
				String oldViewName = oldView.qualifiedName( dialect, qualified, leadingDelim, trailingDelim );
				String newViewName = newView.qualifiedName( dialect, false, leadingDelim, trailingDelim );

				StringBuilder myLine = new StringBuilder();
				myLine.append( "ALTER VIEW " ).append( oldViewName ).append( " RENAME TO " ).append( newViewName );
				sql = myLine.toString();
            }
            else if ( dialect.isNCluster() )
            {
				String oldViewName = oldView.qualifiedName( dialect, qualified, leadingDelim, trailingDelim );
				String newViewName = newView.qualifiedName( dialect, false, leadingDelim, trailingDelim );

				StringBuilder myLine = new StringBuilder();
				myLine.append( "ALTER VIEW " ).append( oldViewName ).append( " RENAME TO " ).append( newViewName );
				sql = myLine.toString();
            }
            else if ( dialect.isSybaseASE() )
            {
				// Uses null delimiters and no qualification on both names, and passes no type
				// argument to sp_rename.
				String oldViewName = oldView.qualifiedName( dialect, false, null, null );
				String newViewName = newView.qualifiedName( dialect, false, null, null );

				StringBuilder myLine = new StringBuilder();
				myLine.append( "sp_rename N'" ).append( oldViewName ).append( "', N'" ).append( newViewName ).append( "'" );
				sql = myLine.toString();
            }
            else if ( dialect.isTeradata() )
            {
				// Both names here follow qualified, unlike the ALTER VIEW branches, where the new
				// name is always unqualified.
				String oldViewName = oldView.qualifiedName( dialect, qualified, leadingDelim, trailingDelim );
				String newViewName = newView.qualifiedName( dialect, qualified, leadingDelim, trailingDelim );
				 
				StringBuilder myLine = new StringBuilder();
				myLine.append( "RENAME VIEW " ).append( oldViewName ).append( " TO " ).append( newViewName );
				sql = myLine.toString();
            }
            else if ( dialect.isHive() )
            {
				// Both names follow qualified, in ALTER VIEW <old> RENAME TO <new> form. A dialect
				// matching no branch leaves sql null even though the names differ.
				String oldViewName = oldView.qualifiedName( dialect, qualified, leadingDelim, trailingDelim );
				String newViewName = newView.qualifiedName( dialect, qualified, leadingDelim, trailingDelim );
				 
				StringBuilder myLine = new StringBuilder();
				myLine.append( "ALTER VIEW " ).append( oldViewName ).append( " RENAME TO " ).append( newViewName );
				sql = myLine.toString();
             }
            return( sql );
        }
        return( null );
    }

    public static String refreshView( DatabaseDialect dialect, ViewDefinition viewDef, boolean dbForRename )
    {
    	StringBuilder buffer = null;
    	
        // Only isMssql() with a non-null view produces a statement. The name is built with empty
        // delimiters and dbForRename as the qualification flag, then placed in a single-quoted
        // literal; every other case returns null.
        if ( dialect.isMssql() && viewDef != null )
        {
			String viewName = viewDef.qualifiedName( dialect, dbForRename, "", "" );
			buffer = new StringBuilder();
			buffer.append("EXEC sp_refreshview '" ).append( viewName ).append( "'" );
        }
        
        return( buffer == null ? null : buffer.toString() );
    }
    
    public static String selectRows( DatabaseDialect dialect, ViewDefinition viewDef, String leadingDelim, String trailingDelim, boolean dbForRename, boolean qualified, int rowCount )
    {
    	// The first matching dialect test decides the form. Most branches append a limit built
    	// from rowCount, which is inserted as given, so 0 or a negative number goes straight into
    	// the SQL. Dialects with an empty branch, and dialects matching none, get an empty string.
    	StringBuilder buffer = new StringBuilder();
   
            if ( dialect.isMySQL() )
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isPostgreSQL() )
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isVoltDB() ) 
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isRedshift() ) 
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isGreenplum() ) 
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isParAccel() ) 
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isInformix() ) 
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
             else if ( dialect.isBigQuery() ) {
                buffer.append( "SELECT * FROM " );
                // FLATTEN is used only when supportsFlatten() holds and flattenDepth is above 1.
                // At depth 0 or 1 the plain name from qualifiedNameWithDb is used.
                if ( dialect.supportsFlatten() && viewDef.flattenDepth > 1 ) {
                	appendFlattened( dialect, viewDef, leadingDelim, trailingDelim, dbForRename, qualified, buffer );
                } else {
                    buffer.append( viewDef.qualifiedNameWithDb( dialect, dbForRename, qualified, leadingDelim, trailingDelim ) );                	
                }
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isVertica() ) {
               buffer.append( "SELECT * FROM " );                      
               buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isNetezza() ) {
               buffer.append( "SELECT * FROM " );                      
               buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isNCluster() ) {
               buffer.append( "SELECT * FROM " );                      
               buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isHive() ) {
               buffer.append( "SELECT * FROM " );                      
               buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isSQLite() ) {
               buffer.append( "SELECT * FROM " );                      
               buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );
            }
            else if ( dialect.isMongoDB() ) {
                // Here the query starts SELECT FLATTEN * rather than SELECT *, and the name comes
                // from qualifiedName.
                buffer.append( "SELECT FLATTEN * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
               buffer.append( " LIMIT " ).append( rowCount );                
            }
            else if ( dialect.hasPagingFeature( 4, DatabaseDialect.FEATURE_PAGING ) ) 
            {
                 // Reached only by dialects not matched above. It wraps the view in a subquery
                 // that numbers rows with ROW_NUMBER() OVER() and keeps rownum <= rowCount. The
                 // subquery alias is the unqualified view name; rowCount 10 ends the text with
                 // WHERE rownum <= 10.
                 buffer.append( "SELECT * FROM (SELECT ROW_NUMBER() OVER() AS rownum, " );
                 buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) + ".*" );
                 buffer.append( " FROM " + viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
                 buffer.append( ") AS " + viewDef.qualifiedName( dialect, false, leadingDelim, trailingDelim ) );
                 buffer.append( " WHERE rownum <= " + rowCount );

            }
            else if ( dialect.isSybaseASE() )
            {
                buffer.append( "SELECT TOP " + rowCount + " * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            }
            else if ( dialect.isMssql() )
            {
                buffer.append( "SELECT TOP " + rowCount + " * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            }
            else if ( dialect.isAzure() )
            {
                buffer.append( "SELECT TOP " + rowCount + " * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            }
            else if ( dialect.isSybaseAnywhere() )
            {
                buffer.append( "SELECT TOP " + rowCount + " * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            }
            else if ( dialect.isSybaseIQ() )
            {
                buffer.append( "SELECT TOP " + rowCount + " * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            }
            else if ( dialect.isExcel() )
            {
            }
            else if ( dialect.isHana() )
            {
                buffer.append( "SELECT TOP " + rowCount + " * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            }
            else if ( dialect.isTeradata() )
            {
                buffer.append( "SELECT TOP " + rowCount + " * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            }
            else if ( dialect.isOracle() )
            {
            	// With FEATURE_ORACLE_12C, rowCount 5 gives OFFSET 0 ROWS FETCH NEXT 5 ROWS ONLY
            	// with a trailing space. Without it, the same count gives WHERE ROWNUM <= 5.
            	if ( dialect.hasFeature( 4, DatabaseDialect.FEATURE_ORACLE_12C ) )
            	{
	            	buffer.append( "SELECT * FROM " );
	                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
	                buffer.append( " OFFSET 0 ROWS FETCH NEXT " ).append( rowCount ).append( " ROWS ONLY " );
            	}
            	else
            	{
            		buffer.append( "SELECT * FROM " );
            		buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
            		buffer.append( " WHERE ROWNUM <= " ).append( rowCount );
            	}
            }
            else if ( dialect.isDB2() )
            {
                // The DB2 variants all append FETCH FIRST n ROWS ONLY after the qualified name.
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
                buffer.append( " FETCH FIRST " + rowCount + " ROWS ONLY" );
            }
            else if ( dialect.isDB2iSeries() )
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
                buffer.append( " FETCH FIRST " + rowCount + " ROWS ONLY" );
            }
            else if ( dialect.isDB2zOS() )
            {
                buffer.append( "SELECT * FROM " );                      
                buffer.append( viewDef.qualifiedName( dialect, qualified, leadingDelim, trailingDelim ) );
                buffer.append( " FETCH FIRST " + rowCount + " ROWS ONLY" );
            }
            else if ( dialect.isDerby() )
            {
            }
            else if ( dialect.isFirebird() )
            {
            }
            else if ( dialect.isHsqldb() )
            {
            }
            else if ( dialect.isIngres() )
            {
            }
            else if ( dialect.isMaxDb() )
            {
            }
            else if ( dialect.isPervasive() )
            {
            }
            else if ( dialect.isProgress() )
            {
            }
            else if ( dialect.isRaima() )
            {
            }
            else if ( dialect.isGeneric() )
            {
            }
            
        return( buffer.toString() );
    }

	private static void appendFlattened(
		DatabaseDialect dialect, ViewDefinition viewDef, String leadingDelim, String trailingDelim, boolean dbForRename,
		boolean qualified, StringBuilder buffer ) 
	{
		// Writes one FLATTEN( per flattenDepth, then the name, then ", <col>)" for each column
		// with flattened set, in list order, so the first such column closes the innermost call.
		// The parentheses balance when the count of flattened columns equals flattenDepth. For
		// example, depth 2 with flattened a then b gives FLATTEN(FLATTEN(t, a), b) with empty
		// delimiters.
		String qname = viewDef.qualifiedNameWithDb( dialect, dbForRename, qualified, leadingDelim, trailingDelim );
		ArrayList<ViewColumn> cols = viewDef.getColumns();
		if ( cols != null && cols.size() > 0 ) {
			for ( int fd = 0; fd < viewDef.flattenDepth; fd++ ) {
				buffer.append( "FLATTEN(" );
			}
			
			buffer.append( qname );
			
			// each flattened column closes one FLATTEN( call
			for ( ViewColumn col : cols ) {
				// Columns without the flag add neither a name nor a closing parenthesis.
				if ( col.flattened ) {
					buffer.append( ", " );
					buffer.append( leadingDelim ).append( col._name ).append( trailingDelim );
					buffer.append( ")" );
				}
			}
		} else {
            // With a null or empty column list only the qualified name is written, with no
            // FLATTEN( at all, whatever flattenDepth says.
            buffer.append( qname );                      
		}
		
	}

	  
}
