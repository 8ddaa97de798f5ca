package com.torsalor.datastudio.tools.diff;

import java.util.ArrayList;
import java.util.List;

/**
 * The review actions and warnings that a row's change brings for the rows that depend on it: an
 * index or constraint that has to be dropped before the row changes and created again after.
 */
final class ReviewActionBuilder
{
    private final SchemaSyncRow row;

    ReviewActionBuilder(SchemaSyncRow row)
    {
        this.row = row;
    }

    /**
     * The rows of the synchronization that are rebuilt because of this row.
     */
    private List<SchemaSyncRow> getRebuiltRows()
    {
        List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
        for (SchemaSyncRow other : row.getSynchronization().getRows())
        {
            if (other != row && other.isCopiedFrom(row))
            {
                result.add(other);
            }
        }
        return result;
    }

    /**
     * Creating the rebuilt rows again, after the change.
     */
    List<ReviewAction> buildPrimaryActions()
    {
        List<ReviewAction> result = new ArrayList<ReviewAction>();
        for (SchemaSyncRow other : getRebuiltRows())
        {
            result.add(new ReviewAction(other, other.getCreateAction()));
        }
        return result;
    }

    /**
     * Dropping the rebuilt rows, before the change.
     */
    List<ReviewAction> buildSecondaryActions()
    {
        List<ReviewAction> result = new ArrayList<ReviewAction>();
        for (SchemaSyncRow other : getRebuiltRows())
        {
            result.add(new ReviewAction(other, other.getDropAction()));
        }
        return result;
    }

    /**
     * The warnings of the rebuilt rows, which the deployment of this row brings along.
     */
    List<SchemaSyncMessage> buildMessages()
    {
        List<SchemaSyncMessage> result = new ArrayList<SchemaSyncMessage>();
        for (SchemaSyncRow other : getRebuiltRows())
        {
            result.addAll(other.getOwnMessages());
        }
        return result;
    }
}
