/*
 * Builds the property sheet for a Hive table's storage settings and moves values between it and a
 * HiveStorageOptions object. Properties are grouped into storage, clustering, row format, SerDe,
 * file format and storage handler categories. The constructor picks the allowed storage formats,
 * the Stored As choices and the starting editability. These depend on whether the dialect is
 * restricted Hive or a HIVECI server, and on driver and database versions. loadOptions fills the
 * properties and reworks editability from the saved row format and the panel mode, storeOptions
 * writes them back, and hasChanges compares two option objects field by field.
 */
package fuck;

import com.common.StringUtil;

import java.sql.Connection;

public final class HiveStoragePanel extends PropertyPanelBase {
	TextProperty inputFormat;

	TextProperty outputFormat;

	TextProperty serdeName;

	TextProperty serdeProperties;

	ComboProperty storedAs;

	TextProperty nullDefinition;

	TextProperty fieldsTerminator;

	TextProperty escapeCharacter;

	TextProperty linesTerminator;

	ComboProperty storedFormat;

	private BooleanProperty externalTable;

	private TextProperty tableProperties;

	TextProperty storedBy;

	TextProperty clusteredBy;

	TextProperty sortedBy;

	TextProperty numberOfBuckets;

	private TextProperty collectionTerminator;

	private TextProperty mapKeyTerminator;

	private TextProperty storageLocation;

	/**
	 * Dialect given to the constructor. setEditable and loadOptions consult it again to check
	 * whether the server is restricted Hive or HIVECI.
	 */
	private DatabaseDialect connectionInfo;

	/**
	 * Panel mode, 1 by default and replaced on every loadOptions call. setEditable keeps the
	 * storage format and External properties editable only in modes 1 and 2, and loadOptions
	 * reopens format-specific properties only in mode 2.
	 */
	int mode = 1;

	/**
	 * Set to true by loadOptions when mode 3 or a restricted/HIVECI server locks the clustering,
	 * collection and map key properties.
	 */
	boolean clusteringLocked = false;

