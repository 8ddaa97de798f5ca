package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.HiveStorageOptions;
import fuck.ColumnPrivilege;
import fuck.ColumnSpec;
import fuck.DatabaseDialect;
import fuck.IndexDefinition;
import fuck.JdbcUtils;
import fuck.MessageBundle;
import fuck.ObjectDescriptor;
import fuck.SchemaObjectInfo;
import com.torsalor.datastudio.tools.diff.ScriptSource;
import fuck.SecurityPolicy;
import fuck.StatisticsObject;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import fuck.SyncData;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * SchemaSyncRow is an abstract base class for objects representing rows in SchemaSync.
 */
public abstract class SchemaSyncRow
{
	private SchemaSynchronization synchronization;
	private SchemaItem comparison;
	private String objectName;
	private boolean forced;
	private volatile String _id; // cache
	private BigQueryNames sourceObject;
	private BigQueryNames targetObject;
	private boolean ignored;
	private boolean marked;
	private List<SchemaSyncRow> predecessors;
	private List<SchemaSyncRow> successors;
	private List<OptionModel> actions;
	private List<SchemaSyncMessage> ownMessages;
	
	private SchemaSyncRow explicitParent;
	private String comment;

	private List<ReviewAction> reviewActions;
	
	/**
	 * @see #prepareForSync()
	 */
	private List<ColumnSpec> sourceColumnSpecs;
	private List<ColumnPrivilege> sourceColumnPrivileges;
	private List<ColumnSpec> targetColumnSpecs;
	private List<ColumnPrivilege> targetColumnPrivileges;

	/**
	 * Batch of the current scope
	 */	
	private BatchAction batch;

	/**
	 * @see #getGeneratedMessages()
	 */
	private List<SchemaSyncMessage> generatedMessages;

	/**
	 * @see #filterDependencyLists()
	 * @see #restoreFilteredLists()
	 */
	private List<ColumnSpec> dedupedColumnSpecs;
	private List<ColumnPrivilege> dedupedColumnPrivileges;
	
	/**
	 * @see #getRuleMessages()
	 */
	private List<SchemaSyncMessage> ruleMessages;

	private boolean generated;

	/**
	 * Builds the change statement for the given target and source objects.
	 * 
	 * @param target The target object, or null
	 * @param source The source object, or null
	 * @return The statement
	 */
	public abstract String describeChange(BigQueryNames target, BigQueryNames source);

	/**
	 * Constructs a SchemaSyncRow.
	 * 
	 * @param synchronization The SchemaSynchronization associated with this row
	 * @param comparison      The SchemaItem
	 */	
	public SchemaSyncRow(SchemaSynchronization synchronization, SchemaItem comparison)
	{
		super();

		this.synchronization = synchronization;
		this.comparison = comparison;

		// Source and target objects must be set before getEffectiveName and initForcedFlag run
		// below, because both read them.
		ScriptSource sourceScript = getSourceDefinition();
		
		this.sourceObject = sourceScript == null ? null : sourceScript.getObject();

		ScriptSource targetScript = getTargetDefinition();
		
		this.targetObject = targetScript == null ? null : targetScript.getObject();
		
		this.objectName = getEffectiveName();
		// initForcedFlag calls the overridable isRenameable and isReplaceable during construction,
		// before any subclass fields are initialized. Overrides therefore must not depend on
		// subclass instance fields.
		this.initForcedFlag();
		
		this.ignored = false;
		
		// The lists are created after initForcedFlag. Nothing called up to this point may touch
		// predecessors, successors, actions or messages.
		this.predecessors = new ArrayList<SchemaSyncRow>();
		this.successors = new ArrayList<SchemaSyncRow>();
		
		this.actions = new ArrayList<OptionModel>();
		
		this.ownMessages = new ArrayList<SchemaSyncMessage>();

		this.reviewActions = new ArrayList<ReviewAction>();		

		this.generatedMessages = new ArrayList<SchemaSyncMessage>();
		this.ruleMessages = new ArrayList<SchemaSyncMessage>();
		
		// The batch is initialized last because createBatchIfNeeded calls addAction, which needs
		// the actions list created above. getBatchObjects receives this row while it is still
		// under construction.
		this.initializeBatch();
	}
	
	/**
	 * Returns a string representation of this SchemaSyncRow.
	 * 
	 * @return The ID of this SchemaSyncRow
	 */
	@Override
	public String toString()
	{
		return this.getID();
	}
	
	/**
	 * Returns the SchemaSynchronization associated with this SchemaSyncRow.
	 * 
	 * @return The SchemaSynchronization
	 */
	public final SchemaSynchronization getSynchronization()
	{
		return this.synchronization;
	}
	
	/**
	 * Returns the SchemaItem associated with this SchemaSyncRow.
	 * 
	 * @return The SchemaItem
	 */
	public final SchemaItem getComparison()
	{
		return this.comparison;
	}
	
	/**
	 * Returns the SchemaMetadata of the synchronization.
	 * 
	 * @return The SchemaMetadata
	 */
	public final SchemaMetadata getSchemaMetadata()
	{
		return this.getSynchronization().getSchemaMetadata();
	}
	
	/**
	 * Returns the object name of this SchemaSyncRow.
	 * 
	 * @return The object name
	 */
	public String getObjectName()
	{
		return this.objectName;
	}
	
	/**
	 * Returns a boolean value indicating whether this SchemaSyncRow represents an unchanged element. 
	 * 
	 * @return true if this SchemaSyncRow represents an unchanged element,
	 *         else false
	 */
	public final boolean isUnchangedItem()
	{
		return this.isUnchanged2();
	}

	public final boolean isUnchanged()
	{
		return this.isUnchangedItem();
	}	

	/**
	 * Indicates whether applying the SQL for this row will only
	 * result in dropping the object.
	 * 
	 * @return True if applying the changes will only result in dropping
	 *         the object, else false.
	 */
	public boolean isDropOnly()
	{
		return false;
	}

	/**
	 * Wrapper to {@link #isDropOnly()}
	 */
	public boolean shouldDropOnly()
	{
		return this.isDropOnly();
	}
	
	/**
	 * Returns a boolean value indicating whether this row is changed
	 * and has a target object.
	 * 
	 * @return true if this row is changed and has a target object, else false
	 */	
	public final boolean isPresentInTarget()
	{
		// This parses as (unchanged || no target) ? false : true, so it is true only for a row
		// that is not unchanged and has a target object.
		return this.isUnchanged2() || this.getTargetObject() == null ? false : true;
	}

	/**
	 * Returns a boolean value indicating whether this SchemaSyncRow has 
	 * a change that is forced.
	 *
	 * @return true if this SchemaSyncRow has a forced change, else false
	 */	
	public final boolean isForced()
	{
		return this.forced;
	}
	
	/**
	 * Sets the forced value of the SchemaSyncRow.
	 * 
	 * @param forced The value for the forced field
	 */
	public final void setForced(boolean forced)
	{
		this.forced = forced;
	}
	
	/**
	 * Returns the formatted name of this SchemaSyncRow.
	 * 
	 * @return The formatted name
	 */	
	public final String getFormattedName()
	{
		return this.formatName(true);
	}
	
	/**
	 * Returns the change label of this SchemaSyncRow.
	 * 
	 * @return The change label
	 */	
	public final String getChangeLabel()
	{
		return this.getSynchronization().getChangeLabel(this.getTargetObject(), this.getSourceObject());
	}
		
	/**
	 * Returns the name of the element this SchemaSyncRow represents.
	 * 
	 * @param formatIt Whether or not to format the name
	 * @return The name
	 */	
	public final String formatName(boolean formatIt)
	{
		return this.getSynchronization().formatName(this.getTargetObject(), this.getSourceObject(), formatIt);
	}
		
	/**
	 * Returns the change tag of this row.
	 * 
	 * @return The change tag
	 */	
	public final String getChangeTag()
	{
		return this.getSynchronization().getChangeTag(this.getTargetObject(), this.getSourceObject());
	}
	
	/**
	 * Returns the change script of this row.
	 * 
	 * @return The change script
	 */	
	public final String getChangeScript()
	{
		return this.getSynchronization().getChangeScript(this.getTargetObject(), this.getSourceObject());
	}
	
	/**
	 * Returns the ObjectDescriptor of this SchemaSyncRow.
	 * 
	 * @return The ObjectDescriptor, or null
	 */	
	public final ObjectDescriptor getDescriptor()
	{
		return this.getComparison().getDescriptor();
	}
	
	/**
	 * Returns the name of the type represented by this SchemaSyncRow.
	 * 
	 * @return The type name
	 */		
	public final String getTypeName()
	{
		ObjectDescriptor descriptor = this.getDescriptor();
		
		// Rows without a descriptor report the literal type "UNKNOWN", and that value becomes part
		// of the ID built by buildId.
		return descriptor == null ? "UNKNOWN" : descriptor.getType();
	}

	/**
	 * Returns the object key of this SchemaSyncRow.
	 * 
	 * @return The object key
	 * @see BigQueryNames#getKey()
	 */		
	public final String getObjectKey()
	{
		BigQueryNames effective = this.getEffectiveObject();
		// Rows with neither a source nor a target object have a null key.
		return effective == null ? null : effective.getKey();
	}

	/**
	 * Returns the icon associated with this SchemaSyncRow.
	 * 
	 * @return The icon, or null if there is no descriptor
	 */			
	public final ImageIcon getIcon()
	{
		ObjectDescriptor descriptor = this.getDescriptor();
		
		return descriptor == null ? null : descriptor.getIcon();
	}
	
	/**
	 * Return the ID for this SchemaSyncRow.
	 * 
	 * @return The ID
	 */	
	public final String getID()
	{
		// The ID is built lazily and cached for the life of the row. A change to case sensitivity
		// or the objects afterwards is not reflected. Two threads may both build it, but they
		// store the same value.
		if (this._id == null)
		{
			String s = this.buildId();
			
			// When names are not case sensitive, the whole ID is upper-cased, including the
			// "-none-" placeholder. For example, "T.a:-none-.x" becomes "T.A:-NONE-.X".
			this._id = this.isCaseSensitive() ? s : s.toUpperCase();
		}
		
		return this._id;
	}

	/**
	 * Override point if subclass needs to override the _id value
	 * @return String the generated id
	 */
	protected String buildId()
	{
		String sourceSchemaName = this.getSourceSchemaName();
		String targetSchemaName = this.getTargetSchemaName();
		
		String sourceKey = sourceSchemaName == null ? "-none-" : sourceSchemaName;
		String targetKey = targetSchemaName == null ? "-none-" : targetSchemaName;
		
		// The format is type.sourceSchema:targetSchema.name. For example, type T, source schema s,
		// no target schema and name n give "T.s:-none-.n".
		return this.getTypeName() + "." + sourceKey + ":" + targetKey + "." + this.getEffectiveName();
	}	
		
	/**
	 * Return the schema name component for the source object
	 * 
	 * @return String
	 */
	protected final String getSourceSchemaName()
	{
		return schemaNameOf(this.getSourceObject());
	}		

	/**
	 * Return the schema name component for the target object
	 * 
	 * @return String
	 */
	protected final String getTargetSchemaName()
	{
		return schemaNameOf(this.getTargetObject());
	}

	/**
	 * Helper to extract the schema from the underlying object
	 * 
	 * @return String the schema name or null
	 */
	protected static String schemaNameOf(final BigQueryNames object)
	{
		String result = null;

		if (object != null)
		{
			// A SchemaObject view of the object takes precedence, and its _schema field is used
			// even when that field is null. getSchemaName is consulted only when no such view
			// exists.
			SchemaObjectInfo schemaData = JdbcUtils.as(object, SchemaObjectInfo.class);

			result = schemaData == null ?
				object.getSchemaName() : schemaData._schema;
		}

		return result;
	}
	
	/**
	 * Helper to return the schema name associated with the effective object
	 * 
	 * @return String
	 */	
	protected final String getEffectiveSchemaName()
	{
		return schemaNameOf(this.getEffectiveObject());
	}
	
	/**
	 * Return the "display name" for the underlying object. This name includes the schema
	 * component when present.
	 *   
	 * @return String
	 */
	public final String getDisplayName()
	{
		return this.qualify(
			this.getEffectiveSchemaName(),
			this.getEffectiveName());
	}
	
	/**
	 * 
	 * @return String
	 */
	public final String getSourceQualifiedName()
	{
		return this.qualify(
			this.getSourceSchemaName(),
			this.getEffectiveName());		
	}
	
	/**
	 * 
	 * @return String
	 */
	public final String getTargetQualifiedName()
	{
		return this.qualify(
			this.getTargetSchemaName(),
			this.getEffectiveName());		
	}
	
	/**
	 * Helper to prefix the schema name in case it's not null
	 * 
	 * @return String
	 */
	String qualify(String schema, String name)
	{
		// A null schema leaves the name unqualified. A null name with a schema gives
		// "schema.null".
		return schema == null ? name :
			schema + "." + name;
	}
		
