package fuck;

public final class Boer extends BaseMetadataLoader
{
    
    public static String referencingKeysQuery (String dbName, String schemaName, String objectName) {

        StringBuilder queryStr = new StringBuilder();

        String prefix = (dbName == null) ? "" : dbName + "." + schemaName + ".";
        queryStr.append("SELECT owner = fsu.name, object_name(ftab.id) as name, 'Table' as type, ");
        queryStr.append("rtab.id as id, object_name(rtab.id) as objName, rsu.name as objOwner, ");
        queryStr.append("frgndbname as objDatabase ");
        queryStr.append("FROM ").append(prefix).append("sysreferences sr, sysusers fsu, ");
        queryStr.append(prefix).append("sysusers rsu, sysobjects ftab, ").append(prefix).append("sysobjects rtab ");
        queryStr.append("WHERE sr.tableid *= ftab.id AND sr.reftabid = rtab.id ");
        queryStr.append("AND ftab.uid *= fsu.uid  AND rtab.uid = rsu.uid ");
        queryStr.append("AND rsu.name = '").append(SqlUtils.escapeQuotes(schemaName)).append("' ");
        queryStr.append("AND rtab.name = '").append(SqlUtils.escapeQuotes(objectName)).append("' ");

        return queryStr.toString();
    }


    public static String referencedTablesQuery (String dbName, String schemaName, String objectName) {

        StringBuilder queryStr = new StringBuilder();

        String prefix = (dbName == null) ? "" : dbName + "." + "dbo.";
        String dbPrefix = (dbName == null) ? "" : dbName + ".";
        queryStr.append("SELECT owner = rsu.name, object_name(rtab.id) as name, 'Table' as type, ");
        queryStr.append("ftab.id as id, object_name(ftab.id) as objName, ");
        queryStr.append("fsu.name as objOwner, pmrydbname as objDatabase ");
        queryStr.append("FROM ").append(prefix).append("sysreferences sr, ");
        queryStr.append(prefix).append("sysusers fsu, sysusers rsu, ");
        queryStr.append(prefix).append("sysobjects ftab, sysobjects rtab ");
        queryStr.append("WHERE sr.tableid *= ftab.id AND sr.reftabid *= rtab.id ");
        queryStr.append("AND ftab.uid *= fsu.uid AND rtab.uid *= rsu.uid ");
        queryStr.append("AND sr.tableid = object_id('").append(SqlUtils.escapeQuotes(dbPrefix)).append(SqlUtils.escapeQuotes(schemaName)).append(".");
        queryStr.append(SqlUtils.escapeQuotes(objectName)).append("') ");

        return queryStr.toString();
    }

    private static String objectTypeName (int type) {

        return objectTypeSql(type, true);
    }

    // Returns the object type keyword, quoted as SQL literals when isQueryForExe is set.
    private static String objectTypeSql (int type, boolean isQueryForExe) {

        String retval = "";
        switch (type) {
        case 0 : 
            retval = (isQueryForExe) ? "'TABLE'" : "TABLE";
            break;
        case 1 : 
            retval = (isQueryForExe) ? "'VIEW'" : "VIEW";
            break;
        case 2 : 
            retval = (isQueryForExe) ? "'SYNONYM'" : "SYNONYM";
            break;
        case 3 : 
            retval = (isQueryForExe) ? "'PROCEDURE'" : "PROCEDURE";
            break;
        case 4 : 
            retval = (isQueryForExe) ? "'FUNCTION'" : "FUNCTION";
            break;
        case 5 : 
            retval = (isQueryForExe) ? "'PACKAGE'" : "PACKAGE";
            break;
        case 6 : 
            retval = (isQueryForExe) ? "'PACKAGE BODY'" : "PACKAGE BODY";
            break;
        case 7 : 
            retval = (isQueryForExe) ? "'TYPE','TYPE BODY'" : "TYPE";
            break;
        case 8 : 
            retval = (isQueryForExe) ? "'TRIGGER'" : "TRIGGER";
            break;
        case 9 : 
            retval = (isQueryForExe) ? "'INDEX'" : "INDEX";
            break;
        case 10 : 
            retval = (isQueryForExe) ? "'MATERIALIZED VIEW'" : "MATERIALIZED VIEW";
            break;
        case 11 : 
            retval = (isQueryForExe) ? "'TYPE'" : "TYPE";
            break;
        case 12 : 
            retval = (isQueryForExe) ? "'TYPE'" : "TYPE";
            break;
        case 13 : 
            retval = (isQueryForExe) ? "'SEQUENCE'" : "SEQUENCE";
            break;
        case 17 : 
            retval = (isQueryForExe) ? "'CLUSTER'" : "CLUSTER";
            break;
        case 18 : 
            retval = (isQueryForExe) ? "'MATERIALIZED VIEW LOG'" : "MATERIALIZED VIEW LOG";
            break;
        }
        return retval;
    } // end of objectTypeSql()


}