	public HiveStoragePanel(final DatabaseDialect dbi,
			final Connection connection, final int nMode) {
		super(nMode);

		connectionInfo = dbi;
		String storageCategory = Categories.hiveStorage;
		String clusterCategory = Categories.hiveClustering;
		String rowFormatCategory = Categories.hiveRowFormat;
		String serdeCategory = Categories.hiveSerde;
		String fileFormatCategory = Categories.hiveFileFormat;
		String handlerCategory = Categories.hiveStorageHandler;
		String rowFormatDelimited = "Row Format Delimited";
		String rowFormatSerde = "Row Format SerDe";
		String storageHandler = "Storage Handler";
		String textFile = "TEXTFILE";
		String rcFile = "RCFILE";
		String sequenceFile = "SEQUENCEFILE";
		String parquet = "PARQUET";
		String orc = "ORC";
		String avro = "AVRO";
		String[] storageChoices = null;

		// Restricted or HIVECI servers are offered only the delimited row format, so SerDe and
		// Storage Handler cannot be chosen there.
		if (dbi.isRestrictedHive() || dbi.getServerType().equals("HIVECI")) {
			storageChoices = new String[] { rowFormatDelimited };
		} else {
			storageChoices = new String[] { rowFormatDelimited, rowFormatSerde, storageHandler };
		}

		storedFormat = new ComboProperty(
				storageCategory,
				Messages.get("HiveStoragePanel.label.StorageFormat",
						"Storage Format"),
				Messages.get("HiveStoragePanel.descp.StorageFormat",
						"Sets the storage format.  Default is {0}.", rowFormatDelimited),
				storageChoices);
		// Row Format Delimited is the starting choice; loadOptions replaces it only when the saved
		// row format is non-empty.
		storedFormat.set(rowFormatDelimited);
		list.add(storedFormat);

		tableProperties = new TextProperty(
				storageCategory,
				Messages.get("HiveStoragePanel.label.tableProps",
						"Table Properties"),
				Messages.get("HiveStoragePanel.descp.tableProps",
						"Specifies the table properties."));

		list.add(tableProperties);

		externalTable = new BooleanProperty(
				storageCategory,
				Messages.get("HiveStoragePanel.label.external", "External"),
				Messages.get(
						"HiveStoragePanel.descp.external",
						"When you create an EXTERNAL table, Hive does not use the default location for this table. You'll have to specify the HDFS path for the location."));
		externalTable.set(false);
		list.add(externalTable);

		storageLocation = new TextProperty(
				storageCategory,
				Messages.get("HiveStoragePanel.label.location", "Storage Location"),
				Messages.get("HiveStoragePanel.descp.location",
						"Specifies the HDFS path to use for the storage location."));
		storageLocation.setEditable(true);
		list.add(storageLocation);

		clusteredBy = new TextProperty(
				clusterCategory,
				Messages.get("HiveStoragePanel.label.clusteredBy", "Clustered By"),
				Messages.get("HiveStoragePanel.descp.clusteredBy",
						"Specifies the columns to cluster by separated by a comma."));
		// Clustering columns are editable only on unrestricted servers. The sorted-by and bucket
		// count properties below start locked on every server.
		if (dbi.isRestrictedHive() || dbi.getServerType().equals("HIVECI")) {
			clusteredBy.setEditable(false);
		} else {
			clusteredBy.setEditable(true);
		}
		list.add(clusteredBy);

		sortedBy = new TextProperty(
				clusterCategory,
				Messages.get("HiveStoragePanel.label.sortedBy", "Sorted By"),
				Messages.get("HiveStoragePanel.descp.sortedBy",
						"Specifies the columns to sort the bucket by separated by a comma."));
		sortedBy.setEditable(false);
		list.add(sortedBy);

		numberOfBuckets = new TextProperty(
				clusterCategory,
				Messages.get("HiveStoragePanel.label.numOfBuckets",
						"Number of Buckets"),
				Messages.get("HiveStoragePanel.descp.numOfBuckets",
						"Specifies the number of Buckets(Clusters) to use."));
		numberOfBuckets.setEditable(false);
		list.add(numberOfBuckets);

		fieldsTerminator = new TextProperty(
				rowFormatCategory,
				Messages.get("HiveStoragePanel.label.fieldTerminator",
						"Fields Terminated By"),
				Messages.get("HiveStoragePanel.descp.fieldTerminator",
						"Specifies the Fields terminator."));
		list.add(fieldsTerminator);

		collectionTerminator = new TextProperty(
				rowFormatCategory,
				Messages.get("HiveStoragePanel.label.collectionTerminator",
						"Collection Items Terminated By"),
				Messages.get("HiveStoragePanel.descp.collectionTerminator",
						"Specifies the Collection Items terminator."));
		// The collection and map key terminators and the NULL definition all follow the same rule:
		// locked on restricted/HIVECI servers, editable elsewhere.
		if (dbi.isRestrictedHive() || dbi.getServerType().equals("HIVECI")) {
			collectionTerminator.setEditable(false);
		} else {
			collectionTerminator.setEditable(true);
		}
		list.add(collectionTerminator);

		mapKeyTerminator = new TextProperty(
				rowFormatCategory,
				Messages.get("HiveStoragePanel.label.keyTerminator",
						"Map Keys Terminated By"),
				Messages.get("HiveStoragePanel.descp.keyTerminator",
						"Specifies the Map Keys terminator."));
		if (dbi.isRestrictedHive() || dbi.getServerType().equals("HIVECI")) {
			mapKeyTerminator.setEditable(false);
		} else {
			mapKeyTerminator.setEditable(true);
		}
		list.add(mapKeyTerminator);

		linesTerminator = new TextProperty(
				rowFormatCategory,
				Messages.get("HiveStoragePanel.label.lineTerminator",
						"Lines Terminated By"),
				Messages.get("HiveStoragePanel.descp.lineTerminator",
						"Specifies the Lines terminator."));
		list.add(linesTerminator);

		nullDefinition = new TextProperty(
				rowFormatCategory,
				Messages.get("HiveStoragePanel.label.nullDefinedAs",
						"NULL Defined As"),
				Messages.get("HiveStoragePanel.descp.nullDefinedAs",
						"Specifies a custom null format."));

		if (dbi.isRestrictedHive() || dbi.getServerType().equals("HIVECI")) {
			nullDefinition.setEditable(false);
		} else {
			nullDefinition.setEditable(true);
		}
		list.add(nullDefinition);

		escapeCharacter = new TextProperty(
				rowFormatCategory,
				Messages.get("HiveStoragePanel.label.escapeBy", "Escape Delimiter"),
				Messages.get("HiveStoragePanel.descp.escapeBy",
						"Specifies the escape by character."));
		// Unlike the neighbouring terminators, this property starts editable on restricted/HIVECI
		// servers and locked on all others. On unrestricted servers, loadOptions later ties it to
		// whether a fields terminator is saved.
		if (dbi.isRestrictedHive() || dbi.getServerType().equals("HIVECI")) {
			escapeCharacter.setEditable(true);
		} else {
			escapeCharacter.setEditable(false);
		}
		list.add(escapeCharacter);

		serdeName = new TextProperty(
				serdeCategory,
				Messages.get("HiveStoragePanel.label.serdeName", "SerDe Name"),
				Messages.get("HiveStoragePanel.descp.serdeName",
						"Specifies the SerDe class name."));
		serdeName.setEditable(false);
		list.add(serdeName);

		serdeProperties = new TextProperty(
				serdeCategory,
				Messages.get("HiveStoragePanel.label.serdeProps", "SerDe Properties"),
				Messages.get("HiveStoragePanel.descp.serdeProps",
						"Specifies the SerDe properties."));
		serdeProperties.setEditable(false);
		list.add(serdeProperties);

		String[] storedAsChoices = null;

		// Chooses the Stored As file formats from the server restriction and the version. Because
		// && binds tighter than ||, the version test passes when either the driver or the database
		// is 0.13 or later. For example, driver 0.12 with database 0.13 passes, while 0.12 with
		// 0.12 does not. Restricted servers never get ORC, and newer versions add AVRO and
		// PARQUET.
		if (dbi.isRestrictedHive() || dbi.getServerType().equals("HIVECI")) {
			if (dbi.getDriverMajorVersion() > 0
					|| dbi.getDriverMajorVersion() == 0
					&& dbi.getDriverMinorVersion() >= 13
					|| dbi.getDatabaseMajorVersion() > 0
					|| dbi.getDatabaseMajorVersion() == 0 && dbi.getDatabaseMinorVersion() >= 13) {
				storedAsChoices = new String[] { textFile, sequenceFile,
						rcFile, avro, parquet };
			} else {
				storedAsChoices = new String[] { textFile, sequenceFile, rcFile };
			}

		} else {
			if (dbi.getDriverMajorVersion() > 0
					|| dbi.getDriverMajorVersion() == 0
					&& dbi.getDriverMinorVersion() >= 13
					|| dbi.getDatabaseMajorVersion() > 0
					|| dbi.getDatabaseMajorVersion() == 0 && dbi.getDatabaseMinorVersion() >= 13) {
				storedAsChoices = new String[] { textFile, sequenceFile,
						rcFile, parquet, avro, orc };
			} else {
				storedAsChoices = new String[] { textFile, sequenceFile, rcFile,
						orc };
			}

		}

		storedAs = new ComboProperty(
				fileFormatCategory,
				Messages.get("HiveStoragePanel.label.storedAs", "Stored As"),
				Messages.get("HiveStoragePanel.descp.storedAs",
						"Specifies the Stored As File Format. Default is {0}.",
						textFile), storedAsChoices);
		// TEXTFILE is the default and stays in place unless loadOptions receives a non-empty
		// storedAs.
		storedAs.set(textFile);
		list.add(storedAs);

		inputFormat = new TextProperty(
				fileFormatCategory,
				Messages.get("HiveStoragePanel.label.inputFormat", "Input Format"),
				Messages.get("HiveStoragePanel.descp.inputFormat",
						"Specifies the input format class name."));
		inputFormat.setEditable(false);
		list.add(inputFormat);

		outputFormat = new TextProperty(
				fileFormatCategory,
				Messages.get("HiveStoragePanel.label.outputFormat", "Output Format"),
				Messages.get("HiveStoragePanel.descp.outputFormat",
						"Specifies the output format class name."));
		outputFormat.setEditable(false);
		list.add(outputFormat);

		storedBy = new TextProperty(
				handlerCategory,
				Messages.get("HiveStoragePanel.label.storedBy", "Stored By"),
				Messages.get("HiveStoragePanel.descp.storedBy",
						"Specifies the Storage Handler class name."));
		storedBy.setEditable(false);
		list.add(storedBy);

		refreshEditable();

		// Listeners are attached only after every property exists and has its default, so the
		// constructor's own set calls reach none of them.
		externalTable.addPropertyChangeListener(new ExternalListener(this));
		storedFormat.addPropertyChangeListener(new FormatListener(this, dbi));
		storedAs.addPropertyChangeListener(new StoredAsListener(this));
		clusteredBy.addPropertyChangeListener(new ClusterListener(this));
		fieldsTerminator.addPropertyChangeListener(new TerminatorListener(this,
				dbi));

	}