	/**
	 * Returns the effective name of this SchemaSyncRow. The effective name
	 * is the source name if one exists, otherwise it is the target name.
	 * 
	 * @return The effective name
	 * @see #getEffectiveObject()
	 */	
	public final String getEffectiveName()
	{
		BigQueryNames effective = this.getEffectiveObject();
		
		// This is null only when the row has neither a source nor a target object.
		return effective == null ? null : effective.getName();
	}

	/**
	 * Returns the name of the target object of this SchemaSyncRow.
	 * 
	 * @return Target object name
	 * @see #getTargetObject()
	 */
	public final String getTargetName()
	{
		BigQueryNames target = this.getTargetObject();
		
		return target == null ? null : target.getName();
	}

	/**
	 * Clears the review actions and captures the dependency lists.
	 */
	public final void prepareForSync()
	{
		this.clearReviewActions();
		this.captureDependencies();
	}		

	/**
	 * Restores the dependency lists captured by {@link #prepareForSync()}.
	 */
	public final void restoreAfterSync()
	{
		this.restoreDependencies();
	}

	/**
	 * Returns the name of this SchemaSyncRow for the diff name column.
	 * 
	 * @return The diff name
	 */
	public String getDiffName()
	{
		return this.getEffectiveName();
	}

	/**
	 * Returns the name of this SchemaSyncRow for the target name column.
	 * 
	 * @return The target diff name
	 */
	public String getTargetDiffName()
	{
		return this.getTargetName();
	}

	/**
	 * @return SchemaSyncReviewSummaryActionType
	 * @see SchemaSyncRow#getDropAction()
	 */
	public SchemaSyncReviewSummaryActionType getCreateAction()
    {
		return SchemaSyncReviewSummaryActionType.CreateObject;
	}

	/**
	 * @return SchemaSyncReviewSummaryActionType
     * @see #getCreateAction()
     */
	public SchemaSyncReviewSummaryActionType getDropAction()
	{
		return SchemaSyncReviewSummaryActionType.DropObject;
	}

	/**
     * @return SchemaSyncReviewSummaryActionType
     * @see #getCreateAction()
     */
	public SchemaSyncReviewSummaryActionType getModifyAction()
	{
		return null;
	}

	/**
	 * Returns the list of actions to perform when reviewing this row.
	 * 
	 * @return List of ReviewAction
	 */
	public final List<ReviewAction> getReviewActions()
	{
		return this.reviewActions;
	}
	
	/**
	 * Clear all current review actions of this SchemaSyncRow.
	 */
	public final void clearReviewActions()
	{
		this.getReviewActions().clear();
	}

	/**
	 * @return boolean
	 * @see #getReviewActions()
	 */
	public final boolean hasReviewActions()
	{
		return this.getReviewActions().size() > 0;
	}
	
	/**
	 * Adds a review action to this SchemaSyncRow.
	 * 
	 * @param action The ReviewAction
	 */
	final void addReviewAction(ReviewAction action)
	{
		// A null action is ignored, so the review list never receives null from this method.
		if (action != null)
		{
			this.getReviewActions().add(action);
		}
	}
	
	/**
	 * Adds all actions of the args list
	 * 
	 * @param actionList List
	 */
	void addReviewActions(List<ReviewAction> actionList)
	{
		// A null list is ignored, which is how the add*Actions methods skip blank tags.
		if (actionList != null)
		{
			this.getReviewActions().addAll(actionList);
		}
	}
	
	/**
	 * Returns the list of 'pre' review actions. Defaults to null.
	 * 
	 * @return List of ReviewAction
	 */
	List<ReviewAction> getPreActions()
	{
		return null;
	}	

	/**
	 * @return List A newly created list or null
	 */
	final List<ReviewAction> buildPrimaryActions()
    {
		ReviewActionBuilder helper = new ReviewActionBuilder(this);
		
		return helper.buildPrimaryActions();
	}
	
	/**
	 * @return List<{@link ReviewAction}> or null
	 */
	final List<ReviewAction> buildSecondaryActions()
	{	
		ReviewActionBuilder helper = new ReviewActionBuilder(this);

		return helper.buildSecondaryActions();
	}

	/**
	 * Returns the list of 'create' review actions.
	 * 
	 * @return List<{@link ReviewAction}>
	 */
	List<ReviewAction> getCreateActions()
    {
		// The create action comes first, followed by the primary actions when any exist.
		List<ReviewAction> result = JdbcUtils.newList(
			this.newReviewAction(this.getCreateAction()));

		List<ReviewAction> primaryActions = this.buildPrimaryActions();
		
    	if (primaryActions != null)
    	{
    		result.addAll(primaryActions);
    	}

		return result;
    }

	/**
     * Returns the list of 'drop' review actions.
     * 
     * @return List<{@link ReviewAction}>
     */
    List<ReviewAction> getDropActions()
    {
    	List<ReviewAction> result = new ArrayList<ReviewAction>();

		// The secondary actions come first, followed by the drop action
		List<ReviewAction> secondaryActions = this.buildSecondaryActions();

		if (secondaryActions != null)
		{
			result.addAll(secondaryActions);
		}
		
        result.add(this.newReviewAction(this.getDropAction()));
        
        return result;
    }

	/**
	 * Returns the list of 'alter' review actions.
	 * 
	 * @return List<{@link ReviewAction}>
	 */
	final List<ReviewAction> getAlterActions()
    {
		// The order is secondary actions, post actions, the modify action, and then the primary
		// actions.
		List<ReviewAction> secondaryActions = this.buildSecondaryActions();
		List<ReviewAction> result = secondaryActions == null ?
			new ArrayList<ReviewAction>() : secondaryActions;

		List<ReviewAction> postActions = this.getPostActions();
		
		if (postActions != null)
		{
			result.addAll(postActions);
		}
		
		ReviewAction modifyAction = this.newReviewAction(this.getModifyAction());

		if (modifyAction != null)
		{
			result.add(modifyAction);
		}
		
		List<ReviewAction> primaryActions = this.buildPrimaryActions();

		if (primaryActions != null)
		{
			result.addAll(primaryActions);
		}

		return result;
    }

	/**
	 * Returns the list of 'post' review actions. Defaults to null.
	 * 
	 * @return List of ReviewAction
	 */
	List<ReviewAction> getPostActions()
	{
		return null;
	}	

	/**
	 * 
	 * @param name The action type
	 * @return ReviewAction, or null if the type is null
	 */
	final ReviewAction newReviewAction(SchemaSyncReviewSummaryActionType name)
	{
		return name == null ? null : new ReviewAction(this, name);
	}

	/**
	 * Add all 'pre' actions to the review actions
	 * 
	 * @param createTag String, actions are only added if not blank
	 * @return List<{@link ReviewAction}> or null
	 */
	final List<ReviewAction> addPreActions(String createTag)
	{
		// A blank tag yields null, so nothing is added to the review actions.
		List<ReviewAction> result = StringUtil.isBlank(createTag)
				? null : this.getPreActions();

		this.addReviewActions(result);

		return result;
	}	
	
	/**
	 * Add all 'create' actions to the review actions
	 * 
	 * @param createTag String, actions are only added if not blank
	 * @return List<{@link ReviewAction}> or null
	 */
	final List<ReviewAction> addCreateActions(String createTag)
    {
		List<ReviewAction> result = StringUtil.isBlank(createTag)
			? null : this.getCreateActions();

		this.addReviewActions(result);

		return result;
    }

	/**
	 * @param dropTag
	 *            String
	 * @return List<{@link ReviewAction}> or null
	 */
	final List<ReviewAction> addDropActions(String dropTag)
    {
		List<ReviewAction> result = StringUtil.isBlank(dropTag)
    		? null : this.getDropActions();
    	
		this.addReviewActions(result);
		
		return result;    	
    }

	/**
	 * @param alterTag
	 *            String
	 * @return List<{@link ReviewAction}> or null
	 */
	final List<ReviewAction> addAlterActions(String alterTag)
    {
		List<ReviewAction> result = StringUtil.isBlank(alterTag)
			? null : this.getAlterActions();
	
		this.addReviewActions(result);

		return result;
	}

	/**
	 * Returns the target DatabaseDialect of this SchemaSyncRow.
	 * 
	 * @return DatabaseDialect The target platform
	 */
	public final DatabaseDialect getTargetPlatform()
	{
		return this.getSynchronization().getTargetPlatform();
	}
	
	/**
	 * Returns the source DatabaseDialect of this SchemaSyncRow.
	 * 
	 * @return DatabaseDialect The source platform
	 */
	public final DatabaseDialect getSourcePlatform()
	{
		return this.getSynchronization().getSourcePlatform();
	}

	/**
	 * Returns the source ScriptSource of this SchemaSyncRow.
	 * 
	 * @return ScriptSource The source ScriptSource
	 */
	public final ScriptSource getSourceDefinition()
	{
		return this.getComparison().getSourceScript();
	}
	
	/**
	 * Returns the target ScriptSource of this SchemaSyncRow.
	 * 
	 * @return ScriptSource The target ScriptSource
	 */	
	public final ScriptSource getTargetDefinition()
	{
		return this.getComparison().getTargetScript();
	}
	
	/**
	 * Returns the target object of this SchemaSyncRow.
	 * 
	 * @return The target object
	 * @see #getEffectiveObject()
	 */	
	public final BigQueryNames getTargetObject()
	{
		return this.targetObject;
	}

	/**
	 * Returns the source object of this SchemaSyncRow.
	 * 
	 * @return The source object
	 * @see #getEffectiveObject()
	 */	
	public final BigQueryNames getSourceObject()
	{
		return this.sourceObject;
	}
	
	/**
	 * Returns the effective object of this SchemaSyncRow, which is 
	 * the source object if it is not null; otherwise it is the target object.
	 * 
	 * @return The effective object
	 * @see #getSourceObject()
	 * @see #getTargetObject()
	 */	
	public final BigQueryNames getEffectiveObject()
	{
		BigQueryNames sourceObject = this.getSourceObject();

		// The source object takes precedence, so names, keys and schemas derived from it describe
		// the source whenever one exists.
		return sourceObject == null ? this.getTargetObject() : sourceObject;
	}

	/**
	 * Returns a boolean value indicating if this SchemaSyncRow has a source object.
	 * 
	 * @return True if this SchemaSyncRow has a source object.
	 */
	public final boolean hasSourceObject()
	{
		return this.getSourceObject() != null;
	}
	
	/**
	 * Returns a boolean value indicating if this SchemaSyncRow has a target object.
	 * 
	 * @return True if this SchemaSyncRow has a target object.
	 */
	public final boolean hasTargetObject()
	{
		return this.getTargetObject() != null;
	}
	
	/////////////////////////////////////////////////////////////////////////
	// 
	// Generic dependencies
	//
	/////////////////////////////////////////////////////////////////////////	

	/**
	 * Returns the names of the objects this SchemaSyncRow requires.
	 * 
	 * @return The required objects, or null
	 */
	public List<String> getRequiredObjects()
	{
		return null;
	}
	
	/**
	 * Returns the index definitions this SchemaSyncRow requires.
	 * 
	 * @return The required indexes, or null
	 * @see IndexDefinition
	 */
	public List<IndexDefinition> getIndexDefinitions()
	{
		return null;
	}
	
	/**
	 * Returns all type names being referenced
	 * 
	 * @return List<String> or null
	 */
	public List<String> getRequiredTypes()
	{
		return null;
	}
	
	/**
	 * Returns all schema names being referenced
	 * 
	 * @return List<String> or null
	 */
	public List<String> getRequiredSchemas()
	{
		return null;
	}
	
	/**
	 * Returns any related names of this SchemaSyncRow.
	 * 
	 * @return The list of related names, or null
	 */	
	public List<String> getRelatedNames()
	{
		return null;
	}
	
	/**
	 * Returns the statistics this SchemaSyncRow requires.
	 * 
	 * @return The statistics list, or null
	 */
	public List<StatisticsObject> getStatisticsObjects()
	{
		return null;
	}
	
	/**
	 * Returns the auxiliary statistics of this SchemaSyncRow.
	 * 
	 * @return Always null
	 */
	public final List<StatisticsObject> getAuxiliaryStatistics()
	{
		return null;
	}
	
	/////////////////////////////////////////////////////////////////////////
	// 
	// SQL statement generation
	//
	/////////////////////////////////////////////////////////////////////////	

	/**
	 * Returns a boolean value indicating whether this SchemaSyncRow has 
	 * an equal name to another SchemaSyncRow based on case sensitivity.
	 * 
	 * @param row The other SchemaSyncRow
	 * @return true if the name of this SchemaSyncRow equals the name of the args 
	 *         SchemaSyncRow, else false
	 */	
	public final boolean isSameName(final SchemaSyncRow row)
	{
		boolean result = false;
		
		if (row != null)
		{
			// Both rows must have a source or target object. Otherwise getEffectiveObject returns
			// null and getName throws.
			String compared = row.getEffectiveObject().getName(); 

			result = this.isEqual(
				this.getEffectiveObject().getName(),
				compared);
		}
			
		return result;
	}

