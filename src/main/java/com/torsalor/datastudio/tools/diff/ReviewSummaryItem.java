/*
 * Describes one row of a review summary as an action label followed by detail text, both derived
 * from a SchemaSyncRow and an action type fixed at construction. Create and drop actions get a
 * localized label naming the object type; other action types fall back to the type's own
 * description. The detail names the target object only for primary key drops.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import javax.swing.Icon;

public class ReviewSummaryItem
{
    private SchemaSyncRow change;
    private SchemaSyncReviewSummaryActionType actionType;

    public ReviewSummaryItem(SchemaSyncRow change, SchemaSyncReviewSummaryActionType defActionType)
    {
        this.change = change;
        this.actionType = defActionType;
    }
    
    public final SchemaSyncRow getChange()
    {
        return change;
    }
    
    public final SchemaSyncReviewSummaryActionType getActionType()
    {
        return actionType;
    }
    
    public final String getDescription()
    {
        return getActionLabel() + " " + getDetailText();
    }

    /**
     * For CreateObject with object label L the result is 'Create L'; any action type outside the
     * two cases leaves label null and uses the action type's getDescription.
     */
    public String getActionLabel()
    {
        String label;
        
        label = null;
        
        String objectLabel = getObjectLabel();
        
        switch (getActionType())
        {
            case CreateObject: 
                
                label = Messages.get("SchemaSyncReviewSummaryAction.CreateObject.{0} is schemaType: table, view, index, etc.", "Create {0}", objectLabel);
                break;
                
            case DropObject: 
                
                label = Messages.get("SchemaSyncReviewSummaryAction.DropObject.{0} is schemaType: table, view, index, etc.", "Drop {0}", objectLabel);
                break;
        }
        
        if (label == null)
        {
            return getActionType().getDescription();
        }
        
        else 
        {
            return label;
        }
    }
    
    /**
     * When ListUtils has no label for the descriptor on the target platform, a fixed English text
     * naming the raw descriptor type is returned instead of a localized one.
     */
    protected final String getObjectLabel()
    {
        String label;
        
        label = ListUtils.getLabel(getChange().getDescriptor(), getChange().getTargetPlatform());
        
        if (label == null)
        {
            return "Unsupported schema type: " + getChange().getDescriptor().getType();
        }
        
        else
        {
            return label;
        }
    }

    public Icon getIcon2()
    {
        return getChange().getIcon();
    }

    /**
     * Only DropPrimaryKeyConstraint uses the target side's diff name; every other action type uses
     * the row's diff name.
     */
    public String getDetailText()
    {
        if (SchemaSyncReviewSummaryActionType.DropPrimaryKeyConstraint == getActionType())
        {
            return getChange().getTargetDiffName();
        }
        
        else
        {
            return getChange().getDiffName();
        }
    }
    
    public final String getNote()
    {
        return null;
    }
}