	/**
	 * Only ever widens editability. When editable is true, it enables table properties and,
	 * depending on the storage format, the SerDe name (SerDe only) and SerDe properties (SerDe,
	 * Storage Handler, or Delimited on a restricted/HIVECI server). When editable is false, that
	 * branch disables nothing. The mode check after it runs in both cases.
	 */
	@Override
	public void setEditable(boolean editable) {
		if (editable) {

			tableProperties.setEditable(true);

			if (storedFormat.get().equals("Row Format SerDe")) {
				serdeName.setEditable(true);
			}

			if (storedFormat.get().equals("Row Format SerDe")
					|| storedFormat.get().equals("Storage Handler")) {
				serdeProperties.setEditable(true);
			}

			if ((connectionInfo.isRestrictedHive() || connectionInfo.getServerType()
					.equals("HIVECI"))
					&& storedFormat.getValueString().equals("Row Format Delimited")) {
				serdeProperties.setEditable(true);
			}

		}

		// Modes other than 1 and 2, such as 3, lock the storage format and External choices
		// regardless of the editable argument.
		if (mode == 1 || mode == 2) {
		} else {
			storedFormat.setEditable(false);
			externalTable.setEditable(false);
		}

	}

	/**
	 * Copies saved options into the properties and decides which ones can be edited. mode is
	 * stored first, so a null options object or mode 1 still updates mode before the early return.
	 * In that case all values and editability are left as they were.
	 */
	@Override
	public void loadOptions(final BigQueryNames bigQueryIdentifier,
			final HiveStorageOptions hiveStorageOptions, final int nMode) {
		mode = nMode;
		if (hiveStorageOptions == null || nMode == 1) {
			return;
		}

		// Mode 3 or a restricted/HIVECI server locks clustering and the collection and map key
		// terminators. Otherwise, sorted-by and bucket count open only when a clustering column
		// list is saved, and the escape character opens only when a fields terminator is saved.
		// For example, clusteredBy "id" opens both, while an empty string keeps both locked.
		if (mode == 3 || connectionInfo.isRestrictedHive() || connectionInfo.getServerType().equals("HIVECI")) {
			clusteringLocked = true;
			clusteredBy.setEditable(false);
			sortedBy.setEditable(false);
			numberOfBuckets.setEditable(false);
			collectionTerminator.setEditable(false);
			mapKeyTerminator.setEditable(false);
		} else {
			clusteredBy.setEditable(true);
			if (StringUtil.isNotEmpty(hiveStorageOptions.clusteredBy)) {
				sortedBy.setEditable(true);
				numberOfBuckets.setEditable(true);
			} else {
				sortedBy.setEditable(false);
				numberOfBuckets.setEditable(false);
			}

			collectionTerminator.setEditable(true);
			mapKeyTerminator.setEditable(true);

			if (StringUtil.isNotEmpty(hiveStorageOptions.fieldsTerminator)) {
				escapeCharacter.setEditable(true);
			} else {
				escapeCharacter.setEditable(false);
			}

		}

		// The storage format is set before the checks below because they read its value back.
		// Every format-specific property is locked first, then mode 2 reopens only those the
		// chosen format uses. For example, Row Format SerDe reopens SerDe name, SerDe properties
		// and Stored As, while the fields and lines terminators stay locked. In other modes they
		// all stay locked.
		if (!StringUtil.isEmpty(hiveStorageOptions.rowFormat)) {

			storedFormat.set(hiveStorageOptions.rowFormat);

			fieldsTerminator.setEditable(false);
			linesTerminator.setEditable(false);
			nullDefinition.setEditable(false);
			serdeName.setEditable(false);
			serdeProperties.setEditable(false);
			storedAs.setEditable(false);
			storedBy.setEditable(false);
			if (mode == 2) {
				if (storedFormat.getValueString().equals("Row Format Delimited")) {
					fieldsTerminator.setEditable(true);
					linesTerminator.setEditable(true);
					storedAs.setEditable(true);
					if (connectionInfo.isRestrictedHive()
							|| connectionInfo.getServerType().equals("HIVECI")) {
						serdeProperties.setEditable(true);
					}
				} else if (storedFormat.getValueString().equals("Row Format SerDe")) {
					serdeName.setEditable(true);
					serdeProperties.setEditable(true);
					storedAs.setEditable(true);
				} else if (storedFormat.getValueString().equals("Storage Handler")) {
					serdeProperties.setEditable(true);
					storedBy.setEditable(true);
				}
			}

		}

		// Values are copied only after editability is settled. Each property takes the saved value
		// even when it is null or empty.
		storageLocation.set(hiveStorageOptions.location);
		tableProperties.set(hiveStorageOptions.tableProperties);
		externalTable.set(hiveStorageOptions.external);
		fieldsTerminator.set(hiveStorageOptions.fieldsTerminator);
		collectionTerminator.set(hiveStorageOptions.collectionItemsTerminator);
		mapKeyTerminator.set(hiveStorageOptions.mapKeysTerminator);
		linesTerminator.set(hiveStorageOptions.linesTerminator);
		nullDefinition.set(hiveStorageOptions.nullDefinedAs);
		escapeCharacter.set(hiveStorageOptions.escapeCharacter);
		serdeName.set(hiveStorageOptions.serde);
		serdeProperties.set(hiveStorageOptions.serdeProperties);
		// An empty saved value leaves the current choice in place instead of clearing it.
		if (!StringUtil.isEmpty(hiveStorageOptions.storedAs)) {
			storedAs.set(hiveStorageOptions.storedAs);
		}
		inputFormat.set(hiveStorageOptions.inputFormat);
		outputFormat.set(hiveStorageOptions.outputFormat);
		storedBy.set(hiveStorageOptions.storageHandler);
		clusteredBy.set(hiveStorageOptions.clusteredBy);
		sortedBy.set(hiveStorageOptions.sortedBy);
		numberOfBuckets.set(hiveStorageOptions.numBuckets);
	}