	/**
	 * Returns a boolean value indicating whether this SchemaSyncRow has 
	 * an equal schema name to another SchemaSyncRow. Always true when
	 * identifiers are not quoted.
	 * 
	 * @param row The other SchemaSyncRow
	 * @return true if the schema names match, else false
	 */
	public final boolean isSameTargetName(final SchemaSyncRow row)
	{
		boolean result = false;
		
		if (row != null)
		{
			// Without quoted identifiers, schema names are not compared and any non-null row
			// counts as a match.
			result = this.isQuotedIdentifiers() ?
				this.isEqual(
					this.getEffectiveSchemaName(),
					row.getEffectiveSchemaName()) : true;
		}
			
		return result;
	}
	
	/**
	 * Returns the statement separator of the database.
	 * 
	 * @return The statement separator
	 */
	public final String getStatementSeparator()
	{
		return this.getSynchronization().getStatementSeparator();
	}
	
	/**
	 * Returns the line separator of the database.
	 * 
	 * @return The line separator
	 */	
	public final String getLineSeparator()
	{
		return this.getSynchronization().getLineSeparator();
	}
	
	/**
	 * Appends a text section to a new or existing buffer, separated by
	 * a statement separator.
	 * 
	 * @param text
	 *            String to append
	 * @param buffer
	 *            StringBuffer, or null
	 * @return StringBuffer
	 */
	protected final StringBuffer appendSection(String text, StringBuffer buffer)
	{		
		// Null or empty text leaves the buffer unchanged, and the buffer may still be null. A
		// separator is inserted only between sections, never before the first one.
		if (text != null && text.length() > 0)
		{
			if (buffer == null)
			{
				buffer = new StringBuffer();
			}

			if (buffer.length() > 0)
			{
				// For example, "A" followed by "B" gives A, line separator, statement separator,
				// line separator, B.
				buffer.append(this.getLineSeparator()).append(this.getStatementSeparator()).append(this.getLineSeparator());
			}

			buffer.append(text);
		}

		return buffer;
	}
		
	/**
	 * Helper to build a default <code>SyncData</code> for this row.
	 * 
	 * @return SyncData
	 */
	protected final SyncData buildSyncRow()
	{
		SyncData result = new SyncData(
			this.getSynchronization().getSyncDataContext());
		
		result.setFormattedName(this.getFormattedName());
		result.setChangeLabel(this.getChangeLabel());
		result.setChangeTag(this.getChangeTag());
		result.setChangeScript(this.getChangeScript());
		
		// The forced flag is set only for changed rows. A forced flag on an unchanged or deleted
		// row is not carried into the SyncData.
		if (this.isForcedChange())
		{
			result.setForced(true);
		}
			
		result.setRow(this);
		
		// The filter runs last, so it sees every field set above, including the row reference.
		SyncDataFilter filter = this.getSynchronization().getSyncDataFilter();
		if (filter != null)
	    {
	        filter.apply(result);
	    }
		
		return result;
	}
	
	/**
	 * Sets the statement separator on the generated <code>SyncData</code> result.
	 * 
	 * @param result SyncData
	 */
	public final void applyStatementSeparator(final SyncData result)
	{
		if (result != null)
		{
			String separator = result.getStatementSeparator();

			String errorGuard = this.getDefaultErrorGuard();
			if (StringUtil.isNotBlank(errorGuard))
			{
				// With existing separator S, guard G, line separator L and statement separator T,
				// the result is S L G L T. When S is null it is G L T. A blank guard leaves S
				// unchanged.
				separator = appendTerminator(joinWithSeparator(separator, errorGuard));
			}
			result.setStatementSeparator(separator);
		}
	}

	protected final String joinWithSeparator(String sql, String statemens)
	{
		// When either argument is null, the other is returned as is, with no line separator added.
		String result = sql == null ? statemens : sql;

		if (sql != null && statemens != null)
		{
			StringBuilder joiner = new StringBuilder(sql);
			joiner.append(this.getLineSeparator()).append(statemens);
			result = joiner.toString();
		}

		return result;
	}

	protected final String appendTerminator(String source)
	{
		String result = source;

		// Blank input is returned unchanged, so no bare statement separator is ever produced.
		if (StringUtil.isNotBlank(source))
		{
			StringBuilder builder = new StringBuilder(source);
			builder.append(this.getLineSeparator()).append(this.getStatementSeparator());
			result = builder.toString();
		}

		return result;
	}

	/**
	 * Returns the sort order override of this row. Defaults to null.
	 * 
	 * @return Integer (or null)
	 */
	protected Integer getSortOrder()
	{
		return null;
	}
	
	/**
	 * Returns a boolean value indicating whether this SchemaSyncRow represents a
	 * new element to be added.
	 * 
	 * @return true if this SchemaSyncRow represents an element to be added,
	 *         else false
	 */
	public boolean isAddedInDiff()
	{
		return isDiffAdded();
	}
	
	/**
	 * Returns a boolean value indicating whether or not this SchemaSyncRow
	 * represents an element to be deleted.
	 * 
	 * @return true if this SchemaSyncRow represents an element to be removed,
	 *         else false
	 */
	public final boolean isDeletedInDiff()
	{
		return isDiffDeleted();
	}

	/**
	 * Returns a boolean value indicating whether or not this SchemaSyncRow
	 * represents an element that has been modified.
	 * 
	 * @return true if this SchemaSyncRow represents an element that has been
	 *         modified, else false
	 */
	public final boolean isChanged()
	{
		return isDiffModified();
	}
	
	/**
	 * Returns a boolean value indicating whether or not this SchemaSyncRow
	 * represents an element that has been forcibly modified.
	 * 
	 * @return true if this SchemaSyncRow represents an element that has been
	 *         forcibly modified, else false
	 */
	public final boolean isForcedChange()
	{
		return this.isChanged() && this.isForced();
	}
	
	/**
	 * Returns a boolean value indicating whether or not this SchemaSyncRow 
	 * represents an element that has not been modified.
	 * 
	 * @return true if this SchemaSyncRow represents an element that has not
	 *         been modified, else false
	 */
	public final boolean isUnchanged2()
	{
		return this.getComparison().isUnchanged();
	}

	protected final boolean isDiffAdded()
	{
		return this.getComparison().isAdded();
	}
	
	protected final boolean isDiffDeleted()
	{
		return this.getComparison().isDeleted();
	}

	protected final boolean isDiffModified()
	{
		return this.getComparison().isModified();
	}
	
	/**
	 * Returns a boolean value indicating whether this SchemaSyncRow has 
	 * the same change kind as another SchemaSyncRow. In other words,
	 * both rows have either been added, deleted, modified or unchanged.
	 * 
	 * @param row The other SchemaSyncRow
	 * @return true if this SchemaSyncRow has the same kind as the args 
	 *         SchemaSyncRow, else false
	 */	
	public final boolean isSameChangeKind(SchemaSyncRow row)
	{
		boolean result = false;
		
		if (row != null)
		{
			// Rows match when they share one diff state: added, deleted, modified or unchanged. A
			// null row never matches.
			if ((this.isDiffAdded() && row.isDiffAdded()) ||
				(this.isDiffDeleted() && row.isDiffDeleted()) ||
				(this.isDiffModified() && row.isDiffModified()) ||
				(this.isUnchanged2() && row.isUnchanged2()))
			{
				result = true;
			}
		}
		
		return result;
	}

	/**
	 * Marks the underlying comparison item as modified.
	 */
	final void markModified()
	{
		this.getComparison().markModified();
	}

	/**
	 * Clears the modified state of the underlying comparison item.
	 */
	final void clearModified()
	{
		this.getComparison().clearModified();
	}
	
	/**
	 * Marks an unchanged row as a forced modification.
	 */
	final void markUnchangedAsModified()
	{
		// Only unchanged rows are affected. Forcing is set before the comparison is marked
		// modified, so isForcedChange holds afterwards.
		if (isUnchanged2())
		{
			this.setForcedOverride(true);
			this.markModified();
		}
	}

	/**
	 * Reverts a modified row back to unchanged.
	 */
	final void revertModifiedToUnchanged()
	{
		// Only modified rows are affected. This reverses markUnchangedAsModified: forcing is
		// cleared and the comparison goes back to unchanged.
		if (isDiffModified())
		{
			this.setForcedOverride(false);
			this.clearModified();
		}
	}

	/**
	 * Hook for subclasses, called by {@link #markUnchangedAsModified()} and
	 * {@link #revertModifiedToUnchanged()}.
	 * @param value the forced value to set
	 */
	protected void setForcedOverride(boolean value)
	{
		this.setForced(value);
	}
	
