package com.torsalor.datastudio.tools.diff;

/**
 * The review summary line's other name.
 */
public class ReviewAction extends ReviewSummaryItem
{
    public ReviewAction(SchemaSyncRow change, SchemaSyncReviewSummaryActionType actionType)
    {
        super(change, actionType);
    }
}
