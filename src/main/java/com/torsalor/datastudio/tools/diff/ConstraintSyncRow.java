/*
 * Represents one table constraint in a schema synchronization, pairing the source constraint with
 * the target one (either may be null) and the table that owns them. On construction it records a
 * message for each group of clauses the target dialect cannot express. Other rows are matched
 * against it: matchesParent finds the owning table row, isSameAs spots a foreign key pointing at
 * the same key, and needsDrop decides, per dialect, whether column changes on the parent table
 * force an unchanged constraint to be dropped and re-created. Labels, review actions and ALTER
 * text come from the constraint kind, falling back to the base class when the kind is not
 * recognized.
 */
package com.torsalor.datastudio.tools.diff;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptStringUtils;

import fuck.AppLogger;
import fuck.BigQueryNames;
import fuck.ColumnInfo;
import fuck.ColumnRef;
import fuck.SecurityPolicy;
import fuck.ConstraintRules;
import fuck.DataTypes;
import fuck.DatabaseDialect;
import fuck.HiveStorageOptions;
import fuck.IndexColumn;
import fuck.IndexInfo;
import fuck.JdbcUtils;
import fuck.Messages;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import fuck.TableInfo;
import fuck.AlterStatements;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public
class ConstraintSyncRow
    extends SchemaSyncRow
{

    /**
     * The fields must be set before addDifferences runs, because it reads them through the
     * getters.
     */
    public ConstraintSyncRow(SchemaSynchronization synchronization, TableInfo table, SchemaItem source) {
        super(synchronization, source);
        this.table = table;
        this.constraint = JdbcUtils.cast(getSourceObject(), ColumnRef.class);
        this.otherConstraint = JdbcUtils.cast(getTargetObject(), ColumnRef.class);
        addDifferences();
    }

    public final TableInfo getTable() {
        return table;
    }

    public final ColumnRef getConstraint() {
        return constraint;
    }

    public final ColumnRef getOtherConstraint() {
        return otherConstraint;
    }

    /**
     * Prefers the source constraint and falls back to the target. The is*Constraint predicates
     * call methods on this result, so at least one of the two must be non-null.
     */
    public final ColumnRef getEffectiveConstraint() {
        ColumnRef c = getConstraint();
        return ((c == null) ? getOtherConstraint() : c);
    }

    private void addDifferences()
    {
        ColumnRef c;
        TableInfo t;
        // A source constraint with a referenced table gets that table's name and schema placed
        // first among its messages.
        if ((c = getConstraint()) != null && (t = c.referencedTable) != null) {
            addTextMessageFirst(t.getName(), t._schema);
        }

        // The three dialect tests below are independent, and each one adds its own
        // UnsupportedClausesMessage, so a single constraint can collect up to three messages.
        if (getTargetPlatform().isInGroup(3, DatabaseDialect.NO_CONSTRAINT_COMMENT)) {
            List<ConstraintIssue> unsupported = new ArrayList<ConstraintIssue>();
            if (getConstraint() != null) {
                if (ScriptStringUtils.isNotBlank(getConstraint().constraintComment)) {
                    unsupported.add(ConstraintIssue.Comment);
                }
            }
            if (!unsupported.isEmpty()) {
                addMessage(new UnsupportedClausesMessage(this, unsupported));
            }
        }

        if (getTargetPlatform().isInFamily(3, DatabaseDialect.LIMITED_CONSTRAINT_CLAUSES)) {

            List<ConstraintIssue> unsupported = new ArrayList<ConstraintIssue>();
            if (getConstraint() != null) {
                if (getConstraint().noInherit) {
                    unsupported.add(ConstraintIssue.NoInherit);
                }
                // validated is compared with the text "false". On dialects in NO_NOT_VALID a
                // not-validated constraint is always reported; on the others it is reported only
                // for check constraints.
                if (isEqual(getConstraint().validated, "false")) {
                    if (getTargetPlatform().isInFamily(3, DatabaseDialect.NO_NOT_VALID)) {
                        unsupported.add(ConstraintIssue.NotValid);
                    } else if (isCheckConstraint()) {
                        unsupported.add(ConstraintIssue.NotValid);
                    }
                }
            }
            if (!unsupported.isEmpty()) {
                addMessage(new UnsupportedClausesMessage(this, unsupported));
            }
        }
        
        if (getTargetPlatform().isInSet(3, DatabaseDialect.NO_PRIMARY_KEY_COMMENT)) {
            List<ConstraintIssue> unsupported = new ArrayList<ConstraintIssue>();
            ColumnRef pk;
            // Only a primary key with a non-blank comment is reported here; other constraint kinds
            // are left to the earlier checks.
            if ((pk = getConstraint()) != null && pk.isPrimaryKey()) {
                if (ScriptStringUtils.isNotBlank(pk.comment)) {
                    unsupported.add(ConstraintIssue.Comment);
                }
            }
            if (!unsupported.isEmpty()) {
                addMessage(new UnsupportedClausesMessage(this, unsupported));
            }
        }

    }

    /**
     * Returns the first synchronization row that matchesParent accepts, cast to TableSyncRow, and
     * null when no row matches.
     */
    private TableSyncRow findParentTable() {
        SchemaSyncRow r = null;
        for (SchemaSyncRow v : getSynchronization().getRows()) {
            if (matchesParent(v)) {
                r = v;
                break;
            }
        }
        return JdbcUtils.cast(r, TableSyncRow.class);
    }

    /**
     * The table name is compared with the row's effective name. The schema is compared as well
     * only when quoted identifiers are on; otherwise a name match alone is enough.
     */
    private boolean matchesParent(SchemaSyncRow p) {
        boolean matchedParent = false;

        if (p != null && p.isPrivilege()) {
            TableInfo our = getTable();
            if (our != null && isEqual(our.getName(), p.getEffectiveName())) {
                if (isQuotedIdentifiers()) {
                    matchedParent = isEqual(our.getSchemaName(), p.getEffectiveSchemaName());
                } else {
                    matchedParent = true;
                }
            }
        }

        return matchedParent;
    }

    /**
     * Two rows are the same when their source pair or their target pair matches under
     * hasSameNameAndSchema. A null argument never matches.
     */
    private boolean isSameAs(ConstraintSyncRow m) {
        boolean matched = false;
        if (m != null) {
            matched = (hasSameNameAndSchema(getConstraint(), m.getConstraint())
                    || hasSameNameAndSchema(getOtherConstraint(), m.getOtherConstraint()));
        }
        return matched;
    }

    /**
     * Compares the table that the foreign key on the left references with the table that owns the
     * right constraint. Name and columns are checked first, then schema, then database, and each
     * step runs only if the previous one matched. The two must be distinct objects, and left must
     * be a foreign key.
     */
    final boolean hasSameNameAndSchema(ColumnRef left, ColumnRef right) {
        boolean matched = false;
        if (left != null && right != null && left != right && left.isForeignKey()) {
            TableInfo leftRel = left.referencedTable;
            TableInfo rightRel = right.table;
            if (leftRel != null && rightRel != null) {
                matched = (isEqual(leftRel.getName(), rightRel.getName()) && hasSameColumns(left, right));
                if (matched) {
                    matched = isEqual(leftRel._schema, rightRel._schema);
                }
                if (matched) {
                    matched = isEqual(leftRel._database, rightRel._database);
                }
            }
        }
        return matched;
    }

    /**
     * A named referenced constraint is matched by name alone. Otherwise the right side must be a
     * primary key or unique constraint, and the string forms of both column lists must be equal,
     * so order matters: referenced [A, B] matches key columns [A, B] but not [B, A]. Empty or null
     * lists never match.
     */
    private boolean hasSameColumns(ColumnRef left, ColumnRef right) {
        boolean matched = false;
        if (left != null && right != null && left != right && left.isForeignKey()) {
            if (StringUtil.isNotBlank(left.referencedConstraintName)) {
                matched = isEqual(left.referencedConstraintName, right.getName());
            } else if (right.isPrimaryKey() || right.isUnique()) {
                ArrayList leftColumns = left.referencedColumns;
                List<IndexColumn> rightColumns = JdbcUtils.castList(right._columns, IndexColumn.class);
                if (!ListUtils.isNullOrEmpty(leftColumns) && !ListUtils.isNullOrEmpty(rightColumns)) {
                    List<String> rightNames = new ArrayList<String>();
                    for (IndexColumn ic : rightColumns) {
                        rightNames.add(ic.getName());
                    }
                    matched = isEqual(leftColumns.toString(), rightNames.toString());
                }
            }
        }
        return matched;
    }

    // Decides whether altering the parent table's columns forces this constraint to be dropped.
    private boolean needsDrop(SchemaSyncRow sv) {
        boolean isDrop = false;
        TableSyncRow t;
        // Only check, foreign key, primary key and unique constraints qualify. The row must be
        // this constraint's parent table, changed, and not drop-only, and the target constraint
        // supplies the column names.
        if (isAnyConstraint() && matchesParent(t = JdbcUtils.cast(sv, TableSyncRow.class))
                && t.isChanged() && !t.isDropOnly()) {
            List<String> names = ListUtils.getColumnNames(getOtherConstraint());
            // With no column names the constraint is dropped, except for PostgreSQL check
            // constraints.
            if (names.isEmpty()) {
                isDrop = true;
                if (isCheckConstraint() && isPostgreSQL()) {
                    isDrop = false;
                }
            }
            // The loop stops at the first column that forces a drop. Each column goes through the
            // reference, unique, check and identity tests in that order, and a later test runs
            // only while no drop has been decided.
            for (int i = 0; (i < names.size()) && !isDrop; ++i) {
                String name = names.get(i);
                // For a referenced column, DB2 and SQL Server always drop. PostgreSQL drops
                // primary keys, foreign keys and referenced constraints, MySQL drops only foreign
                // keys, and other dialects do not drop.
                if (!isDrop && t.hasReferenceOn(name)) {
                    if (isDB2()) {
                        isDrop = true;
                    } else if (isMssql()) {
                        isDrop = true;
                    } else if (isPostgreSQL()) {
                        isDrop = (isPrimaryKeyConstraint() || isForeignKeyConstraint() || isReferenced());
                    } else if (isMySQL()) {
                        isDrop = isForeignKeyConstraint();
                    }
                }
                // Only SQL Server drops here, and only a unique constraint on a column that
                // isSingleColumn accepts.
                if (!isDrop && t.hasUniqueOn(name)) {
                    if (!isDB2()) {
                        if (isMssql()) {
                            if (t.isSingleColumn(name)) {
                                isDrop = isUniqueConstraint();
                            }
                        }
                    }
                }
                if (!isDrop && t.hasCheckOn(name)) {
                    if (isDB2()) {
                        isDrop = true;
                        // On DB2 a primary key or unique constraint survives a check change when
                        // the column has no default and nothing references the constraint; every
                        // other case drops.
                        if (isDrop && !t.isDefaultOn(name) && (isPrimaryKeyConstraint() || isUniqueConstraint()) && !isReferenced()) {
                            isDrop = false;
                        }
                    } else if (isMssql()) {
                        // The assignment sets isDrop for SQL Server primary key, foreign key and
                        // unique constraints. A primary key or unique constraint is then kept when
                        // the column has no default, is a LOB, XML or binary type, and is not
                        // referenced.
                        if (isDrop = isPrimaryKeyConstraint() || isForeignKeyConstraint() || isUniqueConstraint()) {
                            if (!t.isDefaultOn(name) && (isPrimaryKeyConstraint() || isUniqueConstraint())) {
                                ColumnInfo c = t.getColumnNamed(name);
                                if (DataTypes.isLob(c) || DataTypes.isXmlType(c) || DataTypes.isBinaryType(c)) {
                                    if (!isReferenced()) {
                                        isDrop = false;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!isDrop && t.hasIdentityOn(name)) {
                    if (isDB2()) {
                        // On DB2 an identity change drops the constraint, unless it is an
                        // unreferenced primary key or unique constraint on an identity column, or
                        // on a non-nullable rowversion or timestamp column.
                        isDrop = true;
                        if (isPrimaryKeyConstraint() || isUniqueConstraint()) {
                            boolean isIdentity = false;
                            ColumnInfo c = t.getColumnNamed(name);
                            if (DataTypes.isIdentity(c)) {
                                isIdentity = true;
                            } else if (DataTypes.isRowVersion(c) || DataTypes.isTimestamp(c)) {
                                if (!t.isNullableOn(name)) {
                                    isIdentity = true;
                                }
                            }
                            if (isIdentity) {
                                if (!isReferenced()) {
                                    isDrop = false;
                                }
                            }
                        }
                    } else if (isMssql()) {
                        // On SQL Server an identity change drops primary key, foreign key and
                        // unique constraints.
                        isDrop = (isPrimaryKeyConstraint() || isForeignKeyConstraint() || isUniqueConstraint());
                    }
                }
            }
        }
        return isDrop;
    }

    private boolean isAnyConstraint() {
        // Rule constraints are not included, so needsDrop never forces them to be dropped.
        return (isCheckConstraint() || isForeignKeyConstraint()
                || isPrimaryKeyConstraint() || isUniqueConstraint());
    }

    private boolean hasReferences() {
        return (!getReferencingRows().isEmpty());
    }

    public final List<SchemaSyncRow> getReferencingRows() {
        return getSynchronization().findReferencingRows(this);
    }

    /**
     * True when the synchronization finds at least one row that references this constraint.
     */
    public final boolean isReferenced() {
        return hasReferences();
    }

    public final boolean isCheckConstraint() {
        return getEffectiveConstraint().isCheck();
    }

    public final boolean isForeignKeyConstraint() {
        return getEffectiveConstraint().isForeignKey();
    }

    public final boolean isPrimaryKeyConstraint() {
        return getEffectiveConstraint().isPrimaryKey();
    }

    public final boolean isUniqueConstraint() {
        return getEffectiveConstraint().isUnique();
    }

    @Override
    public final boolean isConstraint() {
        return true;
    }

    @Override
    protected final String buildId() {
        // Appends the table name in brackets to the base id, so the table ORDERS adds "[ORDERS]".
        StringBuilder sb = new StringBuilder();
        sb.append(super.buildId());
        sb.append("[").append(getTable().getName()).append("]");
        return sb.toString();
    }

    @Override
    public final boolean isRelatedTo(SchemaSyncRow t) {
        return matchesParent(t);
    }

    @Override
    public final boolean isReplacedBy(SchemaSyncRow o) {
        return (isSameAs(JdbcUtils.cast(o, ConstraintSyncRow.class)));
    }

    @Override
    public final boolean isCopiedFrom(SchemaSyncRow t) {
        boolean copyFrom = false;
        if (isUnchanged2()) {
            copyFrom = needsDrop(t);
        }
        return copyFrom;
    }

    @Override
    public final HiveStorageOptions getDefaultClause() {
        return getRowType(getConstraint());
    }

    @Override
    public final HiveStorageOptions getSecondaryClause() {
        return getRowType(getOtherConstraint());
    }

    /**
     * Returns the constraint's storageOptions, or null for a null constraint.
     */
    public static HiveStorageOptions getRowType(ColumnRef c) {
        if (c == null) {
            return null;
        }
        return c.storageOptions;
    }

    @Override
    public final List<SecurityPolicy> getSecurityPolicies() {
        return getColumnsOf(getConstraint());
    }

    /**
     * Returns the constraint's options cast to SecurityPolicy, or null for a null constraint.
     */
    public static List<SecurityPolicy> getColumnsOf(ColumnRef c) {
        if (c == null) {
            return null;
        }
        return JdbcUtils.castList(c.options, SecurityPolicy.class);
    }

    @Override
    public final SchemaSyncReviewSummaryActionType getCreateAction() {
        // The create action follows the source constraint's kind and the drop action follows the
        // target's. actionFor returns null for an absent or unrecognized kind, which falls back to
        // the base class.
        SchemaSyncReviewSummaryActionType action = actionFor(getConstraint(), true);
        if (action == null) {
            action = super.getCreateAction();
        }
        return action;
    }

    @Override
    public final SchemaSyncReviewSummaryActionType getDropAction() {
        SchemaSyncReviewSummaryActionType action = actionFor(getOtherConstraint(), false);
        if (action == null) {
            action = super.getDropAction();
        }
        return action;
    }

    @Override
    public final SchemaSyncReviewSummaryActionType getModifyAction() {
        return SchemaSyncReviewSummaryActionType.ModifyConstraint;
    }

    @Override
    public final String getDiffName() {
        // Prefixes the base name with the table name, so a base name FK_1 on table ORDERS becomes
        // "ORDERS.FK_1".
        return getTable().getName() + "." + super.getDiffName();
    }

    @Override
    public final String getTargetDiffName() {
        return getTable().getName() + "." + super.getTargetDiffName();
    }

    @Override
    final void addReviewActions(List<ReviewAction> actions) {
        TableSyncRow t;
        // When the parent table row exists, it supplies the review actions instead of this row.
        if ((t = findParentTable()) == null) {
            super.addReviewActions(actions);
        } else {
            t.addReviewActions(actions);
        }
    }

    @Override
    public final String getCreateLabel() {
        String label = describeType(getConstraint());
        if (label == null) {
            label = super.getCreateLabel();
        }
        return label;
    }

    @Override
    public final String getDropLabel() {
        String label = describeType(getOtherConstraint());
        if (label == null) {
            label = super.getDropLabel();
        }
        return label;
    }

    @Override
    public final boolean isSupportedOn(DatabaseDialect to, BigQueryNames types) {
        // True only when the target is Oracle and the object is an enabled check constraint that
        // restates a column's NOT NULL.
        return (isCheckOnNotNullOnOracle(to, JdbcUtils.cast(types, ColumnRef.class)));
    }

    @Override
    public final boolean isRedundant() {
        DatabaseDialect to = getTargetPlatform();
        ColumnRef ref = JdbcUtils.cast(getEffectiveObject(), ColumnRef.class);
        // Generated rows are never redundant; otherwise ConstraintRules decides for the target
        // dialect.
        if (!isGenerated() && isRedundantConstraint(to, ref)) {
            return (true);
        }
        return (false);
    }

    @Override
    public final String describeChange(BigQueryNames left, BigQueryNames right) {
        String sql = null;
        ColumnRef lc = JdbcUtils.cast(left, ColumnRef.class);
        ColumnRef rc = JdbcUtils.cast(right, ColumnRef.class);
        // Returns null (no statement) when the target constraint is new, when the source is a new
        // foreign key or unique constraint, when MySQL makes it redundant, or when it is a no-op
        // default; otherwise AlterStatements builds the SQL.
        if (!isNewConstraint(rc) && !isDroppedNew(lc) && !isRedundantOnMysql(lc, getTargetPlatform(), getTable())) {
            if (!isNoOpDefault(rc)) {
                sql = AlterStatements.generate(getTargetPlatform(), getTable(), lc, rc, buildSyncRow());
            }
        }
        return (sql);
    }

    final boolean isNoOpDefault(ColumnRef c) {
        boolean noop = false;
        // Applies only to default constraints on SQL Server and Sybase ASE. These produce no
        // statement when the parent table row is drop-only. A missing parent is logged and treated
        // as not a no-op.
        if (c != null && c.isDefault() && (isMssql() || isSybaseASE())) {
            TableSyncRow t = findParentTable();
            if (t != null) {
                noop = t.isDropOnly();
            } else {
                _logger.warn(new StringBuilder("Constraint [").append(getID()).append("] - parent table not found.").toString());
            }
        }
        return (noop);
    }

    public static boolean isNewConstraint(ColumnRef c) {
        boolean newOps = false;
        if (c == null) {
            return newOps;
        } else {
            return newOps = c.newConstraint;
        }
    }

    public static boolean isDroppedNew(ColumnRef c) {
        boolean newDropped = false;
        if (c != null) {
            // A new constraint counts here only when it is a foreign key or unique constraint.
            newDropped = (c.newConstraint && (c.isForeignKey() || c.isUnique()));
        }
        return newDropped;
    }

    public final boolean isRedundantOnMysql(ColumnRef c, DatabaseDialect type, TableInfo tbl) {
        boolean removed = false;
        // On MySQL a primary key is redundant when the table is clustered, or when the table's
        // first security policy applies to MySQL. Only element 0 of policies is examined.
        if (type != null && c != null && type.isMySQL() && tbl != null) {
            if (tbl.isClustered()) {
                removed = c.isPrimaryKey();
            }
            if (!removed && c.isPrimaryKey() && tbl.policies != null && !tbl.policies.isEmpty()) {
                SecurityPolicy cq = JdbcUtils.cast(tbl.policies.get(0), SecurityPolicy.class);
                removed = cq.appliesTo(type);
            }
        }
        return removed;
    }

    @SuppressWarnings("unused")
    final boolean isRedundantOnOracle(DatabaseDialect type, IndexInfo info, ColumnRef constraintInfo)
    {
        boolean redundant = false;
        if (type != null && info != null && constraintInfo != null) {
            // check for same names
            if (isEqual(info.getName(), constraintInfo.getName()) && isEqual(info._tableName, constraintInfo.tableName)) {
                if (type.isOracle()) {
                    if ((redundant = constraintInfo.isPrimaryKey()) || constraintInfo.isUnique()) {
                        redundant = true;
                    }
                }
            }
        }
        return redundant;
    }

    static boolean isRedundantConstraint(DatabaseDialect to, ColumnRef ref) {
        return (ConstraintRules.isRedundant(to, ref));
    }

    public static boolean isCheckOnNotNullOnOracle(DatabaseDialect type, ColumnRef ch) {
        boolean oracle = false;
        // Non-Oracle dialects and null arguments always yield false.
        if (type != null && ch != null && type.isOracle()) {
            oracle = isCheckOnNotNull(ch);
        }
        return oracle;
    }

    // True when the check expression is "(column IS NOT NULL)" for a column that is already NOT NULL.
    static boolean isCheckOnNotNull(ColumnRef ch) {
        boolean check = false;
        if (ch != null) {
            TableInfo owner = ch.table;
            // Only enabled CHECK constraints with an expression are tested, and only against
            // NOT NULL columns.
            if (ch._type == ColumnRef.CHECK && ch.checkCondition != null && !ch.disabled) {
                if (owner != null) {
                    String expr = ch.checkCondition;
                    // qualifier accepts an optional prefix ending in a dot, such as "t.", followed
                    // by an optional opening quote. eos allows any spaces, while ws needs at least
                    // one.
                    String qualifier = "(\\S*[.])?\"?";
                    String eos = "\\s*";
                    String ws = "\\s\\s*";
                    for (ColumnInfo cq : (Iterable<ColumnInfo>) owner.getColumns()) {
                        if (!cq.isNullable()) {
                            // The whole expression must match, with uppercase keywords, since
                            // matches is case-sensitive. For NOT NULL column AGE, both "(AGE IS
                            // NOT NULL)" and "( t.AGE  IS NOT NULL )" match. Only a qualifier and
                            // double quotes may surround the name, so "(PAGE IS NOT NULL)" does
                            // not.
                            String regex = new StringBuilder().append("[(]").append(eos).append(qualifier).append(Pattern.quote(String.valueOf(cq.getName()))).append("\"?").append(ws).append("IS").append(ws).append("NOT").append(ws).append("NULL").append(eos).append("[)]").toString();
                            // Pattern.quote makes the column name match literally, so regex
                            // characters in a name such as A$B are not treated as operators.
                            if (expr.matches(regex)) {
                                check = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return check;
    }

    /**
     * One shared logger, used when a default constraint's parent table cannot be found.
     */
    private static final AppLogger _logger = AppLogger.getInstance();

    /**
     * The owning table; buildId, getDiffName and matchesParent read its name, so it must not be
     * null.
     */
    private TableInfo table;
    /**
     * constraint is the source side and otherConstraint the target side, and either may be null.
     */
    private ColumnRef constraint;
    private ColumnRef otherConstraint;

    /**
     * Kinds are tested in the order check, foreign key, primary key, rule, unique, and the first
     * match wins. Null is returned when no kind matches, which makes the create and drop labels
     * fall back to the base class. Messages.get takes a key plus default text.
     */
    static String describeType(ColumnRef ch) {
        String label = null;
        if (ch != null) {
            if (ch.isCheck()) {
                label = Messages.get("SchemaSyncRowConstraint.type.check", "check constraint");
            } else if (ch.isForeignKey()) {
                label = Messages.get("SchemaSyncRowConstraint.type.foreign.key", "foreign key constraint");
            } else if (ch.isPrimaryKey()) {
                label = Messages.get("SchemaSyncRowConstraint.type.primary.key", "primary key constraint");
            } else if (ch.isRule()) {
                label = Messages.get("SchemaSyncRowConstraint.type.rule", "rule constraint");
            } else if (ch.isUnique()) {
                label = Messages.get("SchemaSyncRowConstraint.type.unique", "unique constraint");
            }
        }
        return (label);
    }

    /**
     * Uses the same kind order as describeType, and the create flag picks between the Create and
     * Drop variants; for example, a unique constraint with create false gives
     * DropUniqueConstraint.
     */
    static SchemaSyncReviewSummaryActionType actionFor(ColumnRef ch, boolean create) {
        SchemaSyncReviewSummaryActionType action = null;
        if (ch != null) {
            if (ch.isCheck()) {
                action = (create ? SchemaSyncReviewSummaryActionType.CreateCheckConstraint : SchemaSyncReviewSummaryActionType.DropCheckConstraint);
            } else if (ch.isForeignKey()) {
                action = (create ? SchemaSyncReviewSummaryActionType.CreateForeignKeyConstraint : SchemaSyncReviewSummaryActionType.DropForeignKeyConstraint);
            } else if (ch.isPrimaryKey()) {
                action = (create ? SchemaSyncReviewSummaryActionType.CreatePrimaryKeyConstraint : SchemaSyncReviewSummaryActionType.DropPrimaryKeyConstraint);
            } else if (ch.isRule()) {
                action = (create ? SchemaSyncReviewSummaryActionType.CreateRuleConstraint : SchemaSyncReviewSummaryActionType.DropRuleConstraint);
            } else if (ch.isUnique()) {
                action = (create ? SchemaSyncReviewSummaryActionType.CreateUniqueConstraint : SchemaSyncReviewSummaryActionType.DropUniqueConstraint);
            }
        }
        return action;
    }
}
