/*
 * Loads role and group metadata from a database catalog into Role objects, choosing the SQL by the
 * checks on DatabaseDialect. The public loadRoles and loadRole both go through queryRoles into
 * loadRoleList. loadRoleList tests the dialect checks in a fixed else-if order and runs at most
 * one branch, binding its optional filters through prepareRoleQuery. Each branch adds placeholders
 * only for non-null filters, copies row values into Role fields, logs any SQLException instead of
 * throwing it, and closes the result set and statement in finally. The collected list is always
 * sorted with RoleNameComparator before it is returned, so an unmatched dialect or a failed query
 * yields an empty or partial list.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Has only static methods; the log used in every catch block comes from BaseMetadataLoader, and
 * JdbcUtils closes JDBC resources.
 */
public final class RoleLoader extends BaseMetadataLoader {

    /**
     * Passes a null name, so no branch adds a name filter and every role the chosen query returns
     * comes back, sorted.
     */
    public static ArrayList loadRoles(final DatabaseDialect databaseDialect, final Connection conn) {
        return queryRoles(databaseDialect, conn, null);
    }

    /**
     * Runs the name-filtered query and returns the first element of the sorted list. It returns
     * null when the list is null or empty, for example for an unknown name, an unmatched dialect,
     * or a query that failed and was only logged.
     */
    public static Role loadRole(final DatabaseDialect databaseDialect, final Connection conn, final String name) {
        final ArrayList list;
        return ((list = queryRoles(databaseDialect, conn, name)) == null || list.size() == 0) ? null : ((Role) list.get(0));
    }

    /**
     * Always passes a null grantor, so the grantor filters in the DB2, Netezza and Teradata
     * branches are never applied through this path.
     */
    private static ArrayList queryRoles(final DatabaseDialect databaseDialect, final Connection conn, final String name) {
        return loadRoleList(databaseDialect, conn, name, null);
    }

