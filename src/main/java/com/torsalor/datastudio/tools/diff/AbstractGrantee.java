package com.torsalor.datastudio.tools.diff;

/**
 * Abstract base class for all object that may be grantees.
 */
public abstract class AbstractGrantee extends DatabaseObject {

	protected AbstractGrantee() {}

	/**
	 * Every grantee uses the generic ObjectMapper and ObjectAction, and subclasses cannot override
	 * this.
	 */
	@Override
	public final DerivedObject createMapper() {
		return new ObjectMapper(this);
	}

	@Override
	public final ReviewAction createAction(SchemaSyncRow change) {
		return new ObjectPermissionsAction(change, this);
	}
}
