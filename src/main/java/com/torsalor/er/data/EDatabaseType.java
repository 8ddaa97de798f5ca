/*
 * Describes one database kind for the ER modeler, and subclasses supply every answer. These
 * include its column types, its keyword, function, type-name and operator sets, its converter and
 * defaults, and the features it supports. The DatabaseTypeId passed in names the kind and the SQL
 * mode the answers apply to.
 */
package com.torsalor.er.data;

import fuck.DataKind;
import fuck.DefaultColumnSpec;
import fuck.ForeignKey;

import java.util.ArrayList;

/** A database kind of the ER modeler: its column types, names and the features it supports, for one SQL mode. */
public abstract class EDatabaseType {
    /** The choices of a yes/no type option. */
    protected static final String[] YES_NO = {"Yes", "No"};

    /**
     * Fixed at construction; getTypeId().getMode() gives the SQL mode this instance describes.
     */
    private final DatabaseTypeId typeId;

    protected EDatabaseType(DatabaseTypeId typeId) {
        this.typeId = typeId;
    }

    public DatabaseTypeId getTypeId() {
        return typeId;
    }

    public abstract DefaultColumnSpec getDefaultColumnType();

    public abstract String getMimeType();

    public abstract TypeConverter getTypeConverter();

    public abstract NameSet getKeywords();

    public abstract NameSet getFunctions();

    public abstract NameSet getDataTypeNames();

    public abstract NameSet getOperators();

    public abstract void applyForeignKey(TableInfo table, ForeignKey foreignKey);

    public abstract boolean supportsIndexes();

    public abstract String getProductKey();

    /**
     * Builds a column of the given data kind for this database, the reverse direction of
     * toDataKind.
     */
    public abstract ColumnDefinition createColumnDefinition(DataKind kind, String name);

    public abstract DataKind toDataKind(ColumnInfo column);

    public abstract boolean supportsSequences();

    /**
     * Protected and returns the mutable list type, so only subclasses and this package see it.
     */
    protected abstract ArrayList<ColumnType> getColumnTypes();

    public abstract boolean requiresSize(ColumnDefinition definition);

    public abstract boolean isBigQuery();

    public abstract boolean isLegacySyntax();

    public abstract boolean supportsTriggers();

    public abstract boolean supportsProcedures();

    public abstract boolean supportsSchemas();

    public abstract boolean supportsCheckConstraints();

    public abstract boolean supportsUniqueConstraints();

    public abstract boolean supportsDefaults();

    public abstract boolean supportsComments();
}
