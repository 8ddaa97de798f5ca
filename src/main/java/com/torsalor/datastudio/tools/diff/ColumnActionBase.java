package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.ColumnSpec;
import fuck.SyncData;

/**
 * An option of a changed column: the target column is filled from the source column, by the
 * expression the option gives.
 */
public abstract class ColumnActionBase implements OptionModel
{
    private final TableSyncRow owner;
    private final ColumnInfo sourceColumn;
    private final ColumnInfo targetColumn;
    private final ColumnSpec changeSpec;
    private String description;

    protected ColumnActionBase(TableSyncRow owner, ColumnInfo sourceColumn, ColumnInfo targetColumn, ColumnSpec changeSpec)
    {
        this.owner = owner;
        this.sourceColumn = sourceColumn;
        this.targetColumn = targetColumn;
        this.changeSpec = changeSpec;
    }

    public final TableSyncRow getOwner()
    {
        return owner;
    }

    public final ColumnInfo getSourceColumn()
    {
        return sourceColumn;
    }

    public final ColumnInfo getTargetColumn()
    {
        return targetColumn;
    }

    public final ColumnSpec getChangeSpec()
    {
        return changeSpec;
    }

    @Override
    public final String getDescription()
    {
        return description;
    }

    protected final void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * The source column the target column is read from.
     */
    public final OptionModel getColumnMapping()
    {
        return new OptionModel()
        {
            @Override
            public String getDescription()
            {
                return description;
            }

            @Override
            public String getTargetName()
            {
                return sourceColumn.getName();
            }
        };
    }

    public abstract SchemaSyncMessage createMessage();

    public abstract String getSourceText();

    public abstract String getTargetText();

    @Override
    public final SchemaSyncMessage getMessage()
    {
        return createMessage();
    }

    /**
     * Whether the new (source) size is smaller than the size the column has in the target.
     */
    public final boolean isDataTruncated()
    {
        try
        {
            return sourceColumn.sizeText != null && targetColumn.sizeText != null
                && Integer.parseInt(sourceColumn.sizeText.split(",")[0].trim()) < Integer.parseInt(targetColumn.sizeText.split(",")[0].trim());
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * The column's name.
     */
    public final String getColumnText()
    {
        return targetColumn.getName();
    }

    /**
     * The source column, quoted as the owner's script quotes names.
     */
    @Override
    public String getTargetName()
    {
        SyncData data = owner.buildSyncRow();
        return data.getOpenQuote() + sourceColumn.getName() + data.getCloseQuote();
    }
}