	/**
	 * @return boolean
	 */
	public boolean isRenameable()
	{
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isReplaceable()
	{
		return false;
	}

	/**
	 * @return boolean
	 */
	public final boolean isRenameOrReplace()
	{
		boolean result = false;

		if (this.isRenameable() || this.isReplaceable())
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Initializes the forced flag: changed rows that can neither be renamed
	 * nor replaced are forced.
	 */
	protected final void initForcedFlag()
	{
		this.setForced(false);
		
		// Changed rows that can be neither renamed nor replaced are forced, which means they are
		// dropped and recreated instead of altered.
		if (isChanged() && !this.isRenameOrReplace())
		{
			this.setForced(true);
		}
	}	
	
	/**
	 * Returns a boolean value indicating whether or not this SchemaSyncRow
	 * requires a drop statement to be generated.
	 * 
	 * @return true if this SchemaSyncRow requires a drop statement to be generated,
	 *         else false
	 */
	protected boolean needsDropStatement()
	{
		boolean result = true;
		
		// A drop is needed for deleted rows and for forced changes, which are rebuilt by a drop
		// followed by a create.
		if (!isDeletedInDiff() && !this.isForcedChange())
		{
			result = false;
		}
		
		return result;
	}

	/**
	 *	@return boolean 
	 */
	protected final boolean needsCreateStatement()
	{
		boolean result = true;

		// A create is needed for added rows and for forced changes.
		if (!isAddedInDiff() && !this.isForcedChange())
		{
			result = false;
		}

		return result;
	}	

	/**
	 * Returns a boolean value indicating whether or not this SchemaSyncRow
	 * requires an alter statement to be generated.
	 * 
	 * @return true if this SchemaSyncRow requires an alter statement to be
	 *         generated, else false
	 */
	protected boolean needsAlterStatement()
	{
		boolean result = false;
		
		// An alter is needed only for unforced changes. needsAlterStatement and the forced paths
		// of needsDropStatement and needsCreateStatement therefore never both hold for the same
		// row.
		if (this.isChanged() && !this.isForced())
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Builds the removal statement of this SchemaSyncRow, if necessary. 
	 * If no drop statement is necessary, null is returned.
	 * 
	 * @return The drop statement, or null
	 * @see #buildCreateScript()
	 */	
	public String buildDropScript()
	{
		String result = null;
		
		if (this.needsDropStatement())
		{
			// The drop passes only the target object and the create passes only the source object.
			// describeChange must handle a null on the other side.
			result = this.describeChange(this.getTargetObject(), (BigQueryNames) null);
		}
			
		return result;
	}

	/**
	 * Builds the creation statement of this SchemaSyncRow, if necessary. 
	 * If no create statement is necessary, null is returned.
	 * 
	 * @return The create statement, or null
	 * @see #buildDropScript()
	 */	
	public final String buildCreateScript()
	{
		String result = null;
		
		if (this.needsCreateStatement())
		{
			result = this.describeChange((BigQueryNames) null, this.getSourceObject());
		}
			
		return result;
	}	
	
	/**
	 * Builds the alteration statement of this SchemaSyncRow, if necessary.
	 * If no alter statement is necessary, null is returned.
	 * 
	 * @return The alter statement, or null
	 * @see #buildDropScript() buildDropScript()
	 * @see #buildCreateScript() buildCreateScript()
	 */
	public final String buildAlterScript()
	{
		String result = null;
		
		if (this.needsAlterStatement())
		{
			result = this.describeChange(this.getTargetObject(), this.getSourceObject());
		}
			
		return result;
	}

	/**
	 * Builds a custom script of this SchemaSyncRow. Defaults to null.
	 * 
	 * @return The script, or null
	 */
	public String buildCustomScript()
	{
		return null;
	}
	
	/**
	 * Returns a boolean value indicating if this SchemaSyncRow is supported
	 * on the source or the target database.
	 * 
	 * @return true if the source or the target supports the SchemaSyncRow
	 */
	public final boolean isPlatformSupported()
	{		
		// With the default isSupportedOn, which always returns false, a row is never
		// platform-supported. Subclasses must override isSupportedOn.
		return this.isSupportedOn(
			this.getSourcePlatform(),
			this.getSourceObject())
			
			|| this.isSupportedOn(
			this.getTargetPlatform(),
			this.getTargetObject());
	}

	/**
	 * Returns a boolean value corresponding to whether a SchemaSyncRow type is
	 * supported on a given database platform.
	 * 
	 * @param database
	 *            The database to check support for
	 * @param object
	 *            The database object to check support for
	 * @return true if the platform supports this SchemaSyncRow, else false
	 */
	public boolean isSupportedOn(DatabaseDialect database, BigQueryNames object)
	{
		return false;
	}	
	
	/**
	 * @param row SchemaSyncRow
	 * @return Always false
	 */
	public final boolean isReplacementFor(SchemaSyncRow row)
	{
		return false;
	}
	
	/**
	 * @param row SchemaSyncRow
	 * @return boolean
	 */
	public boolean isDuplicateOf(SchemaSyncRow row)
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isRedundant()
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public final boolean isQuotedIdentifiers()
	{
		return this.getSynchronization().isQuotedIdentifiers();
	}	
	
	/**
	 * @return boolean
	 */
	public final boolean isKeyOrIndex()
	{
		// The result is true if any one of the three overridable checks holds.
		return this.isConstraint() || this.isIndex() || this.isClustered();
	}
	
	/**
	 * @return boolean
	 */
	public boolean isConstraint()
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isSystemObject()
	{
		return false;
	}	
	
	/**
	 * @return boolean
	 */
	public boolean isFunction()
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isIndex()
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isDomain()
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isObjectType()
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isUserType()
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isSynonym()
	{
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isSequence()
	{
		return false;
	}
			
	/**
	 * @return boolean
	 */
	public boolean isClustered()
	{
		return false;
	}		
	
	/**
	 * Returns a boolean value indicating if this SchemaSyncRow represents a privilege.
	 * 
	 * @return  True if this SchemaSyncRow represents a privilege.
	 */
	public boolean isPrivilege()
	{
		return false;
	}
	
	/**
	 * Returns a boolean value indicating if this SchemaSyncRow represents a view.
	 * 
	 * @return  True if this SchemaSyncRow represents a view.
	 */
	public boolean isView()
	{
		return false;
	}
	
	/**
	 * Sets a boolean value indicating if this SchemaSyncRow should be ignored.
	 *
	 * @param ignored flag to set 
	 */
	public final void setIgnored(boolean ignored)
	{
		this.ignored = ignored;
	}
	
	/**
	 * A boolean value indicating if this SchemaSyncRow should be ignored.
	 * 
	 * @return true if the flag is set
	 */
	public final boolean isIgnored()
	{
		return this.ignored;
	}
	
	/**
	 * A boolean value indicating if this SchemaSyncRow is marked.
	 * 
	 * @param marked flag to set 
	 */
	public final void setMarked(boolean marked)
	{
		this.marked = marked;
	}
	
	/**
	 * A boolean value indicating if this SchemaSyncRow is marked.
	 * 
	 * @return true if the flag is set
	 */
	public final boolean isMarked()
	{
		return this.marked;
	}
	
	/**
	 * Messages are hints and warnings which are issued to the end user.
	 * 
	 * @return List<SchemaSyncMessage>
	 */
	public List<SchemaSyncMessage> getOwnMessages()
	{
		return this.ownMessages;
	}

	/**
	 * Adds a SchemaSyncMessage to the own messages.
	 * 
	 * @param message
	 *            SchemaSyncMessage
	 */
	public final void addMessage(SchemaSyncMessage message)
	{
		// Null messages are ignored, so the message lists never contain null.
		if (message != null)
		{
			this.ownMessages.add(message);
		}
	}
	
	/**
	 * @return List (may be empty)
	 */
	public final List<SchemaSyncMessage> collectActionMessages()
	{		
		List<SchemaSyncMessage> result = new ArrayList<SchemaSyncMessage>();
		
		for (OptionModel action : this.getActions())
		{
			// Actions without a message are skipped.
			SchemaSyncMessage message = action.getMessage();
			
			if (message != null)
			{
				result.add(message);
			}		
		}
		
		return result;
	}

	/**
     * Returns all messages from this SchemaSyncRow: own, generated, from actions and rule messages.
     * 
     * @return List<SchemaSyncMessage>
     * @see #getOwnMessages()
     * @see #collectActionMessages()
     * @see #getGeneratedMessages()
     * @see #getRuleMessages()
     */
    public List<SchemaSyncMessage> getMessages()
    {
        // Messages are returned in this order: own, generated, action and rule messages. The
        // result is a new list, so changing it does not affect the row.
        List<SchemaSyncMessage> result = new ArrayList<SchemaSyncMessage>();

        result.addAll(this.getOwnMessages());

        result.addAll(this.getGeneratedMessages());

        result.addAll(this.collectActionMessages());

        result.addAll(this.getRuleMessages());

        return result;
    }

    /**
     * Returns all actions of this SchemaSyncRow.
     * 
     * @return List<OptionModel>
     * @see OptionModel
     */
    public List<OptionModel> getActions()
	{
		return this.actions;
	}	

	/**
	 * Adds an action to this row.
	 * 
	 * @param action OptionModel
	 */
	public final void addAction(OptionModel action)
	{
		if (action != null)
		{
			// A null action is ignored.
			this.actions.add(action);
		}
	}
	
	/**
	 * Returns candidate dependencies of this row. Defaults to null.
	 * 
     * @return List or null
     */
    public List<SchemaSyncRow> getCandidateDependencies()
    {
    	return null;
    }
    
    /**
     * Returns the unchanged views among the successors of this row, recursively.
     * 
     * @return List (possibly empty)
     */
    protected final List<SchemaSyncRow> getDependentViews()
    {
    	List<SchemaSyncRow> successors = this.getSuccessors();
    	
    	return this.collectViewDependents(successors);
    }
    
    /**
     * Collects the unchanged views of the list whose source and target
     * definitions differ, together with their dependent views.
     * 
     * @param list List of rows
     * @return List (possibly empty)
     */
    protected final List<SchemaSyncRow> collectViewDependents(List<SchemaSyncRow> list)
    {
    	List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
    	
    	for (SchemaSyncRow row : list)
    	{
    		// Only unchanged views whose source and target definitions are not equivalent are
    		// collected. Recursion follows their successors only, and there is no visited set, so
    		// the successor graph must be acyclic.
    		if (row.isView() && row.isUnchanged2())
    		{
    			ViewSyncRow sync =
    				JdbcUtils.as(row, ViewSyncRow.class);
    			
    			if (sync != null
    				&& !ListUtils.isEquivalent(sync.getSourceView(), sync.getTargetView(), this.createSyncContext()))
    			{
    				List<SchemaSyncRow> subList = this.collectViewDependents(
    					row.getSuccessors());
    				
    				// Each view comes before its own dependents in the result.
    				result.add(row);
    				result.addAll(subList);
    			}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Stores a comment text on the row itself.
     * 
     * @param comment String value to be stored. Or null.
     */
    public final void setComment(final String comment)
    {
    	this.comment = comment;
    }
    
    /**
     * 
     * @return String
     * @see #setComment(String)
     */
    public final String getComment()
    {
    	return this.comment;
    }
    
    /**
     * Returns the explicitly set parent of this row.
     * 
     * @return SchemaSyncRow or null
     */
    @Deprecated
    public final SchemaSyncRow getExplicitParent()
    {
    	return this.explicitParent;
    }
    
    /**
     * 
     * @param row the parent row
     */
    @Deprecated
    public final void setExplicitParent(final SchemaSyncRow row)
    {
    	this.explicitParent = row;
    }
    
    /**
     * Returns the parent of the SchemaSyncRow: the explicit parent, or else
     * the parent found by the synchronization.
     * 
     * @return the parent or null
     */
    public final SchemaSyncRow getParent()
    {
    	// The explicit parent set by addPredecessors or addSuccessors takes precedence over the
    	// synchronization's lookup.
    	SchemaSyncRow row = this.getExplicitParent();
    	
    	if (row == null)
    	{
    		// Lookup for a parent from within the synchronization
    		//
    		row = this.getSynchronization().findParent(this);
    	}
    	
    	return row;
    }
    
    /**
     * Returns all dependent rows.
     * 
     * @return List
     */
    public final List<SchemaSyncRow> getDependents()
    {
    	return this.getSynchronization().getDependents(this);
    }    
    
    /**
     * Determines if this row is related to the args SchemaSyncRow, i.e.
     * if this row has it as a dependency or it is a dependency of this row.
     * 
     * @param row A SchemaSyncRow which may be related to this row
     * @return boolean
     */
    public boolean isRelatedTo(final SchemaSyncRow row)
    {
    	boolean result = false;
    		
    	if (row != null)
    	{
    		// The relation counts in both directions: this row depending on the other, or the
    		// other row being found among this row's children.
    		result = this.hasDependency(row) ||
    		         row.isDependencyOf(this);
    	}
    	
    	return result;
    }
    
    /**
     * @param row SchemaSyncRow
     * @return boolean
     */
    public final boolean hasDependency(SchemaSyncRow row)
    {
    	return this.hasDependencyIgnoring(
    		row, null);
    }
    
    /**
     * Determines if the args row matches a dependency of this row, using
     * the optional ignore list.
     * 
     * @param dependency SchemaSyncRow
     * @param ignoreList List of classes, or null
     * @return boolean
     */
    public final boolean hasDependencyIgnoring(SchemaSyncRow dependency, List<Class<? extends SchemaObjectInfo>> ignoreList)
    {
    	boolean result = false;
    	
    	if (dependency != null)
    	{
    		DependencyMatcher collector = new DependencyMatcher(
    			this, ignoreList);
    		
    		result = collector.matches(dependency);
    	}
    	
    	return result;
    }
    
    /**
     * @param row The SchemaSyncRow.
     * @return boolean
     */
    public final boolean isDependencyOf(final SchemaSyncRow row)
    {
    	return this.isDependencyOfType(row, null);
    }
    
    /**
     * Determines if this SchemaSyncRow is a dependency of the args row.
     * The class argument is not used.
     * 
     * @param row The SchemaSyncRow.
     * @param clazz The SchemaObject class
     * @return boolean
     */
    public final boolean isDependencyOfType(final SchemaSyncRow row, final Class<? extends SchemaObjectInfo> clazz)
    {
    	boolean result = false;
    	
    	if (row != null)
    	{
    		ChildObjectCollector collector =
    			new ChildObjectCollector(this);
    	
    		result = collector.contains(row);
    	}
    	
    	return result;
    }
    
    /**
     * Returns the rows that use this SchemaSyncRow.
     * @return List
     */
    public final List<SchemaSyncRow> getUsers()
    {
    	return this.getSynchronization().getUsers(this);
    }	

	/**
	 * Determines if this row is replaced by the args row.
	 * 
	 * @param row SchemaSyncRow
	 * @return boolean
	 */
	public boolean isReplacedBy(final SchemaSyncRow row)
    {
		return false;
	}

	/**
	 * Determines if this item is copied from the args row.
	 * 
	 * @param row SchemaSyncRow
	 * @return boolean
	 */
	public boolean isCopiedFrom(SchemaSyncRow row)
	{
		return false;
	}

	/**
	 * @param generated
	 *            boolean
	 */
	public final void setGenerated(final boolean generated)
	{
		this.generated = generated;
	}

	/**
	 * @see #setGenerated(boolean)
	 * @return boolean
	 */
	public final boolean isGenerated()
	{
		return this.generated;
	}	
	
	/**
     * @return ClauseDefinition
     */
    public HiveStorageOptions getDefaultClause()
    {
    	return null;
    }

	/**
     * @return ClauseDefinition
	 */
	public HiveStorageOptions getSecondaryClause()
    {
		return null;
	}

	/**
	 * @return List<{@link SecurityPolicy}>
	 */
	public List<SecurityPolicy> getSecurityPolicies()
	{
		return null;
	}

	/**
	 * @return List (can be empty)
	 */
	public final List<SchemaSyncRow> getPredecessors()
	{
		return this.predecessors;
	}

	/**
	 * @return List (can be empty)
	 */
	public final List<SchemaSyncRow> getSuccessors()
	{
		return this.successors;
	}

	/**
	 * Adds predecessors.
	 * 
	 * @param list List of the predecessors of this row
	 */
	public final void addPredecessors(final List<SchemaSyncRow> list)
	{
		this.addDependencies(this.getPredecessors(), list);
	}

	/**
	 * Adds successors.
	 * 
	 * @param list List of the successors of this row
	 */
	public final void addSuccessors(final List<SchemaSyncRow> list)
	{
		this.addDependencies(this.getSuccessors(), list);
	}

	/**
	 * Adds the rows to the target list and sets this row as their explicit parent.
	 * 
	 * @param target
	 *            List to add to
	 * @param list
	 *            The rows to add
	 */
	private void addDependencies(final List<SchemaSyncRow> target, final List<SchemaSyncRow> list)
	{
		if (list != null)
		{
			// Each added row gets this row as its explicit parent. A row added to two parents
			// keeps the last one.
			target.addAll(list);

			for (SchemaSyncRow item : list)
			{
				item.setExplicitParent(this);
			}
		}
	}
	
	/**
	 * Merges the predecessors and successors in a single list. 
	 * 
	 * @return List (may be empty)
	 * @see #hasAnyDependencies()
	 */
	public final List<SchemaSyncRow> getDependencies()
	{
		List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
		
		// Predecessors come before successors. A row present in both lists appears twice.
		result.addAll(this.getPredecessors());
		result.addAll(this.getSuccessors());
		
		return result;
	}
	
	/**
	 * @return boolean
	 * @see #getDependencies()
	 */
	public final boolean hasAnyDependencies()
	{
		return !this.getDependencies().isEmpty();
	}
	
	/**
	 * @return boolean
	 * @see #getPredecessors()
	 */
	public final boolean hasPredecessors()
	{
		return !this.getPredecessors().isEmpty();
	}

	/**
	 * @return boolean
	 * @see #getSuccessors()
	 */
	public final boolean hasSuccessors()
	{
		return !this.getSuccessors().isEmpty();
	}
	
	/**
	 * Returns the dependencies that are not unchanged.
	 * 
	 * @return List (may be empty)
	 */
	public final List<SchemaSyncRow> getChangedDependencies()
	{
		List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
		
		for (SchemaSyncRow item : this.getDependencies())
		{		
			if (!item.isUnchanged2())
			{
				result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * @return boolean true if changed dependencies are present, else false
	 * @see #getChangedDependencies()
	 */
	public final boolean hasChangedDependencies()
	{
		return !this.getChangedDependencies().isEmpty();
	}
	
	/**
	 * Returns a recursive list of all dependencies.
	 * <p>
	 * Note that the resulting list may contain duplicates.
	 * 
	 * @return List
	 */
	public final List<SchemaSyncRow> getAllDependencies()
	{
		ArrayList<SchemaSyncRow> result =
			new ArrayList<SchemaSyncRow>();
		
		// Recursion has no visited set. A row reachable along several paths is added once per
		// path, and a dependency cycle would recurse without end.
		collectDependencies(this, result);
		
		return result;
	}
	
	/**
	 * Helper to collect all dependencies recursively.
	 * 
	 * @param row SchemaSyncRow
	 * @param list Target List to add collected objects to
	 */
	private void collectDependencies(SchemaSyncRow row, List<SchemaSyncRow> list)
	{
		if (row != null && list != null)
		{
			List<SchemaSyncRow> dependencies = 
				row.getDependencies();

			list.addAll(dependencies);
			
			for (SchemaSyncRow item : dependencies)
			{
				collectDependencies(item, list);
			}
		}
	}
	
	/**
	 * Returns all direct or indirect changed dependencies.
	 * 
	 * @return List
	 * @see #getChangedDependencies()
	 */
	public final List<SchemaSyncRow> getAllChangedDependencies()
	{
		ArrayList<SchemaSyncRow> result =
			new ArrayList<SchemaSyncRow>();
		
		this.collectChangedDependencies(this, result);
		
		return result;		
	}
	
	/**
	 * 
	 * @param row SchemaSyncRow
	 * @param list Target List to add collected objects to
	 */
	private void collectChangedDependencies(SchemaSyncRow row, List<SchemaSyncRow> list)
	{
		if (row != null && list != null)
		{
			List<SchemaSyncRow> result =
				row.getChangedDependencies();
					
			list.addAll(result);
			
			for (SchemaSyncRow item : result)
			{				
				// This has the same shape as collectDependencies, but it descends only through
				// changed dependencies. A changed row reachable only through an unchanged one is
				// not collected.
				this.collectChangedDependencies(item, list);
			}
		}
	}
	
	/**
     * Determines whether this row is a predecessor of its explicit parent.
     * 
     * @return boolean true or false
     */
    public final boolean isParentPredecessor()
    {
    	SchemaSyncRow row = this.getExplicitParent();
    	
    	return row == null ? false :
    		row.isInPredecessors(this);
    }
    
    /**
     * Determines whether this row is a successor of its explicit parent.
     * 
     * @return boolean true or false
     */
    public final boolean isParentSuccessor()
    {
    	SchemaSyncRow row = this.getExplicitParent();
    	
    	return row == null ? false :
    		row.isInSuccessors(this);
    }
    
    /**
     * 
     * @param row SchemaSyncRow
     * @return boolean
     */
    public final boolean isInPredecessors(SchemaSyncRow row)
    {
    	return ListUtils.containsSame(this.getPredecessors(), row);
    }
    
    /**
     * 
     * @param row SchemaSyncRow
     * @return boolean
     */
    public final boolean isInSuccessors(SchemaSyncRow row)
    {
    	return ListUtils.containsSame(this.getSuccessors(), row);
    }	
    
    /**
     * 
     * @return String
     */
    public final String getDisplayQualifiedName()
    {
    	String result = null;
    	
    	// A row listed among its parent's predecessors is shown with its source schema, and a
    	// successor with its target schema. Otherwise, or when no explicit parent exists, the
    	// effective schema is used.
    	if (this.isParentPredecessor())
    	{
    		result = this.getSourceQualifiedName();
    	}
    	else
    	if (this.isParentSuccessor())
    	{
    		result = this.getTargetQualifiedName();
    	}
    	
    	return result == null ?
    		this.getDisplayName() : result;
    }
    
    /**
     * 
     * @param row SchemaSyncRow
     * @return String
     */
    public final String getQualifiedNameFor(SchemaSyncRow row)
    {
    	String result = null;
    	
    	// This is the same choice as getDisplayQualifiedName, but it depends on whether the given
    	// row is among this row's own predecessors or successors.
    	if (this.isInPredecessors(row))
    	{
    		result = this.getSourceQualifiedName();
    	}
    	else
    	if (this.isInSuccessors(row))
    	{
    		result = this.getTargetQualifiedName();
    	}
    	
    	return result == null ?
    		this.getDisplayName() : result;
    }
    
    /**
     * @return boolean
     */
    public final boolean supportsSchemaQualification()
    {
    	return ListUtils.supportsSchemas(this.getTargetPlatform());
    }
    
    /**
     * 
     * @param target
     * @param source
     */
    protected final void addTextMessageFirst(String target, String source)
    {
    	this.addTextMessage(target, source, true);
    }

    /**
     * Adds a schema mismatch message if the name is not blank and the
     * schema needs a rename.
     *
     * @param name
     *      the name
     * @param renamePrefix
     *      the schema name
     * @param isMessageFirst
     *      true to add it to the own messages, false to the rule messages
     */
    protected final void addTextMessage(String name, String renamePrefix, boolean isMessageFirst)
    {
        // A blank name, or a prefix that needs no rename, adds no message.
        if (StringUtil.isNotBlank(name)
            && this.isRenameNeeded(renamePrefix))
        {
        	SchemaMismatchMessage message = new SchemaMismatchMessage(this,
            	name, renamePrefix);

        	if (isMessageFirst)
        	{
        		this.addMessage(message);
        	}
        	else
        	{
        		this.addRuleMessage(message);
        	}
        }
    }

    /**
     * @param message
     * @param schemaTarget
     * @param schemaSource
     */
    protected final void addPairMessage(String message,
        String schemaTarget, String schemaSource)
    {
    	this.addTripleMessage(
    		message, schemaTarget, schemaSource, true);
    }
    
    /**
     * Adds a schema mismatch message if both texts are not blank and the
     * schema needs a rename.
     * 
     * @param message
     * @param schemaTarget
     * @param schemaSource
     * @param isFirst true to add it to the own messages, false to the rule messages
     */
    protected final void addTripleMessage(String message,
        String schemaTarget, String schemaSource, boolean isFirst)
    {
    	// The message and the target schema must both be non-blank, and the source schema must
    	// need a rename.
    	if (StringUtil.isNotBlank(message)
        	&& StringUtil.isNotBlank(schemaTarget)
            && this.isRenameNeeded(schemaSource))
        {
            SchemaPairMismatchMessage tripleMessage =
                new SchemaPairMismatchMessage(this, message, schemaTarget, schemaSource);
            
            if (isFirst)
            {
            	this.addMessage(tripleMessage);
            }
            else
            {
            	this.addRuleMessage(tripleMessage);
            }
        }
    }

	/**
	 * @param renamePrefix the schema name
	 * @return true if the schema differs from the source schema and does not exist
	 */
	protected final boolean isRenameNeeded(final String renamePrefix)
    {
    	// A rename is needed only when schemas are supported, the prefix and the source schema are
    	// both non-blank, they differ under the row's case sensitivity, and the prefixed schema
    	// does not yet exist in the metadata.
    	boolean result = false;
    	
    	// Only when schemas are supported, and non-blank renamePrefix
    	// 
    	if (this.supportsSchemaQualification()
        	&& StringUtil.isNotBlank(renamePrefix))
        {
    		String schemaSource = this.getSourceSchemaName();

    		// The schemas differ (based on case sensitivity) and the schema does not exist
    		// 
    		if (StringUtil.isNotBlank(schemaSource)
            	&&	!this.isEqual(schemaSource, renamePrefix)
            	&&  !this.getSchemaMetadata().hasSchema(renamePrefix))
            {
		        result = true;
            }
        }
    	
    	return result;
    }
	
	/**
	 * @return boolean
	 */
	protected final boolean isMySQLWithSupport()
	{
		boolean result = false;
		
		// Both strict mode and a MySQL target are required.
		if (this.isStrictMode() && this.isMySQL())
		{
			result = true;
		}
		
		return result;
	}
	
	/**
     * @return List
     */
    protected final List<SchemaSyncMessage> getRuleMessages()
    {
        return this.ruleMessages;
    }

	/**
	 * @param message
	 */
	protected final void addRuleMessage(final SchemaSyncMessage message)
	{
		// A null message is ignored.
		if (message != null)
		{
			this.getRuleMessages().add(message);
		}
	}

	/**
	 * @param messages
	 */
	protected final void addRuleMessages(final List<SchemaSyncMessage> messages)
	{
		if (messages != null)
		{
			this.getRuleMessages().addAll(messages);
		}
	}

	/**
     * Adds a message to the generated messages.
     * 
     * @param message SchemaSyncMessage
     */
    protected final void addOutputMessage(final SchemaSyncMessage message)
    {
        // A null message is ignored.
        if (message != null)
        {
        	this.getGeneratedMessages().add(message);
        }
    }
	
	/**
     * Adds multiple messages to the generated messages.
     * 
     * @see #addOutputMessage(SchemaSyncMessage)
     */
	protected final void addOutputMessages(final List<SchemaSyncMessage> messages)
	{
		if (messages != null)
		{
			this.getGeneratedMessages().addAll(messages);
		}
	}

	/**
	 * Clears the rule messages and the generated messages.
	 * 
	 * @see #generateSyncMessages()
     */
    protected void resetRuleMessages()
    {
    	this.getRuleMessages().clear();
    	this.clearGeneratedMessages();
    }
    
    /**
     * Regenerates the generated and rule messages of this row for the
     * target platform.
     */
    void generateSyncMessages()
    {
    	// Rule and generated messages are cleared first, so repeated generation does not
    	// accumulate duplicates. Own and action messages are kept.
    	this.resetRuleMessages();
    	
    	this.addHelperMessages();
    	
    	// Filtering must come before the platform checks below, so that they see the source object
    	// without skipped or excluded specs and privileges.
    	this.filterDependencyLists();
    	
    	this.generateSchemaCheck();
    	
        if (this.getTargetPlatform().isMySQL())
        {
        	this.generateIndexMessages();
        }

        // Sybase IQ checks required dbspaces here. Every other platform checks default and
        // required types instead.
        if (this.getTargetPlatform().isSybaseIQ())
        {
			this.generateRequiredObjectMessages();
		}
		else
		{
			this.generateDefaultMessages();
		}
		
        // At most one of these platform branches runs. Sybase IQ also gets its security-policy
        // dbspace check here.
        if (this.getTargetPlatform().isSybaseASE())
        {
        	this.generateSybaseMessages();
        }
        else
        if (this.getTargetPlatform().isMssql())
        {
  			this.generateRequiredSchemaMessages();
  			this.generateStatisticsMessages();
  	    	this.generateMssqlFunctionMessages();
		}
        else
    	if (this.getTargetPlatform().isSybaseIQ())
    	{
    		this.generateIQMessages();
    	}
        else
        {
        	this.generateDefaultObjectMessages();
        }

    	// Ownership and DB2 checks run for every platform and decide their applicability
    	// internally.
    	this.generateOwnershipMessages();
    	this.generateDB2Messages();
    }
    
    /**
     * Counterpart of {@link #generateSyncMessages()}; restores the filtered lists.
     */
    void generateFallbackMessages()
    {
    	this.generateStatementsStart();
    	// This re-applies the filtered lists after the steps between the two generation passes may
    	// have replaced them.
    	this.restoreFilteredLists();
        this.generateSupplementaryPlaceholder();
        this.generateDefaultPlaceholder();

        if (this.getTargetPlatform().isSybaseASE())
        {
        	this.generateSybaseASEEmpty();
        }
        else
        {
			this.generateSybaseEmpty();
		}

        if (this.getTargetPlatform().isMssql())
        {
        	this.generateMssqlEndPlaceholder();
        	this.generateMssqlPlaceholder();
		}

        this.generateEndChecks();
        this.generateEndPlaceholder();
    }

    /**
     * @return List
     * @see #addOutputMessage(SchemaSyncMessage)
     * @see SchemaSyncMessage
     */
    final List<SchemaSyncMessage> getGeneratedMessages()
    {
    	return this.generatedMessages;
    }

    /**
     * 
     */
    final void clearGeneratedMessages()
	{
		this.getGeneratedMessages().clear();
	}
    
    final void addHelperMessages()
    {
		ReviewActionBuilder advisor =
			new ReviewActionBuilder(this);
	
		List<SchemaSyncMessage> messages =
			advisor.buildMessages();
		
		this.addOutputMessages(messages);
    }
    
	/**
     * Empty hook.
     */
	final void generateStatementsStart()
    {
    }

	/**
	 * @return boolean
	 */
	public final boolean isCollecting()
	{
		return this.getSynchronization().isCollecting();
	}

	/**
     * @return boolean
     */
	public final boolean isStrictMode()
	{
		return this.getSynchronization().isStrictMode();
	}

	/**
	 * @see #createBatchIfNeeded()
	 */
	final void initializeBatch()
	{
		this.createBatchIfNeeded();
	}

	/**
	 * In strict mode, creates a batch action for the batch objects of this
	 * row, if there are any.
	 */
	final void createBatchIfNeeded()
	{
		this.batch = null;

		// The batch is reset to null first, so outside strict mode, or with no batch objects,
		// getBatch returns null and filtering is skipped. getBatchObjects must not return null.
		if (this.isStrictMode())
		{
			List<DatabaseObject> objects =
				getSchemaMetadata().getBatchObjects(this);

			if (!objects.isEmpty())
			{
				BatchAction batch =
					new BatchAction(this, objects);

				// The batch is both registered as an action, so its message appears in
				// collectActionMessages, and kept for filterDependencyLists.
				this.addAction(batch);
				this.batch = batch;
			}
		}
	}

	/**
	 * @return BigQueryNames
	 */
	BigQueryNames getSourceForSync()
	{
		return this.getSourceObject();
	}

	/**
	 * @return BatchAction or null
	 */
	BatchAction getBatch()
	{
		return this.batch;
	}
	
	/**
     * Removes the column specs and privileges of the source object that
     * match the skipped or excluded objects.
     * 
     * @see #restoreFilteredLists()
     */
    final void filterDependencyLists()
    {
        // Filtering runs only when a batch exists, and a batch exists only in strict mode with
        // batch objects. The source object from getSourceForSync is then dereferenced without a
        // null check, so a row with a batch must have a source object.
        if (this.getBatch() != null)
        {
        	BatchAction local = this.getBatch();
        	// In skip mode the skipped batch objects are removed. Otherwise the synchronization's
        	// excluded objects are removed.
        	List<DatabaseObject> source =
        		local.isSkip() ?
        			local.getSkippedObjects() :
        			this.getSynchronization().getExclusionFilter().getExcludedObjects();

        	BigQueryNames object =
            	this.getSourceForSync();

            List<ColumnSpec> columnSpecs =
            	object.getColumnSpecs();

            List<ColumnSpec> newlist =
            	new ArrayList<ColumnSpec>();
            
            for (ColumnSpec columnSpec : columnSpecs)
            {
				// Entries are matched with the row's case sensitivity, so when comparison is
				// case-insensitive a spec whose name differs only in case is filtered too.
				if (DatabaseObject.find(columnSpec, source, this.isCaseSensitive()) == null)
				{
					newlist.add(columnSpec);
				}
			}
			
			List<ColumnPrivilege> columnPrivileges =
				object.getColumnPrivileges();

			List<ColumnPrivilege> newPrivileges =
				new ArrayList<ColumnPrivilege>();

			for (ColumnPrivilege columnPrivilege : columnPrivileges)
			{
				if (DatabaseObject.find(columnPrivilege, source, this.isCaseSensitive()) == null)
				{
					newPrivileges.add(columnPrivilege);
				}
			}
			
			// The filtered results are kept so that restoreFilteredLists can apply the same
			// contents again after other steps have changed the object's lists.
			this.dedupedColumnSpecs = newlist;
			this.dedupedColumnPrivileges = newPrivileges;

			// This overwrites the source object's own spec and privilege lists in place. Every
			// later step in generateSyncMessages therefore sees the filtered lists.
			ListUtils.replaceContents(columnSpecs, this.dedupedColumnSpecs);
			ListUtils.replaceContents(columnPrivileges, this.dedupedColumnPrivileges);
        }
    }

    /**
	 * Applies the filtered lists to the source object again.
	 * 
	 * @see #filterDependencyLists()
	 */
	final void restoreFilteredLists()
	{
		if (this.getBatch() != null)
		{
			BigQueryNames object =
				this.getSourceForSync();

			List<ColumnSpec> columnSpecs =
				object.getColumnSpecs();

			List<ColumnPrivilege> columnPrivileges =
	            object.getColumnPrivileges();

	        // This applies the filtered lists saved by filterDependencyLists, not the original
	        // ones. filterDependencyLists must have run first, or the saved lists are null.
	        ListUtils.replaceContents(columnSpecs, this.dedupedColumnSpecs);
	        ListUtils.replaceContents(columnPrivileges, this.dedupedColumnPrivileges);
		}
	}

    /**
     * Adds a message for each distinct required dbspace that does not exist.
     */
    final void generateRequiredObjectMessages()
    {
    	List<String> spaces = new ArrayList<String>();
    	
    	List<String> source =
    		this.getRequiredObjects();
    	
    	if (source != null)
    	{
    		spaces.addAll(source);
    	}
    	
        List<String> validatedSpaces =
        	new ArrayList<String>();

        // Ensure we have only unique source elements.
        //
        for (String space : spaces)
        {
        	// Only missing dbspaces are added to validatedSpaces, so a repeated dbspace that
        	// exists is looked up again but never reported. Each missing one is reported once.
        	if (!StringUtil.isBlank(space)
            	&& !validatedSpaces.contains(space))
            {
                if (!this.getSchemaMetadata().hasDbspace(space))
                {
                    validatedSpaces.add(space);
                }
            }
        }

        for (String space : validatedSpaces)
        {
        	this.addRuleMessage(
       			new NonExistentDbspaceMessage(space, this));
        }
    }

    final void generateIndexMessages()
    {
    	// Index messages are produced only while the synchronization is collecting.
    	if (!this.isCollecting())
    	{
    		return;
    	}
    	
    	List<IndexDefinition> required = this.getIndexDefinitions();
    	List<IndexDefinition> missing = new ArrayList<IndexDefinition>();
    	
    	if (required != null)
    	{
	    	for (IndexDefinition index : required)
	    	{
	    		// All missing indexes go into one message instead of one message per index.
	    		if (!this.getSchemaMetadata().hasIndex(index))
	    		{
	    			// Only indexes that the schema metadata does not have are kept.
	    			missing.add(index);
	    		}
	    	}
    	}
    	
    	if (!missing.isEmpty())
    	{
    		this.addRuleMessage(
				new MissingIndexMessage(missing, this));
    	}
    }
    
    final void generateDefaultMessages()
    {
    	// Platforms without type support get no missing-type messages.
    	if (!ListUtils.supportsTypes(this.getTargetPlatform()))
    	{
    		return;
    	}

        List<String> support = new ArrayList<String>();
    	
        HiveStorageOptions clause =
        	this.getDefaultClause();
      
        if (clause != null)
        {
        	// The default clause name is checked together with the required types, and blank names
        	// and duplicates are dropped below.
        	support.add(clause.name);
        }
       
        List<String> types = this.getRequiredTypes();
        
        if (types != null)
        {
        	support.addAll(types);
        }
        
        List<String> validatedTypes =
			new ArrayList<String>();
        
        // Ensure we have only unique source elements.
        //
        for (String type : support)
        {
            if (!StringUtil.isBlank(type)
                && !validatedTypes.contains(type))
            {
                if (!this.getSchemaMetadata().hasObject(type))
                {
                	// Only blank-free, not yet listed types that the metadata lacks are kept, so
                	// each missing type is reported once.
                	validatedTypes.add(type);
                }
            }
        }
        
        for (String type : validatedTypes)
        {
            this.addRuleMessage(
            	new MissingObjectMessage(type, this));
        }
    }

	/**
	 * Empty hook.
	 */
	final void generateDefaultPlaceholder()
	{
    }

	/**
	 * Adds a message listing the names of the required statistics.
	 */
	final void generateStatisticsMessages()
	{
		List<String> target =
			new ArrayList<String>();
	
		List<StatisticsObject> objects =
			this.getStatisticsObjects();
			
		if (objects != null)
		{
			for (StatisticsObject object : objects)
			{
				// Null entries are skipped. The names of all remaining statistics are listed
				// without checking whether they exist.
				if (object != null)
				{
					target.add(object.getName());
				}
			}
		}
		
		if (!target.isEmpty())
		{
			MissingDefinitionsMessage message =
				new MissingDefinitionsMessage(this, target, DefinitionCategory.Statistics);
			
			this.addRuleMessage(message);
		}
	}
	
	/**
	 * Empty hook.
	 */
	final void generateMssqlPlaceholder()
	{
	}

	/**
     * Adds a message if the source schema does not exist.
     */
    final void generateSchemaCheck()
    {
    	if (ListUtils.supportsSchemas(this.getTargetPlatform()))
    	{
    		String schema = this.getSourceSchemaName();
    		
    		// The check requires both schema-check and schema-sync to be enabled, a non-blank
    		// source schema, and a target platform with schema support.
    		if (this.getSynchronization().isSchemaCheckEnabled()
            	&&
            	this.getSynchronization().isSchemaSyncEnabled()
            	&&
            	StringUtil.isNotBlank(schema)
            	&& !this.getSchemaMetadata().hasSchema(schema))
            {
        		this.addRuleMessage(
    				new MissingSchemaMessage(this, schema));
            }
        }
    }
    
	/**
	 * Empty hook.
	 */
	final void generateSupplementaryPlaceholder()
	{
	}

	/**
	 * Adds a message for the distinct required schemas that do not exist.
	 */
	final void generateRequiredSchemaMessages()
	{
		List<String> result = this.getRequiredSchemas();
		List<String> spaces = new ArrayList<String>();
		
		if (result != null)
		{
			for (String space : result)
			{
				// The existence test runs before the duplicate test, and a missing schema is added
				// only once. All missing schemas are reported in a single message.
				if (StringUtil.isNotBlank(space)
                	&& !this.getSchemaMetadata().hasRequiredSchema(space)
                	&& !spaces.contains(space))
                {
                    spaces.add(space);
                }
			}
		}
		
		if (!spaces.isEmpty())
		{
			MissingSchemasMessage message =
				new MissingSchemasMessage(this, spaces);
			
			this.addRuleMessage(message);
		}
	}
	
    /**
     * Empty hook.
     */
    final void generateMssqlEndPlaceholder()
    {    	
    }

    /**
	 * 
	 * @see #getRuleMessages()
	 */
	final void generateMssqlFunctionMessages()
	{
		List<SecurityPolicy> policies = this.getSecurityPolicies();
		
		// A null or empty policy list, or an empty result, produces no message.
		if (policies != null && !policies.isEmpty())
		{
			List<String> messages =
				this.getSchemaMetadata().getMissingSchemas(
					this.getSourcePlatform(),
                	policies);
		
			if (messages != null && !messages.isEmpty())
			{
				MissingSchemasMessage message =
					new MissingSchemasMessage(this, messages);
			
				this.addRuleMessage(message);
			}
		}
	}

	/**
	 * 
	 */
	final void generateIQMessages()
	{
		List<SecurityPolicy> rules = this.getSecurityPolicies();
		
		if (rules != null)
		{
			boolean isEnterprise = true;

			for (SecurityPolicy rule : rules)
			{
				// The dbspace check is skipped as soon as one required rule is found while the
				// target version test holds. Otherwise every missing dbspace gets its own message.
				if (rule.required
                	&& this.getTargetPlatform().isVersionAtLeast(DatabaseDialect.AT_MOST, DatabaseDialect.BASE_VERSION))
                {
					isEnterprise = false;
					
					break;
				}
			}

			if (isEnterprise)
			{
				List<String> dbspaces = this.getSchemaMetadata().getMissingDbspaces(
					this.getSourcePlatform(), rules);
				
				// Every missing dbspace returned for the rules gets its own message.
				for (String space : dbspaces)
				{
                	this.addRuleMessage(
                    	new NonExistentDbspaceMessage(space, this));
                }
            }
        }
    }

    /**
     * @see #getRuleMessages()
     */
    final void generateDefaultObjectMessages()
    {
    	List<SecurityPolicy> rules = this.getSecurityPolicies();

    	if (rules != null)
    	{
			List<String> objects = this.getSchemaMetadata().getMissingObjects(
				this.getSourcePlatform(), rules);

			// Every missing object returned for the rules gets its own message.
			for (String object : objects)
			{
				this.addRuleMessage(
    				new MissingObjectMessage(object, this));
    		}
    	}
    }

    /**
     * @see #getRuleMessages()
     */
    final void generateSybaseMessages()
    {
    	List<SecurityPolicy> rules =
    		this.getSecurityPolicies();
    	
    	if (rules != null)
    	{
			List<String> objects =
    			this.getSchemaMetadata().getMissingAseObjects(
    				this.getSourcePlatform(),
    				rules);

			// Every missing ASE object returned for the rules gets its own message.
			for (String object : objects)
			{
				this.addRuleMessage(
               		new MissingAseObjectMessage(object, this));
			}
		}
	}

    /**
     * Empty hook.
     */
    final void generateSybaseEmpty()
    {
    }

    /**
     * Empty hook.
     */
    final void generateSybaseASEEmpty()
    {
    }
    
    /**
     * Adds an ownership change message when the owner of the source object
     * (MSSQL authorization or PostgreSQL owner) does not exist in the target.
     */
    final void generateOwnershipMessages()
    {    	
    	SchemaObjectInfo schemaData =
    		JdbcUtils.as(this.getSourceObject(), SchemaObjectInfo.class);
    	
    	if (schemaData != null)
    	{
    		String ownerKey = null;
    		ConstraintIssue changeType = null;
    		
    		// Only MSSQL and PostgreSQL set an owner key. On other platforms it stays null and no
    		// message is produced, so the null changeType is never used.
    		if (this.isMssql())
    		{
    			ownerKey = schemaData.authorization;
    			changeType = ConstraintIssue.Authorization;
    		}
    		else
    		if (this.isPostgreSQL())
    		{
    			ownerKey = schemaData.owner;
    			changeType = ConstraintIssue.OwnerTo;
    		}
    		
    		DatabaseObject target;
    		
    		// Added objects get no owner change
    		// 
    		if (!this.isAddedInDiff() && StringUtil.isNotBlank(ownerKey))
    		{
    			// An existing owner needs no change. The candidate lookup runs only when the owner
    			// is missing.
    			if (this.getSchemaMetadata().findOwner(ownerKey) == null)
    			{
					if ((target = this.getSchemaMetadata().findOwnerCandidate(ownerKey)) != null)
					{
						OwnershipChangeMessage message =
							new OwnershipChangeMessage(this, changeType, target);

						this.addRuleMessage(message);
					}
				}
            }
        }
    }

    /**
     * Empty hook.
     */
    final void generateEndChecks()
    {    	
    }

	/**
	 * On DB2 targets, adds a message listing the identifiers of the captured
	 * column specs that differ from the platform default.
	 * 
	 * @see #getRuleMessages()
	 */
	final void generateDB2Messages()
	{
		DatabaseDialect sourcePlatform = this.getSourcePlatform();
		DatabaseDialect targetPlatform = this.getTargetPlatform();
		
		// sourceColumnSpecs and targetColumnSpecs are filled only by captureDependencies in strict
		// mode and set back to null by restoreDependencies. Outside that window both are null and
		// no identifiers are collected.
		List<ColumnSpec> sourceColumnSpecs = this.sourceColumnSpecs;
		List<ColumnSpec> targetColumnSpecs = this.targetColumnSpecs;
		
		List<String> removedString = new ArrayList<String>();
		List<String> addedString = new ArrayList<String>();
		
		if (this.getTargetPlatform().isDB2())
		{
			if (sourceColumnSpecs != null && !sourceColumnSpecs.isEmpty())
			{
				for (ColumnSpec column : sourceColumnSpecs)
				{
					// Enabled specs whose identifier differs from the platform default are kept.
					if (column.enabled && !isSameIdentifier(column.identifier, sourcePlatform.getDefaultIdentifier()))
					{
						removedString.add(column.identifier);
					}
				}
			}
			
			if (targetColumnSpecs != null && !targetColumnSpecs.isEmpty())
			{
				for (ColumnSpec column : targetColumnSpecs)
				{
					if (column.enabled && !isSameIdentifier(column.identifier, targetPlatform.getDefaultIdentifier()))
					{
						addedString.add(column.identifier);
					}
				}
			}
			
			List<String> messages = null;
			
			// The message lists identifiers that appear on only one side. For example, removed [A,
			// B] and added [B, C] give [A, C]: B cancels out because it is on both sides. A
			// drop-only change reports only the removed side.
			if (this.isChanged())
			{
				if (this.isDropOnly())
				{
					messages = removedString;
				}
				else
				{
					messages = new ArrayList<String>(removedString);
					
					for (String added : addedString)
					{
						if (messages.contains(added))
						{
							messages.remove(added);
						}
						else
						{
							messages.add(added);
						}
					}
				}
			}
			else
			if (this.isDeletedInDiff())
			{
				messages = removedString;
			}
			
			if (messages != null && !messages.isEmpty())
			{
				// Sorting happens in place and can hit removedString itself, because the drop-only
				// and deleted branches reuse that list rather than copying it.
				ListUtils.sortList(messages);
						
				this.addRuleMessage(new Db2IdentifierMessage(this, messages));
			}
		}
	}

	/**
     * Empty hook.
     */
    final void generateEndPlaceholder()
    {    	
    }

	/**
	 * Compares two strings based on case sensitivity.
	 * 
	 * @param target
	 * @param source
	 * @return boolean
	 * @see #isSameIdentifier(String, String)
	 */
	public final boolean isEqual(final String target, final String source)
	{
		return ListUtils.isEqual(target, source, this.isCaseSensitive());
	}
	
	/**
	 * Compare two String identifiers, based on case sensitivity.
	 * @param target String
	 * @param source String
	 * @return boolean
	 */
	public final boolean isSameIdentifier(final String target, final String source)
	{
		return ListUtils.isSameIdentifier(target, source, this.isCaseSensitive());
	}
	
	/**
	 * @return boolean
	 */
	public final boolean isCaseSensitive()
	{
		return this.getSynchronization().isCaseSensitive();
	}
	
	public final boolean isScriptMode()
	{
		return this.getSynchronization().isScriptMode();
	}

	/**
     * @return boolean
     */
    public final boolean isPrintEnabled()
    {
    	return this.getSynchronization().isPrintEnabled();
    }

	/**
	 * @return boolean
	 */
	public final boolean isErrorHandling()
	{
		return this.getSynchronization().isErrorHandling();
	}
	
	/**
	 * @return boolean
	 */
	public final boolean isSchemaPrefixed()
	{
		return this.getSynchronization().isSchemaPrefixed();
	}
	
	/**
	 * Returns the formatted name of the object which this
	 * <code>SchemaSyncRow</code> represents.
	 * 
	 * @return <code>String</code> The formatted object name
	 */
	public String getFormattedObjectName()
	{
		return this.qualifyWithSchema(this.getEffectiveName());
	}

	/**
	 * @return String, formatted target name
	 */
	private String getTargetFormattedName()
	{
		return this.qualifyWithSchema(this.getTargetName());
	}

	/**
	 * Prefixes the args name with the change label when schema prefixing
	 * is enabled and the label is not blank.
	 *
	 * @param name
	 *            String (object) name
	 * @return String (possibly prefixed)
	 */
	private String qualifyWithSchema(final String name)
	{
		String action = this.getChangeLabel();

		// The prefix is the change label, not the schema. It is added only when schema prefixing
		// is enabled and the label is not blank. For example, label X and name T give "X.T".
		return this.isSchemaPrefixed()
			&& StringUtil.isNotBlank(action)
			? action + "." + name : name;
	}

	/**
	 * Surrounds the formatted text with line separators. Blank text is
	 * returned as it is.
	 *
	 * @param text
	 *            String input
	 * @return String
	 */
	public final String wrapWithLineSeparators(final String text)
	{
		String result = text;

		// Blank text is returned unchanged. Otherwise the platform-formatted comment is framed by
		// the synchronization's line separator on both sides.
		if (StringUtil.isNotBlank(text))
		{
			String lineSeparator =
				this.getSynchronization().getLineSeparator();

			result = lineSeparator
				+ ListUtils.formatComment(this.getTargetPlatform(), text)
				+ lineSeparator;
		}

		return result;
	}

	/**
	 * Returns the label of the object type for the target platform.
	 * 
	 * @return String
	 */
	public final String getObjectTypeLabel()
	{
		return ListUtils.getTypeLabel(this.getDescriptor(), this.getTargetPlatform());
	}

	/**
	 * Returns the label to be used for the "CREATE" comment.
	 * 
	 * @return String
	 */
	public String getCreateLabel()
	{
		return this.getObjectTypeLabel();
	}

	/**
	 * @return String
	 * @see #getCreateLabel()
	 */
	public final String getModifyLabel()
	{
		return this.getCreateLabel();
	}

	/**
	 * @return String
	 * @see #getObjectTypeLabel()
	 */
	public String getDropLabel()
	{
		return this.getObjectTypeLabel();
	}

	/**
	 * @return String
	 * @see #getCreateLabel()
	 */
	public final String getRebuildLabel()
	{
		return this.getCreateLabel();
	}
	
	/**
	 * 
	 * @return String
	 */
	protected final String getCreateComment()
	{
    	return MessageBundle.get("SchemaSyncRow.comment.create",
			"Create {0} {1}",
			this.getCreateLabel(),
			this.getFormattedObjectName());
	}

	/**
	 * @return String
	 */
	protected final String getAlterComment()
	{
		return MessageBundle.get("SchemaSyncRow.comment.alter",
			"Alter {0} {1}",
			this.getModifyLabel(),
			this.getFormattedObjectName());
	}

	/**
	 * @return String
	 */
	protected final String getDropComment()
	{
		return MessageBundle.get("SchemaSyncRow.comment.drop",
			"Drop {0} {1}",
			this.getDropLabel(),
			this.getTargetFormattedName());
	}

	/**
	 * @return String
	 */
	protected final String getRebuildComment()
	{
		return MessageBundle.get("SchemaSyncRow.comment.rebuild",
			"Rebuild {0} {1}",
			this.getRebuildLabel(),
			this.getFormattedObjectName());
	}
	
	private String composeStatement(String script, String comment, String prelude)
	{
		StringBuilder result = new StringBuilder();

		// The comment is emitted only in script mode. The prelude and the script are always
		// appended, and the prelude may be empty.
		result.append(this.isScriptMode() ?
				this.wrapWithLineSeparators(comment) : "")
				.append(prelude)
				.append(script);

		return result.toString();
	}

	private String appendSyncComment(String script, String footer)
	{
		StringBuilder result = new StringBuilder(script);

		// A blank footer adds nothing. Otherwise the footer follows the script after line
		// separator, statement separator, line separator.
		if (StringUtil.isNotBlank(footer))
		{
			result.append(this.getLineSeparator())
				.append(this.getStatementSeparator())
				.append(this.getLineSeparator())
				.append(footer);
		}

		return result.toString();
	}

	/**
	 * Adds the comment and prelude in front of the ALTER body and the
	 * error guard after it.
	 * 
	 * @param body
	 *            String
	 * @return String
	 */
	protected final String wrapAlterStatement(String body)
	{
		String result = body;

		// Blank bodies are returned as they are, with no comment, prelude or footer. The same rule
		// holds for the create, drop and rebuild wrappers.
		if (StringUtil.isNotBlank(body))
		{
			body = this.buildAlterStatement(body);

			result = this.appendAlterFooter(body);
		}

		return result;
	}

	/**
	 * @param body
	 *            String
	 * @return String
	 */
	protected final String buildAlterStatement(String body)
	{
		String alter = this.getAlterComment();

		return this.composeStatement(body, alter, this.getAlterPrelude(alter));
	}

	/**
	 * @param script
	 *            String
	 * @return String
	 */
	protected final String appendAlterFooter(String script)
	{
		return this.appendSyncComment(script, this.getAlterErrorGuard());
	}

	/**
	 * Adds the comment and prelude in front of the CREATE body and the
	 * error guard after it.
	 * 
	 * @param body
	 *            String
	 * @return String
	 */
	protected final String wrapCreateStatement(String body)
	{
		String result = body;

		if (StringUtil.isNotBlank(body))
		{
			body = this.buildCreateStatement(body);

			result = this.appendCreateFooter(body);
		}

		return result;
	}

	/**
	 * @param body
	 *            String
	 * @return String Statement script
	 */
	protected final String buildCreateStatement(String body)
	{
		String create = this.getCreateComment();

		return this.composeStatement(body, create, this.getCreatePrelude(create));
	}

	/**
	 * @param script
	 *            String
	 * @return String
	 */
	protected final String appendCreateFooter(String script)
	{
		String terminateStatement = this.getCreateErrorGuard();

		return this.appendSyncComment(script, terminateStatement);
	}

	/**
	 * Adds the comment and prelude in front of the DROP body and the
	 * error guard after it.
	 * 
	 * @param body
	 *            String
	 * @return String
	 */
	protected final String wrapDropStatement(String body)
	{
		String result = body;

		if (StringUtil.isNotBlank(body))
		{
			body = this.buildDropStatement(body);

			result = this.appendDropFooter(body);
		}

		return result;
	}

	/**
	 * @param body
	 *            String
	 * @return String, drop object statement
	 */
	protected String buildDropStatement(String body)
	{
		String drop = this.getDropComment();

		return this.composeStatement(body, drop, this.getDropPrelude(drop));
	}

	/**
	 * @param script
	 *            String
	 * @return String
	 */
	protected final String appendDropFooter(final String script)
	{
		String footer = this.getDropErrorGuard();

		return this.appendSyncComment(script, footer);
	}

	/**
	 * Adds the comment and prelude in front of the REBUILD body and the
	 * error guard after it.
	 * 
	 * @param body
	 *            String
	 * @return String
	 */
	protected final String wrapRebuildStatement(String body)
	{
		String result = body;

		if (StringUtil.isNotBlank(body))
		{
			body = this.buildRebuildStatement(body);

			result = this.appendRebuildFooter(body);
		}

		return result;
	}

	/**
	 * @param script
	 *            String
	 * @return String
	 */
	protected final String buildRebuildStatement(String script)
	{
		String rebuild = this.getRebuildComment();

		return this.composeStatement(script, rebuild, this.getRebuildPrelude(rebuild));
	}

	/**
	 * @param body
	 *            String
	 * @return String
	 */
	protected final String appendRebuildFooter(String body)
	{
		String terminator = this.getRebuildErrorGuard();

		return this.appendSyncComment(body, terminator);
	}

	/**
	 * @param buffer
	 *            The comment
	 * @return String containing a prefix statement, or empty string
	 */
	protected final String getAlterPrelude(String buffer)
	{
		return this.buildPrintStatement(buffer);
	}

	/**
	 * @param buffer
	 *            The comment
	 * @return String containing a prefix statement, or empty string
	 */
	protected final String getCreatePrelude(String buffer)
	{
		return this.buildPrintStatement(buffer);
	}

	/**
	 * @param buffer
	 *            The comment
	 * @return String containing a prefix statement, or empty string
	 */
	protected final String getDropPrelude(String buffer)
	{
		return this.buildPrintStatement(buffer);
	}

	/**
	 * @param buffer
	 *            The comment
	 * @return String containing a prefix statement, or empty string
	 */
	protected final String getRebuildPrelude(String buffer)
	{
		return this.buildPrintStatement(buffer);
	}

	/**
	 * @return String containing a suffix statement, or empty string
	 */
	protected final String getAlterErrorGuard()
	{
		return this.buildErrorGuard();
	}

	/**
	 * @return String containing a suffix statement, or empty string
	 */
	protected final String getCreateErrorGuard()
	{
		return this.buildErrorGuard();
	}

	/**
	 * @return String containing a suffix statement, or empty string
	 */
	protected final String getDropErrorGuard()
	{
		return this.buildErrorGuard();
	}

	/**
	 * @return String containing a suffix statement, or empty string
	 */
	protected final String getRebuildErrorGuard()
	{
		return this.buildErrorGuard();
	}

	/**
	 * @return String containing a suffix statement, or empty string
	 */
	protected final String getDefaultErrorGuard()
	{
		return this.buildErrorGuard();
	}

	/**
	 * Builds a PRINT statement for the args text: on MSSQL and Sybase ASE
	 * when printing is enabled, on Oracle and PostgreSQL only in demo mode.
	 * 
	 * @return String (may be empty)
	 */
	protected final String buildPrintStatement(String format)
	{
		String result = "";
		
		// MSSQL and Sybase ASE print only when printing is enabled. Oracle and PostgreSQL print
		// only in demo mode with printing enabled. Every other platform gets an empty string.
		if (this.isMssql() || this.isSybaseASE())
		{
			if (this.isPrintEnabled())
			{
				String statement = new StringBuilder(
					"PRINT N'").append(String.valueOf(format).replace("'", "''")).append("'").toString();
				
				// The PRINT statement is followed by line separator, statement separator, line
				// separator, so it stands as its own batch in front of the script.
				result = this.appendStatement(statement, null).toString();
			}
		}
		else
		if (this.isOracle() || this.isPostgreSQL())
		{
			if (ListUtils.isDemoMode() && this.isPrintEnabled())
			{
				String statement = 
					new StringBuilder("DEMO PRINT N'").append(String.valueOf(format).replace("'", "''")).append("'").toString();

				result = this.appendStatement(statement, (StringBuilder) null).toString();
			}
		}
		
		return result;
	}
	
	/**
	 * Builds the "IF @@ERROR <> 0 SET NOEXEC ON" statement on MSSQL when
	 * error handling is enabled; on Oracle and PostgreSQL only in demo mode.
	 * 
	 * @return String (may be empty)
	 */
	protected final String buildErrorGuard()
	{
		String result = "";
	
		// MSSQL gets the guard only when error handling is enabled. Oracle and PostgreSQL get it
		// only in demo mode. Every other platform gets an empty string.
		if (this.isMssql())
		{
			if (this.isErrorHandling())
			{
				result = "IF @@ERROR <> 0 SET NOEXEC ON";
			}
		}
		else
		if (this.isOracle() || this.isPostgreSQL())
		{
			if (ListUtils.isDemoMode() && this.isErrorHandling())
			{
				boolean isCommentedOut = true;

				if (isCommentedOut)
				{
					result = "DEMO IF @@ERROR <> 0 SET NOEXEC ON";
				}
				else
				{
					String block1 = "DEMO TRANSACTION DDL - 1";
					String block2 = "DEMO TRANSACTION DDL - 2";
					String block3 = "DEMO IF @@ERROR <> 0 SET NOEXEC ON";

					StringBuilder builder =
						this.newStatementBuilder(block1);

					this.appendStatement(block2, builder);
					this.appendStatementOptionally(block3, builder, false);

					result = builder.toString();
				}
			}
		}

		return result;
	}

	/**
	 * 
	 * @param statement
	 * @return StringBuilder
	 */
	protected final StringBuilder newStatementBuilder(String statement)
	{
		return this.appendStatement(statement, (StringBuilder) null);
	}

	/**
	 * Appends the statement followed by a statement separator.
	 * 
	 * @param statement
	 *            The statement
	 * @param result
	 *            <code>StringBuilder</code> to append to, or null
	 * @return StringBuilder
	 */
	protected final StringBuilder appendStatement(String statement, StringBuilder result)
	{
		return this.appendStatementOptionally(statement, result, true);
	}

	/**
	 * 
	 * @param text
	 * @param result
	 * @param lineSeparatorFooter
	 * @return StringBuilder
	 */
	protected final StringBuilder appendStatementOptionally(String text, StringBuilder result, boolean lineSeparatorFooter)
	{
		// A null builder is replaced by a new one, so callers can start a chain with null.
		if (result == null)
		{
			result = new StringBuilder();
		}
		
		// Blank text appends nothing, not even the separators.
		if (StringUtil.isNotBlank(text))
		{
			result.append(text);

			if (lineSeparatorFooter)
			{
				result.append(this.getLineSeparator())
					  .append(this.getStatementSeparator())
					  .append(this.getLineSeparator());
			}
		}
		
		return result;
	}

	/**
	 * @return boolean
	 */
	public final boolean isDB2()
	{
		return this.getSynchronization().isDB2();
	}
	
	/**
     * @return boolean
     */
    public final boolean isMssql()
	{
    	return this.getSynchronization().isMssql();
	}

	/**
	 * @return boolean
	 */
	public final boolean isMySQL()
	{
		return this.getSynchronization().isMySQL();
	}
	
	/**
     * @return boolean
     */
    public final boolean isOracle()
	{
    	return this.getSynchronization().isOracle();
	}

	/**
     * @return boolean
     */
    public final boolean isPostgreSQL()
	{
    	return this.getSynchronization().isPostgreSQL();
	}
	
	/**
	 *
	 * @return boolean
	 */
	public final boolean isSybaseASE()
	{
		return this.getSynchronization().isSybaseASE();
	}

	/**
	 * 
	 * @return boolean
	 */
	public final boolean isSybaseIQ()
	{
		return this.getSynchronization().isSybaseIQ();
	}
	
	/**
	 * In strict mode, captures the column specs and privileges of the source
	 * and target objects and adapts the objects to their platforms.
	 * 
	 * @see #restoreDependencies()
	 */
	protected final void captureDependencies()
	{
		if (this.isStrictMode())
		{
			BigQueryNames sObject =
				this.getSourceObject();
			
			// Copies are taken before adaptToPlatform changes the objects below, so
			// restoreDependencies can put back the unadapted specs and privileges. Reordering
			// these lines would save the adapted state instead.
			this.sourceColumnSpecs = ListUtils.copyColumnSpecs(sObject);
			this.sourceColumnPrivileges = ListUtils.copyColumnPrivileges(sObject);
			
			BigQueryNames tObject =
				this.getTargetObject();
			
			this.targetColumnSpecs = ListUtils.copyColumnSpecs(tObject);
			this.targetColumnPrivileges = ListUtils.copyColumnPrivileges(tObject);
	
			ListUtils.adaptToPlatform(this.getSourcePlatform(), sObject);
			ListUtils.adaptToPlatform(this.getTargetPlatform(), tObject);
			
			// This runs after the target has been adapted to its platform, so DB2 defaults are
			// applied to the adapted object.
			this.captureDb2Dependency(
				this.getTargetPlatform(), tObject);
		}
	}

	/**
	 * Restores the lists captured by {@link #captureDependencies()}.
	 * 
	 * @see #captureDependencies()
	 */
	protected final void restoreDependencies()
	{
		// Put back the lists captured by captureDependencies and then clear them. Call this only
		// after prepareForSync in the same strict mode; otherwise null lists are set on the
		// objects.
		if (this.isStrictMode())
		{
			BigQueryNames source =
				this.getSourceObject();

			if (source != null)
			{
				source.setColumnSpecs(this.sourceColumnSpecs);
				source.setColumnPrivileges(this.sourceColumnPrivileges);
			}
			
			BigQueryNames target =
				this.getTargetObject();
			
			if (target != null)
			{
				target.setColumnSpecs(this.targetColumnSpecs);
				target.setColumnPrivileges(this.targetColumnPrivileges);
			}
			
			this.sourceColumnSpecs =
				null;
			
			this.sourceColumnPrivileges =
				null;
			
			this.targetColumnSpecs =
				null;
			
			this.targetColumnPrivileges =
				null;
		}
	}
	
	protected final void captureDb2Dependency(DatabaseDialect providerhook, BigQueryNames object)
	{
		// Only for DB2 platforms
		//
		if (providerhook != null && object != null && providerhook.isDB2())
		{
			// applyDefaults acts only on non-null DB2 dialects and objects, which is why the null
			// checks come first.
			ListUtils.applyDefaults(providerhook, object, 0,
				providerhook.getDefaultIdentifier(), this.createSyncContext());
		}
	}
	
	/**
	 * Creates a new <code>SyncContext</code> instance.
	 * 
	 * @return SyncContext
	 */
	public final SyncContext createSyncContext()
	{
		return new SyncContext(
			this, false);
	}

	/**
	 * Creates a new deep <code>SyncContext</code> instance.
	 * 
	 * @return SyncContext
	 */
	public final SyncContext createSyncContextDeep()
	{
		return new SyncContext(
			this, true);
	}

	/**
	 * Trims a string and adds a trailing dot; blank input gives an empty string.
	 * 
	 * @return String with a trailing dot, or empty string
	 */
	static String withTrailingDot(final String text)
	{
		// Surrounding whitespace is trimmed before the dot is added. For example, "  s " gives
		// "s.", and a null or blank input gives "".
		return StringUtil.isBlank(text) ? "" : text.trim() + ".";
	}
}