    /**
     * A non-null name and a non-null grantor each add exactly one "?", in the order name then
     * grantor, which is the order prepareRoleQuery binds them. role is declared outside the
     * branches and the row loops, and the Netezza branch relies on that to group consecutive rows.
     */
    private static ArrayList loadRoleList(final DatabaseDialect databaseDialect, final Connection conn, final String name, final String grantor) {
        final ArrayList list = new ArrayList();
        Role role = null;
        // DB2 uses two queries. The first creates one Role per row of syscat.roles and indexes it
        // by name in map. The second copies authority flags from syscat.dbauth into those same
        // objects.
        if (databaseDialect.isDB2()) {
            Statement stmt = null;
            ResultSet rs = null;
            final HashMap map = new HashMap();
            try {
                final StringBuilder sb = new StringBuilder();
                // When this feature check fails, no query runs and list and map stay empty, so
                // later dbauth rows find no Role to update and the DB2 branch returns nothing.
                if (databaseDialect.supportsDb2Feature(4, DatabaseDialect.DB2_ROLE_BASE)) {
                    sb.append("SELECT ROLENAME, CREATE_TIME, AUDITPOLICYNAME, REMARKS ");
                    sb.append("FROM syscat.roles ");
                    if (name != null) {
                        sb.append("WHERE ROLENAME = ? ");
                    }
                    sb.append("ORDER BY ROLENAME ");
                    final PreparedStatement ps = prepareRoleQuery(conn, sb.toString(), name);
                    stmt = ps;
                    rs = ps.executeQuery();
                    while (rs.next()) {
                        final String roleName = ScriptUtil.trimValue(rs.getString(1));
                        final String createTime = ScriptUtil.trimValue(rs.getString(2));
                        final String auditPolicy = ScriptUtil.trimValue(rs.getString(3));
                        final String remarks = ScriptUtil.trimValue(rs.getString(4));
                        (role = new Role(roleName)).createTime = createTime;
                        role.remarks = remarks;
                        role.auditPolicy = auditPolicy;
                        // Every authority flag starts as "N", so a role with no matching dbauth
                        // row still has a value for each flag rather than null.
                        role.dbAdm = "N";
                        role.createTab = "N";
                        role.bindAdd = "N";
                        role.connect = "N";
                        role.noFence = "N";
                        role.implSchema = "N";
                        role.load = "N";
                        role.externalRoutine = "N";
                        role.quiesceConnect = "N";
                        role.securityAdm = "N";
                        role.sqlAdm = "N";
                        role.wlmAdm = "N";
                        role.explain = "N";
                        role.dataAccess = "N";
                        role.accessCtrl = "N";
                        role.createSecure = "N";
                        list.add(role);
                        // The map is how the second query finds the Role for a grantee; a repeated
                        // name would replace the earlier map entry while both objects stay in the
                        // list.
                        map.put(roleName, role);
                    }
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
            // Runs even when the first query failed, because it has its own try block; stmt and rs
            // are reassigned after the first finally has closed them.
            try {
                final StringBuilder sb = new StringBuilder();
                sb.append("SELECT GRANTEE, DBADMAUTH, CREATETABAUTH, BINDADDAUTH, CONNECTAUTH, NOFENCEAUTH, IMPLSCHEMAAUTH, LOADAUTH, ");
                // The literal '' columns keep the select list at 17 columns at every feature
                // level, so getString(9) through getString(17) always read valid positions. The
                // V10 shape pads only the last column, the V9 shape pads seven, and the fallback
                // pads all nine.
                if (databaseDialect.supportsDb2Feature(4, DatabaseDialect.DB2_ROLE_AUTH_V11)) {
                    sb.append("EXTERNALROUTINEAUTH, QUIESCECONNECTAUTH, SECURITYADMAUTH, SQLADMAUTH, WLMADMAUTH, EXPLAINAUTH, DATAACCESSAUTH, ACCESSCTRLAUTH, CREATESECUREAUTH ");
                }
                else if (databaseDialect.supportsDb2Feature(4, DatabaseDialect.DB2_ROLE_AUTH_V10)) {
                    sb.append("EXTERNALROUTINEAUTH, QUIESCECONNECTAUTH, SECURITYADMAUTH, SQLADMAUTH, WLMADMAUTH, EXPLAINAUTH, DATAACCESSAUTH, ACCESSCTRLAUTH, '' ");
                }
                else if (databaseDialect.supportsDb2Feature(2, DatabaseDialect.DB2_ROLE_AUTH_V9)) {
                    sb.append("EXTERNALROUTINEAUTH, QUIESCECONNECTAUTH, '', '', '', '', '', '', '' ");
                }
                else {
                    sb.append("'', '', '', '', '', '', '', '', '' ");
                }
                sb.append("FROM syscat.dbauth ");
                // The granteetype filter keeps only grants to roles. The grantor filter exists
                // only in this query and not in the syscat.roles query, so it limits which Role
                // objects get flags, not which roles are listed.
                sb.append("WHERE granteetype = 'R' ");
                if (name != null) {
                    sb.append("AND GRANTEE = ? ");
                }
                if (grantor != null) {
                    sb.append("AND GRANTOR = ? ");
                }
                sb.append("ORDER BY GRANTEE ");
                // With name "R1" and grantor null, only "AND GRANTEE = ?" is appended, and
                // prepareRoleQuery binds "R1" at index 1 and skips the null.
                final PreparedStatement ps = prepareRoleQuery(conn, sb.toString(), name, grantor);
                stmt = ps;
                rs = ps.executeQuery();
                final TreeSet set = new TreeSet();
                while (rs.next()) {
                    final Role grantee;
                    // A null grantee is looked up under the empty-string key, and any grantee with
                    // no Role from the first query is skipped here.
                    if ((grantee = (Role) map.get(ScriptUtil.valueOrDefault(rs.getString(1), ""))) != null) {
                        // Each flag replaces the "N" default with the trimmed value of columns 2
                        // through 17, in the order of the select list.
                        grantee.dbAdm = ScriptUtil.trimValue(rs.getString(2));
                        grantee.createTab = ScriptUtil.trimValue(rs.getString(3));
                        grantee.bindAdd = ScriptUtil.trimValue(rs.getString(4));
                        grantee.connect = ScriptUtil.trimValue(rs.getString(5));
                        grantee.noFence = ScriptUtil.trimValue(rs.getString(6));
                        grantee.implSchema = ScriptUtil.trimValue(rs.getString(7));
                        grantee.load = ScriptUtil.trimValue(rs.getString(8));
                        grantee.externalRoutine = ScriptUtil.trimValue(rs.getString(9));
                        grantee.quiesceConnect = ScriptUtil.trimValue(rs.getString(10));
                        grantee.securityAdm = ScriptUtil.trimValue(rs.getString(11));
                        grantee.sqlAdm = ScriptUtil.trimValue(rs.getString(12));
                        grantee.wlmAdm = ScriptUtil.trimValue(rs.getString(13));
                        grantee.explain = ScriptUtil.trimValue(rs.getString(14));
                        grantee.dataAccess = ScriptUtil.trimValue(rs.getString(15));
                        grantee.accessCtrl = ScriptUtil.trimValue(rs.getString(16));
                        grantee.createSecure = ScriptUtil.trimValue(rs.getString(17));
                    }
                }
                for (final String key : (TreeSet<String>) set) {
                    list.add(map.get(key));
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.supportsZosFeature(4, DatabaseDialect.SYSIBM_ROLES)) {
            Statement stmt = null;
            ResultSet rs = null;
            final HashMap map2 = new HashMap();
            try {
                String sql = "SELECT NAME, CREATEDTS, REMARKS from SYSIBM.SYSROLES ";
                if (name != null) {
                    sql = sql + "WHERE NAME = ? ";
                }
                // FOR READ ONLY is appended after ORDER BY, so the name filter has to be in sql
                // before this concatenation.
                final PreparedStatement ps = prepareRoleQuery(conn, sql + "ORDER BY NAME FOR READ ONLY", name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    String roleName = rs.getString(1);
                    String createTime = rs.getString(2);
                    String remarks = rs.getString(3);
                    // Each column is trimmed only when non-null, so a null value stays null
                    // instead of throwing.
                    if (roleName != null) {
                        roleName = roleName.trim();
                    }
                    if (createTime != null) {
                        createTime = createTime.trim();
                    }
                    if (remarks != null) {
                        remarks = remarks.trim();
                    }
                    (role = new Role(roleName)).createTime = createTime;
                    role.remarks = remarks;
                    list.add(role);
                    map2.put(roleName, role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isMssql()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                final HashMap builtinDescriptions = new HashMap();
                builtinDescriptions.put("bulkadmin", "Can perform bulk insert operation.");
                builtinDescriptions.put("dbcreator", "Can" + " create and alter databases.");
                builtinDescriptions.put("diskadmin", "Can" + " manage the disk files.");
                builtinDescriptions.put("processadmin", "Can" + " manage the processes running in SQL Server.");
                builtinDescriptions.put("securityadmin", "Can" + " manage the logins for" + " the server.");
                builtinDescriptions.put("serveradmin", "Can" + " configure the server-wide settings.");
                builtinDescriptions.put("setupadmin", "Can" + " manage extended stored procedures.");
                builtinDescriptions.put("sysadmin", "Can" + " perform any activity in the" + " SQL Server installation.");
                builtinDescriptions.put("public", "Built" + " in public server role.");
                final StringBuilder sb = new StringBuilder();
                // With metadata support, COALESCE takes the first non-null IIF, so "sysadmin"
                // gives "System Administrators", while another name such as "audit" falls through
                // to s.name itself, and ORDER BY 2 sorts by that display name. Without it, the
                // sp_helpsrvrole stored procedure runs, with the @srvrolename parameter only when
                // a name is given.
                if (databaseDialect.supportsMssqlFeature(4, DatabaseDialect.MSSQL_ROLE_METADATA)) {
                    sb.append("SELECT s.name, COALESCE(IIF(s.name='sysadmin','System Administrators',null), ");
                    sb.append("IIF(s.name='securityadmin','Security Administrators',null), IIF(s.name='serveradmin','Server Administrators',null), ");
                    sb.append("IIF(s.name='setupadmin','Setup Administrators',null), IIF(s.name='processadmin','Process Administrators',null), ");
                    sb.append("IIF(s.name='diskadmin','Disk Administrators',null), IIF(s.name='dbcreator','Database Creators',null), ");
                    sb.append("IIF(s.name='bulkadmin','Bulk Insert Administrators', null), s.name), s.is_fixed_role, a.name ");
                    sb.append("FROM sys.server_principals s LEFT JOIN sys.server_principals a ON s.owning_principal_id = a.principal_id ");
                    sb.append("WHERE s.type = 'R' ");
                    if (name != null) {
                        sb.append("AND s.name = ? ");
                    }
                    sb.append("ORDER BY 2 ");
                }
                else if (name != null) {
                    sb.append("EXEC sp_helpsrvrole @srvrolename = ?");
                }
                else {
                    sb.append("EXEC sp_helpsrvrole");
                }
                final PreparedStatement ps = prepareRoleQuery(conn, sb.toString(), name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    final String roleName = rs.getString(1);
                    final String displayName = rs.getString(2);
                    // sp_helpsrvrole rows carry no fixed-role or owner columns, so those roles
                    // default to fixed with a null owner. Only the metadata query reads columns 3
                    // and 4, and a.name from its LEFT JOIN can be null.
                    boolean fixedRole = true;
                    String owningPrincipal = null;
                    if (databaseDialect.supportsMssqlFeature(4, DatabaseDialect.MSSQL_ROLE_METADATA)) {
                        fixedRole = rs.getBoolean(3);
                        owningPrincipal = rs.getString(4);
                    }
                    (role = new Role(roleName)).description = displayName;
                    String summary;
                    // A name missing from builtinDescriptions, such as "audit", gets the generic
                    // "User created server role." summary, while column 2 goes into description
                    // separately.
                    if ((summary = (String) builtinDescriptions.get(roleName)) == null) {
                        summary = "User created server role.";
                    }
                    role.serverRoleDescription = summary;
                    role.fixedRole = fixedRole;
                    role.owningPrincipal = owningPrincipal;
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isOracle()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "";
                sql += "SELECT ROLE, PASSWORD_REQUIRED FROM SYS.DBA_ROLES ";
                if (name != null) {
                    sql = sql + "WHERE ROLE = ? ";
                }
                final PreparedStatement ps = prepareRoleQuery(conn, sql + "ORDER BY ROLE", name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    (role = new Role(""))._name = rs.getString(1);
                    role.passwordRequired = rs.getString(2);
                    // null and "NO" both map to NONE with an empty _password, "YES" maps to
                    // PASSWORD with the fixed string used in other branches, and GLOBAL and
                    // EXTERNAL keep their own names. Any other value leaves passwordType and
                    // _password as the constructor set them, yet the role is still added. equals
                    // is case-sensitive, so "yes" takes that last path.
                    if (role.passwordRequired == null) {
                        role.passwordType = "NONE";
                        role._password = "";
                    }
                    else if (role.passwordRequired.equals("NO")) {
                        role.passwordType = "NONE";
                        role._password = "";
                    }
                    else if (role.passwordRequired.equals("YES")) {
                        role.passwordType = "PASSWORD";
                        role._password = "AqUa~`!@#^><";
                    }
                    else if (role.passwordRequired.equals("GLOBAL")) {
                        role.passwordType = "GLOBAL";
                        role._password = "";
                    }
                    else if (role.passwordRequired.equals("EXTERNAL")) {
                        role.passwordType = "EXTERNAL";
                        role._password = "";
                    }
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isSybaseASE()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                final PreparedStatement ps = prepareRoleQuery(conn, buildSybaseAseRoleQuery(databaseDialect, name).toString(), name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    final String roleName = rs.getString(1);
                    final String password = rs.getString(2);
                    final String passwordDate = ScriptUtil.trimValue(rs.getString(3));
                    // A null status or logincount column is read as "0" and so gives 0, which
                    // means the fallback query's null columns set no flags and a login count of 0.
                    final int status = Integer.valueOf(ScriptUtil.valueOrDefault(rs.getString(4), "0"));
                    final int loginCount = Integer.valueOf(ScriptUtil.valueOrDefault(rs.getString(5), "0"));
                    role = new Role(roleName);
                    // _password is set to the fixed string only when the stored password is
                    // non-empty; otherwise it keeps the constructor's value.
                    if (password != null && password.length() > 0) {
                        role._password = "AqUa~`!@#^><";
                    }
                    // The trimmed pwdate column is stored in defaultDb.
                    role.defaultDb = passwordDate;
                    // The bits are tested independently: status 6 sets both passwordAuth and
                    // locked, status 2 sets only passwordAuth, and status 4 sets only locked.
                    // Flags are only ever set to true here; a clear bit leaves the constructor's
                    // value.
                    if ((status & 0x2) == 0x2) {
                        role.passwordAuth = true;
                    }
                    if ((status & 0x4) == 0x4) {
                        role.locked = true;
                    }
                    role.loginCount = loginCount;
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isSybaseAnywhere()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                final StringBuilder sb = new StringBuilder();
                // With the users feature, the query starts from sysuser, left-joins sysuserlist
                // and sysloginpolicy, and keeps the four listed user_type values. Otherwise it
                // reads sysuserlist alone for user_group 'Y'.
                if (databaseDialect.supportsSybaseAnywhereFeature(4, DatabaseDialect.SYBASE_ANYWHERE_USERS)) {
                    sb.append("SELECT l.name, l.resourceauth, l.dbaauth, l.scheduleauth, l.user_group, u.user_type ");
                    sb.append("FROM sysuser u ");
                    sb.append("LEFT JOIN sysuserlist l ON u.user_name = l.name ");
                    sb.append("LEFT JOIN sysloginpolicy p ON u.login_policy_id = p.login_policy_id ");
                    sb.append("WHERE u.user_type in (1,5,9,13) ");
                    if (name != null) {
                        sb.append("AND l.name = ? ");
                    }
                    sb.append("ORDER BY l.name ");
                }
                else {
                    // The literal -1 keeps the select list at six columns, so getInt(6) yields -1
                    // for every role on this path.
                    sb.append("SELECT name, resourceauth, dbaauth, scheduleauth, user_group, -1 ");
                    sb.append("FROM sysuserlist ");
                    sb.append("WHERE user_group = 'Y' ");
                    if (name != null) {
                        sb.append("AND name = ? ");
                    }
                    sb.append("ORDER BY name ");
                }
                final PreparedStatement ps = prepareRoleQuery(conn, sb.toString(), name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    (role = new Role(""))._name = ScriptUtil.cleanValue(rs.getString(1));
                    // Each role here gets the same fixed _password string, whatever the catalog
                    // holds.
                    role._password = "AqUa~`!@#^><";
                    role.resourceAuth = ScriptUtil.cleanValue(rs.getString(2));
                    role.dbaAuth = ScriptUtil.cleanValue(rs.getString(3));
                    role.scheduleAuth = ScriptUtil.cleanValue(rs.getString(4));
                    role.userGroup = ScriptUtil.cleanValue(rs.getString(5));
                    role.userType = rs.getInt(6);
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isSybaseIQ()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "";
                // sql starts empty, so columns and query are plain concatenations, and the name
                // filter is appended before the order-by suffix.
                String columns = sql + "select name, resourceauth, dbaauth, scheduleauth, user_group ";
                String query = columns + "from sysuserlist where user_group = 'Y' ";
                if (name != null) {
                    query = query + "and name = ? ";
                }
                final PreparedStatement ps = prepareRoleQuery(conn, query + "order by name ", name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    (role = new Role(""))._name = ScriptUtil.cleanValue(rs.getString(1));
                    role._password = "AqUa~`!@#^><";
                    role.iqResourceAuth = ScriptUtil.cleanValue(rs.getString(2));
                    role.iqDbaAuth = ScriptUtil.cleanValue(rs.getString(3));
                    role.iqScheduleAuth = ScriptUtil.cleanValue(rs.getString(4));
                    role.iqUserGroup = ScriptUtil.cleanValue(rs.getString(5));
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isVertica()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                final StringBuilder sb;
                (sb = new StringBuilder()).append("SELECT name, assigned_roles ");
                sb.append("FROM v_catalog.roles ");
                if (name != null) {
                    sb.append("WHERE name = ? ");
                }
                sb.append("ORDER BY name");
                final PreparedStatement ps = prepareRoleQuery(conn, sb.toString(), name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    final String roleName = rs.getString(1);
                    final String assignedRoles = rs.getString(2);
                    // Entries are keyed by granted role name, so a repeated entry keeps only its
                    // last RolePrivilege, and values() comes back in HashMap order rather than
                    // input order.
                    final HashMap grantedRoles = new HashMap();
                    ArrayList privileges = null;
                    // For example, "a*, b" gives entry a with marked true and entry b with marked
                    // false, while an empty string splits into one empty entry that is later
                    // dropped.
                    final String[] parts = assignedRoles.split(",");
                    for (int i = 0; i < parts.length; ++i) {
                        String grantedRole = parts[i].trim();
                        boolean marked = false;
                        // a trailing asterisk flags the granted role
                        if (grantedRole.endsWith("*")) {
                            marked = true;
                            grantedRole = grantedRole.substring(0, grantedRole.length() - 1);
                        }
                        // Entries that are empty after trimming, or after the asterisk is removed
                        // (as for a lone "*"), add no privilege.
                        if (grantedRole != null && grantedRole.length() > 0) {
                            grantedRoles.put(grantedRole, new RolePrivilege(roleName, grantedRole, 1, marked, false, -1));
                        }
                    }
                    // privileges stays null when no entry survives, so a role with no assigned
                    // roles gets setPrivileges(null), not an empty list.
                    if (!grantedRoles.isEmpty()) {
                        privileges = new ArrayList();
                        for (final RolePrivilege privilege : (Collection<RolePrivilege>) grantedRoles.values()) {
                            privileges.add(privilege);
                        }
                    }
                    (role = new Role(roleName)).setPrivileges(privileges);
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isRedshift()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                final StringBuilder sb;
                (sb = new StringBuilder()).append("SELECT grosysid, groname ");
                sb.append("FROM pg_catalog.PG_GROUP ");
                if (name != null) {
                    sb.append("WHERE groname = ? ");
                }
                sb.append("ORDER BY groname");
                final PreparedStatement ps = prepareRoleQuery(conn, sb.toString(), name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    final String groupId = rs.getString(1);
                    final String groupName = rs.getString(2);
                    (role = new Role(groupName)).groupId = groupId;
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isPostgreSQL()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "";
                String query;
                // The feature check only chooses the schema-qualified pg_catalog.PG_GROUP over the
                // unqualified PG_GROUP; both shapes add the same filter and order.
                if (databaseDialect.supportsPostgresFeature(4, DatabaseDialect.POSTGRES_GROUPS)) {
                    final String select = sql + "SELECT grosysid, groname FROM pg_catalog.PG_GROUP ";
                    String filtered;
                    if (name != null) {
                        filtered = select + "where groname = ? ";
                    }
                    else {
                        filtered = select;
                    }
                    query = filtered + "order by groname ";
                }
                else {
                    final String select = sql + "SELECT grosysid, groname FROM PG_GROUP ";
                    String filtered;
                    if (name != null) {
                        filtered = select + "where groname = ? ";
                    }
                    else {
                        filtered = select;
                    }
                    query = filtered + "order by groname ";
                }
                final PreparedStatement ps = prepareRoleQuery(conn, query, name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    final String groupId = rs.getString(1);
                    final String groupName = rs.getString(2);
                    (role = new Role(groupName)).groupId = groupId;
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isGreenplum()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "";
                final String select = sql + "SELECT grosysid, groname, rolsuper, rolinherit, rolcreaterole, rolcreatedb ";
                String query = select + "FROM pg_catalog.pg_group AS g INNER JOIN pg_catalog.pg_roles AS r ON g.grosysid = r.oid ";
                if (name != null) {
                    query = query + "WHERE groname = ? ";
                }
                final PreparedStatement ps = prepareRoleQuery(conn, query + "ORDER BY groname", name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    // column starts at 1 and is post-incremented, so the reads follow columns 1 to
                    // 6 in select-list order; reordering the select list requires reordering these
                    // reads.
                    int column = 1;
                    final String groupId = rs.getString(column++);
                    final String groupName = rs.getString(column++);
                    (role = new Role(groupName)).groupId = groupId;
                    role.superuser = rs.getBoolean(column++);
                    role.inherit = rs.getBoolean(column++);
                    role.createRole = rs.getBoolean(column++);
                    role.createDb = rs.getBoolean(column++);
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isParAccel()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "";
                final String select = sql + "SELECT grosysid, groname FROM pg_catalog.PG_GROUP ";
                String query;
                if (name != null) {
                    query = select + "where groname = ? ";
                }
                else {
                    query = select;
                }
                final PreparedStatement ps = prepareRoleQuery(conn, query + "order by groname ", name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    final String groupId = rs.getString(1);
                    final String groupName = rs.getString(2);
                    (role = new Role(groupName)).groupId = groupId;
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isNetezza()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                // prepareNetezza is called on the dialect before the query is built or run. The
                // left join to _v_groupusers gives one row per group member, or a single row with
                // a null username for a group without members.
                databaseDialect.prepareNetezza();
                final StringBuilder sb;
                (sb = new StringBuilder()).append("SELECT g.groupname, g.owner, g.createdate, g.rowlimit, g.sessiontimeout, g.querytimeout, ");
                sb.append("g.def_priority, g.max_priority, g.grorsgpercent, u.username, tg.grosysid ");
                sb.append("FROM _v_group g LEFT JOIN _v_groupusers u ON g.objid = u.groupoid ");
                sb.append("LEFT JOIN _t_group tg ON g.groupname = tg.groname ");
                sb.append("WHERE g.groupname IS NOT NULL ");
                if (name != null) {
                    sb.append("AND g.groupname = ? ");
                }
                // The owner filter follows the name filter, matching the name-then-grantor bind
                // order in prepareRoleQuery.
                if (grantor != null) {
                    sb.append("AND g.owner = ? ");
                }
                sb.append("ORDER BY g.groupname");
                final PreparedStatement ps = prepareRoleQuery(conn, sb.toString(), name, grantor);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    final String groupName = rs.getString(1);
                    final String owner = rs.getString(2);
                    final String createDate = rs.getString(3);
                    final String rowLimit = rs.getString(4);
                    final String sessionTimeout = rs.getString(5);
                    final String queryTimeout = rs.getString(6);
                    final String defPriority = rs.getString(7);
                    final String maxPriority = rs.getString(8);
                    final String rsgPercent = rs.getString(9);
                    final String userName = rs.getString(10);
                    final String groupId = rs.getString(11);
                    // rows are ordered by group, so consecutive rows of one group only add members
                    if (role != null && role._name.equals(groupName)) {
                        // A repeat row with a null user adds nothing. Rows (G1,u1), (G1,u2),
                        // (G2,null) give G1 the users [u1,u2] and G2 an empty list.
                        if (userName == null) {
                            continue;
                        }
                        role.users.add(userName);
                    }
                    else {
                        (role = new Role(groupName)).owner = owner;
                        role.createDate = createDate;
                        role.rowLimit = rowLimit;
                        role.sessionTimeout = sessionTimeout;
                        role.queryTimeout = queryTimeout;
                        role.defPriority = defPriority;
                        role.maxPriority = maxPriority;
                        role.grorsgPercent = rsgPercent;
                        role.groupId = groupId;
                        // users is created fresh for each new group so members are not shared
                        // between groups, and only the first row of a group supplies the owner,
                        // limits and groupId.
                        role.users = new ArrayList();
                        if (userName != null) {
                            role.users.add(userName);
                        }
                        list.add(role);
                    }
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isNCluster()) {
            // Without a name the query orders by rolename; with a name it has only the WHERE
            // clause, and the final sort orders the result either way.
            final String select = "SELECT roleid, rolename, cancreaterole, cancreatedb, autoinheritgrouppriv FROM nc_roles ";
            String query;
            if (name != null) {
                query = select + "WHERE rolename = ?";
            }
            else {
                query = select + "ORDER BY rolename";
            }
            Statement stmt = null;
            ResultSet rs = null;
            try {
                final PreparedStatement ps = prepareRoleQuery(conn, query, name);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    // column starts at 0 and is pre-incremented, so the reads hit columns 1 to 5.
                    int column = 0;
                    final int roleId = rs.getInt(++column);
                    final String roleName = rs.getString(++column);
                    final boolean canCreateRole = rs.getBoolean(++column);
                    final boolean canCreateDb = rs.getBoolean(++column);
                    final boolean autoInheritGroupPriv = rs.getBoolean(++column);
                    (role = new Role(roleName))._password = "AqUa~`!@#^><";
                    // roleid is stored in userId, and each role also gets the same fixed _password
                    // string.
                    role.userId = roleId;
                    role.canCreateRole = canCreateRole;
                    role.canCreateDb = canCreateDb;
                    role.autoInheritGroupPriv = autoInheritGroupPriv;
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        else if (databaseDialect.isTeradata()) {
            // The suffix from getTeradataSuffix is appended directly to the DBC.RoleInfo view
            // name.
            final String teradataSuffix = databaseDialect.getTeradataSuffix();
            final StringBuilder sb;
            (sb = new StringBuilder()).append("SELECT RoleName, CreatorName, CommentString, CreateTimeStamp, ExtRole ");
            sb.append("FROM DBC.RoleInfo").append(teradataSuffix).append(" ");
            // There are four cases: no filter adds no WHERE, name alone filters RoleName, grantor
            // alone filters CreatorName, and both filter RoleName then CreatorName. For name "R"
            // and grantor "C", "R" is bound at 1 and "C" at 2.
            if (name != null || grantor != null) {
                if (grantor == null) {
                    sb.append("WHERE RoleName = ? ");
                }
                else if (name == null) {
                    sb.append("WHERE CreatorName = ? ");
                }
                else {
                    sb.append("WHERE RoleName = ? AND CreatorName = ? ");
                }
            }
            sb.append("ORDER BY RoleName ");
            Statement stmt = null;
            ResultSet rs = null;
            try {
                final PreparedStatement ps = prepareRoleQuery(conn, sb.toString(), name, grantor);
                stmt = ps;
                rs = ps.executeQuery();
                while (rs.next()) {
                    final String roleName = ScriptUtil.trimValue(rs.getString(1));
                    final String creator = ScriptUtil.trimValue(rs.getString(2));
                    final String comment = ScriptUtil.trimValue(rs.getString(3));
                    // CreateTimeStamp is read as a Timestamp without trimming, unlike the text
                    // columns.
                    final Timestamp timestamp = rs.getTimestamp(4);
                    final String extRole = ScriptUtil.trimValue(rs.getString(5));
                    (role = new Role(roleName))._password = "AqUa~`!@#^><";
                    role.creator = creator;
                    role.comment = comment;
                    role.createTimestamp = timestamp;
                    role.extRole = extRole;
                    list.add(role);
                }
            }
            catch (SQLException e) {
                BaseMetadataLoader.log.error(e);
            }
            finally {
                JdbcUtils.close(rs);
                JdbcUtils.close(stmt);
            }
        }
        // Every branch falls through to here, and so does the case where no dialect check matched
        // and the list is empty. The comparator sets the final order regardless of each query's
        // ORDER BY.
        Collections.sort(list, new RoleNameComparator());
        return list;
    }

    /**
     * Binds the values to consecutive indexes from 1 and skips nulls, so callers must emit a "?"
     * for each non-null value, in the same order. With name null and grantor "G", "G" goes to
     * index 1. The statement is returned open, and callers close it with JdbcUtils in their
     * finally block.
     */
    private static PreparedStatement prepareRoleQuery(final Connection conn, final String sql, final String... values) throws SQLException {
        final PreparedStatement ps = conn.prepareStatement(sql);
        int index = 1;
        for (final String value : values) {
            if (value != null) {
                ps.setString(index++, value);
            }
        }
        return ps;
    }

    /**
     * Returns an empty builder unless the dialect is Sybase ASE; only the ASE branch calls it.
     */
    private static StringBuilder buildSybaseAseRoleQuery(final DatabaseDialect databaseDialect, final String name) {
        final StringBuilder sb = new StringBuilder();
        if (databaseDialect.isSybaseASE()) {
            // Both shapes return five columns, the fallback selecting four nulls for the reader's
            // defaults, and each adds the WHERE before ORDER BY with at most one "?".
            if (databaseDialect.supportsSybaseAseFeature(4, DatabaseDialect.SYBASE_ASE_LOGINS)) {
                sb.append("SELECT name, password, pwdate, status, logincount FROM master.dbo.syssrvroles ");
                if (name != null) {
                    sb.append("WHERE name = ? ");
                }
                sb.append("ORDER BY name");
            }
            else {
                sb.append("SELECT name, null, null, null, null FROM master.dbo.syssrvroles ");
                if (name != null) {
                    sb.append("WHERE name = ? ");
                }
                sb.append("ORDER BY name");
            }
        }
        return sb;
    }
}
