package com.torsalor.datastudio.tools.diff;

public class ObjectPermissionsAction extends ReviewAction {

    private DatabaseObject target;

    /**
     * Always registers as ModifyObjectPermissions.
     */
    public ObjectPermissionsAction(SchemaSyncRow change, DatabaseObject target) {
        super(change, SchemaSyncReviewSummaryActionType.ModifyObjectPermissions);
        this.target = target;
    }

    /**
     * Returns the object that is targeted by this action.
     * @return the target database object
     */
    public final DatabaseObject getTarget() {
        return target;
    }

    /**
     * Returns the name of the target of this action.
     * @return the name of the object that is the target of this action.
     */
    public final String getTargetName() {
        // The target must not be null, or this throws a NullPointerException.
        return getTarget().getName();
    }
}