	/**
	 * Writes every property back into the options object, the reverse of loadOptions, and stops
	 * editing before any value is read. The External value is unboxed, so that property must hold
	 * a non-null Boolean. resetOptions is called only after all nineteen fields are written.
	 */
	@Override
	public void storeOptions(final BigQueryNames bigQueryIdentifier,
			final HiveStorageOptions hiveStorageOptions) {
		stopEditing();
		hiveStorageOptions.rowFormat = storedFormat.get();
		hiveStorageOptions.location = storageLocation.get();
		hiveStorageOptions.tableProperties = tableProperties.get();
		hiveStorageOptions.external = externalTable.get().booleanValue();
		hiveStorageOptions.fieldsTerminator = fieldsTerminator.get();
		hiveStorageOptions.collectionItemsTerminator = collectionTerminator.get();
		hiveStorageOptions.mapKeysTerminator = mapKeyTerminator.get();
		hiveStorageOptions.linesTerminator = linesTerminator.get();
		hiveStorageOptions.nullDefinedAs = nullDefinition.get();
		hiveStorageOptions.escapeCharacter = escapeCharacter.get();
		hiveStorageOptions.serde = serdeName.get();
		hiveStorageOptions.serdeProperties = serdeProperties.get();
		hiveStorageOptions.storedAs = storedAs.get();
		hiveStorageOptions.inputFormat = inputFormat.get();
		hiveStorageOptions.outputFormat = outputFormat.get();
		hiveStorageOptions.storageHandler = storedBy.get();
		hiveStorageOptions.clusteredBy = clusteredBy.get();
		hiveStorageOptions.sortedBy = sortedBy.get();
		hiveStorageOptions.numBuckets = numberOfBuckets.get();
		hiveStorageOptions.resetOptions();
	}

