package com.torsalor.datastudio.tools.diff;

/**
 * The change of a review item that is deployed as a whole: the review line of its modify action,
 * and an option of the row.
 */
public class ChangeDetailAction extends ReviewAction implements OptionModel
{
    public ChangeDetailAction(ConditionalReviewItem row)
    {
        super(row, row.getModifyAction());
    }
}