	/**
	 * Returns false when either options object is null, so a missing side never counts as a
	 * change. Otherwise it compares the same nineteen fields that storeOptions writes and stops at
	 * the first difference. external is compared as a boolean and the rest through differs.
	 */
	@Override
	public boolean hasChanges(final BigQueryNames originalBigQueryIdentifier,
			final BigQueryNames bigQueryIdentifier,
			final HiveStorageOptions originalHiveStorageOptions,
			final HiveStorageOptions hiveStorageOptions) {
		if (originalHiveStorageOptions == null || hiveStorageOptions == null) {
			return false;
		}

		return differs(originalHiveStorageOptions.rowFormat,
				hiveStorageOptions.rowFormat)
				|| differs(originalHiveStorageOptions.location,
						hiveStorageOptions.location)
				|| differs(originalHiveStorageOptions.tableProperties,
						hiveStorageOptions.tableProperties)
				|| originalHiveStorageOptions.external != hiveStorageOptions.external
				|| differs(originalHiveStorageOptions.fieldsTerminator,
						hiveStorageOptions.fieldsTerminator)
				|| differs(originalHiveStorageOptions.collectionItemsTerminator,
						hiveStorageOptions.collectionItemsTerminator)
				|| differs(originalHiveStorageOptions.mapKeysTerminator,
						hiveStorageOptions.mapKeysTerminator)
				|| differs(originalHiveStorageOptions.linesTerminator,
						hiveStorageOptions.linesTerminator)
				|| differs(originalHiveStorageOptions.nullDefinedAs,
						hiveStorageOptions.nullDefinedAs)
				|| differs(originalHiveStorageOptions.escapeCharacter,
						hiveStorageOptions.escapeCharacter)
				|| differs(originalHiveStorageOptions.serde,
						hiveStorageOptions.serde)
				||

				differs(originalHiveStorageOptions.serdeProperties,
						hiveStorageOptions.serdeProperties)
				|| differs(originalHiveStorageOptions.storedAs,
						hiveStorageOptions.storedAs)
				|| differs(originalHiveStorageOptions.inputFormat,
						hiveStorageOptions.inputFormat)
				|| differs(originalHiveStorageOptions.outputFormat,
						hiveStorageOptions.outputFormat)
				|| differs(originalHiveStorageOptions.storageHandler,
						hiveStorageOptions.storageHandler)
				|| differs(originalHiveStorageOptions.clusteredBy,
						hiveStorageOptions.clusteredBy)
				|| differs(originalHiveStorageOptions.sortedBy,
						hiveStorageOptions.sortedBy)
				||

				differs(originalHiveStorageOptions.numBuckets,
						hiveStorageOptions.numBuckets);
	}

	/**
	 * Null-safe inequality: two nulls are equal, one null differs, and otherwise String.equals
	 * decides. Null and an empty string count as different, so differs(null, "") is true.
	 */
	private boolean differs(final String s1, final String s2) {
		if ((s1 == null) && (s2 == null)) {
			return false;
		}

		if ((s1 == null) || (s2 == null)) {
			return true;
		}

		return (!s1.equals(s2));
	}

	/**
	 * Returns its argument unchanged; this panel builds no model of its own.
	 */
	@Override
	public ModelSource copyModel(final ModelSource hiveBaseTableModel) {
		return hiveBaseTableModel;
	}
}
