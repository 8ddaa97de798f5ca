/*
 * Generates sample DML text for a described table, choosing the statement shape from
 * DatabaseDialect predicates: INSERT forms, UPDATE and DELETE prefixes, a JSON object template,
 * and MongoDB shell update and remove calls. Fields arrive as one flat ordered list in which
 * dotted names are members of nested structures, and each child group is expected to follow its
 * parent entry directly. The nested builders walk that list recursively and fill every slot with a
 * sample value from ColumnInfo. Callers pass the line separator ln and the quote strings dq and
 * sq; an ln of a single space gives compact output with no indentation.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import com.common.StringUtil;
import fuck.ColumnFilter;
import fuck.ColumnInfo;
import fuck.TableInfo;
import fuck.DatabaseDialect;
import fuck.BigQueryNames;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so no call depends on an earlier one.
 */
public final class DmlScriptGenerator {

	/**
	 * Builds one JSON object by reading dotted names as paths, opening and closing braces as
	 * consecutive fields move between parents. Parent entries marked _nested and primary-key
	 * fields are skipped. Example: fields a, b.c, b.d, e give { "a": v, "b": { "c": v, "d": v },
	 * "e": v }. Correct nesting needs fields of the same parent to be adjacent.
	 */
	public static String buildNestedJson(DatabaseDialect dialect,
			List<ColumnInfo> fields, TableInfo table,
			List<String> pkFields) {

		StringBuilder buf = new StringBuilder();
		boolean comma = false;
		// path is the dotted prefix of the objects currently open, always ending in a dot or
		// empty, and level is how many of them are open.
		String path = "";
		int level = 0;
		// Records the levels whose object was opened inside "[ ", so closing that level also
		// writes " ]".
		ArrayList<Integer> arrayFields = new ArrayList<Integer>();

		buf.append("{ ");

		for (ColumnInfo f : fields) {
			// skip nested fields parents
			if (f._nested)
				continue;

			String name = f._name;
			if (pkFields != null && pkFields.contains(name))
				continue;

			if (name.contains(".")) {
				String prefix;
				int dot = name.lastIndexOf(".");
				// The prefix keeps its trailing dot so it can be compared with path directly, e.g.
				// "a.b.c" gives prefix "a.b." and name "c".
				prefix = name.substring(0, dot + 1);
				name = name.substring(dot + 1);

				// A sibling of the previous field needs only a separator, because its parent
				// object is already open.
				if (path.equals(prefix)) {
					if (comma) buf.append(", ");
				}
				else if (path.length() > 0 && path.startsWith(prefix)) {
					// finish previous 

					// find difference between sub paths
					int thisDots = StringUtil.count(path, '.');
					// Moving up to an ancestor closes one object per dot of difference, e.g. path
					// "a.b." and prefix "a." close one object.
					int thatDots = StringUtil.count(prefix, '.');
					for (int i=0; i<thisDots-thatDots; i++) {
						buf.append(" }");
						if (arrayFields.contains(level)) {
							buf.append(" ]");
							arrayFields.remove(arrayFields
									.indexOf(level));
						}
						level--;
					}

					if (comma) buf.append(", ");
					path = prefix;
				} else {
					// find common path
					while (level > 0 && !prefix.startsWith(path)) {
						// finish previous
						buf.append(" }");
						if (arrayFields.contains(level)) {
							buf.append(" ]");
							arrayFields.remove(arrayFields
									.indexOf(level));
						}

						level--;
						// The search starts before the trailing dot, so "a.b." shortens to "a."
						// and "a." shortens to "".
						int idx = 0;
						if ((idx = path.lastIndexOf(".",
								path.length() - 2)) != -1)
							path = path.substring(0, idx + 1);
						else
							path = "";
					}

					if (comma) buf.append(", ");

					// new field(s)
					String subpath = prefix
							.substring(path.length());
					// Opens one object for each segment of the prefix beyond the common path, e.g.
					// path "a." and prefix "a.b.c." open "b" and then "c".
					StringBuilder currentPath = new StringBuilder(
							path);
					int dotIdx = subpath.indexOf(".");
					while (dotIdx != -1) {
						level++;
						buf.append("\"").append(subpath.substring(0, dotIdx)).append("\": ");

						if (currentPath.length() > 0
								&& !currentPath.toString().endsWith("."))
							currentPath.append(".");

						currentPath.append(subpath.substring(0, dotIdx));

						// The array check looks up the full dotted path of the object being
						// opened, not the bare segment name.
						ColumnInfo fInArray = table.findField(currentPath
								.toString());
						if (fInArray != null && fInArray._array) {
							buf.append("[ ");
							arrayFields.add(level);
						}

						buf.append("{ ");

						subpath = subpath.substring(dotIdx + 1);
						dotIdx = subpath.indexOf(".");
					}
					path = prefix;
				}
			}
			else {
				// A top-level field closes every open object before it is written.
				path = "";
				// finish previous
				while (level > 0) {
					buf.append(" }");
					if (arrayFields.contains(level)) {
						buf.append(" ]");
						arrayFields.remove(arrayFields.indexOf(level));
					}

					level--;
				}

				if (comma) buf.append(", ");
			}

			buf.append("\"").append(name).append("\": ");
			if (f._array)
				buf.append("[ ");
			// An array field gets a single sample element inside its brackets.
			buf.append(ColumnInfo.sampleJsonValue(dialect, f.dataType));
			if (f._array)
				buf.append(" ]");

			comma = true;
		}

		// finish previous
		while (level > 0) {
			// Closes whatever objects the last field left open, so the braces balance.
			buf.append(" }");
			if (arrayFields.contains(level)) {
				buf.append(" ]");
				arrayFields.remove(arrayFields.indexOf(level));
			}

			level--;
		}

		buf.append(" }");

		return buf.toString();
	}

	public static String buildInsert(DatabaseDialect dialect, TableInfo table,
									 String ln, String dq, String sq,
									 boolean asTarget) {
		// The asTarget flag is also passed as allowQuotes, so quoting follows the target setting.
		return buildInsertForDialect(dialect, table, ln, dq, sq, asTarget, asTarget);
	}

	public static String buildInsertForDialect(DatabaseDialect dialect, TableInfo table,
											   String ln, String dq, String sq,
											   boolean asTarget, boolean allowQuotes) {
		// Document stores, Hive and column stores get their own shapes, and every other dialect
		// falls through to a plain INSERT with a column list.
		if (dialect.isMongoDB()) {
			return buildNestedInsert(dialect, table, ln, dq, sq, allowQuotes);
		} else if (dialect.isHive()) {
			if (dialect.supportsInsertValues()) {
				return buildHiveInsert(dialect, table, ln, dq, sq, allowQuotes);
			} else {
				// Without VALUES support, Hive gets a LOAD DATA statement whose file path is a
				// literal placeholder.
				return "LOAD DATA LOCAL INPATH 'data_file_path' INTO TABLE " + table._name;
			}
		} else if (dialect.isJsonDocumentDb()) { // noSQL with JSON support
			// all other non-mongoDB docDBs
			return buildJsonInsert(dialect, table, ln, dq, sq, asTarget, allowQuotes);
		} else if (dialect.isColumnStore()) { // column DBs
			return buildColumnInsert(dialect, table, ln, dq, sq, asTarget, allowQuotes);
		}

		StringBuilder b = new StringBuilder();
		b.append("INSERT INTO ");
		if (dialect.isCassandra()) {
			b.append(table.getQualifiedName(dialect, asTarget,
							 allowQuotes, dq, sq));
		} else {
			b.append(table.getFullName(dialect, allowQuotes,
						dq, sq));
		}
		b.append("(");
		// Empty quote strings leave Informix column names unquoted.
		if (dialect.isInformix()) {
			b.append(table.getColumnList(dialect, false, false, "", ""));
		} else {
			b.append(table.getColumnList(dialect, false, false, dq, sq));
		}
		// ln comes before VALUES, so a newline separator splits the statement over two lines.
		b.append(") ").append(ln).append("VALUES(").append(
				table.getValueList(dialect, true)).append(")");
		return b.toString();
	}

	private static String buildHiveInsert(DatabaseDialect dialect,
										  TableInfo table,
										  String ln, String dq, String sq,
										  boolean asTarget) {
		StringBuilder b = new StringBuilder();
		// No column list is written for Hive, only the value list.
		b.append("INSERT INTO TABLE ");
		b.append(table.getFullName(dialect, asTarget,
						dq, sq));
		b.append(ln).append("VALUES(").append(
				table.getValueList(dialect, true)).append(")");
		return b.toString();
	}

	/**
	 * Writes the column list, then one positional value per top-level field, with nested fields
	 * rendered as labelled sub-objects by appendNestedValues.
	 */
	private static String buildNestedInsert(DatabaseDialect dialect,
											TableInfo table,
											String ln, String dq, String sq,
											boolean asTarget) {
		StringBuilder b = new StringBuilder("INSERT INTO ");
		b.append(table.getFullName(dialect, asTarget, dq, sq));
		b.append("(").append(table.getColumnList(dialect, false, false, dq, sq))
				.append(")");
		b.append(" VALUES (").append(ln);

		appendNestedValues(dialect, table._fields, "", 0, ln, dq, sq, b);
		b.append(ln).append(")");

		return b.toString();
	}

	/**
	 * Writes the fields from index onward that belong to parent and returns the index of the last
	 * field consumed. Example: [a, b(nested), b.x, b.y, c] at top level writes a, recurses for b
	 * over b.x and b.y, gets 3 back, and its own i++ then moves on to c.
	 */
	private static int appendNestedValues(DatabaseDialect dialect,
										  ArrayList<ColumnInfo> fields,
										  String parent,
										  int index, String ln, String dq, String sq,
										  StringBuilder b) {
		String name;
		int i = index;
		String newLine = ScriptFormat.getIndent();
		while (i<fields.size()) {
			ColumnInfo f = fields.get(i);

			if (f._name.contains(".")) {
				int dot = f._name.lastIndexOf(".");
				name = f._name.substring(dot+1);
				String p = f._name.substring(0, dot);
				// A dotted field whose parent differs ends this group.
				if (!p.equals(parent)) {
					break;
				}
			}
			else {
				// An undotted field ends a nested group; at top level index is 0, so it is kept.
				if (index > 0) {
					break;
				}
				name = f._name;
			}

			if (i > index) b.append(",").append(ln);

			boolean array = false, nested = false;
			// A single-space separator means compact output, with no indent strings.
			boolean compact = ln.equals(" ");
			b.append(compact ? "" : newLine);

			if (index > 0) // Mongo JSON fields are delimited with :
				b.append(BigQueryNames.quote(dialect, dq, sq, name)).append(" : ");
			if (f._array) {
				array = true;
				b.append("[ ");
			}
			if (f._nested) {
				nested = true;
				b.append("{").append(ln)
						.append(compact ? "" : newLine);
				// Deeper levels get ln plus one more indent. The returned last child index is
				// followed by i++, which steps to the next sibling.
				i = appendNestedValues(dialect, fields, f._name, i+1,
									   compact ? ln : ln + newLine, dq, sq, b);
			} else b.append(ColumnInfo.sampleValue(dialect, f.dataType));
			if (nested) b.append(ln).append(compact ? "" : newLine).append("}");
			if (array) b.append(" ]");

			i++;
		}

		// The loop stops at the first field not consumed, so i-1 is the last consumed one; an
		// empty child group returns index-1, leaving the caller's i unchanged.
		return i-1;
	}

	/**
	 * The target name is qualified from database, schema and table name, with schema and name
	 * normalized for JSON document stores.
	 */
	private static String buildJsonInsert(DatabaseDialect dialect, TableInfo table,
																				String ln, String dq, String sq, boolean asTarget,
																				boolean allowQuotes) {
		StringBuilder b = new StringBuilder();

		b.append("INSERT INTO ").append(BigQueryNames.qualifiedName(dialect, asTarget, allowQuotes,
																										dq, sq, table._database,
																										BigQueryNames.normalize(table._schema, dialect.isJsonDocumentDb()),
																										BigQueryNames.normalize(table._name, dialect.isJsonDocumentDb())));

		b.append(" VALUES (").append(ln).append("{");

		appendJsonFields(dialect, table._fields, "", 0, ln, b);

		b.append(ln).append("}").append(ln).append(")");

		return b.toString();
	}

	/**
	 * Works like appendNestedValues, but writes a quoted "name" label at every level, top level
	 * included, and uses JSON sample values.
	 */
	private static int appendJsonFields(DatabaseDialect dialect,
										ArrayList<ColumnInfo> fields,
										String parent,
										int index, String ln,
										StringBuilder b) {
		String name;
		int i = index;
		String newLine = ScriptFormat.getIndent();
		while (i<fields.size()) {
			ColumnInfo f = fields.get(i);

			if (f._name.contains(".")) {
				int dot = f._name.lastIndexOf(".");
				name = f._name.substring(dot+1);
				String p = f._name.substring(0, dot);
				if (!p.equals(parent)) {
					break;
				}
			}
			else {
				if (index > 0) {
					break;
				}
				name = f._name;
			}

			if (i > index) b.append(",").append(ln);

			boolean array = false, nested = false;
			boolean compact = ln.equals(" ");
			b.append(compact  ? "" : newLine);

			b.append("\"").append(name).append("\" : ");
			if (f._array) {
				array = true;
				b.append("[ ");
			}
			if (f._nested) {
				nested = true;
				b.append("{").append(ln)
						.append(compact ? "" : newLine);
				i = appendJsonFields(dialect, fields, f._name, i+1,
									 compact ? ln : ln + newLine, b);
			} else b.append(ColumnInfo.sampleJsonValue(dialect, f.dataType));
			if (nested) b.append(ln).append(compact ? "" : newLine).append("}");
			if (array) b.append(" ]");

			i++;
		}

		return i-1;
	}

	/**
	 * Writes one value per field that the layer's ColumnFilter does not exclude.
	 */
	private static String buildColumnInsert(DatabaseDialect dialect, TableInfo table,
											String ln, String dq, String sq, boolean asTarget,
											boolean allowQuotes) {
		StringBuilder b = new StringBuilder();

		b.append("INSERT INTO ").append(table.getFullName(dialect,
														 allowQuotes, dq, sq));
		b.append("(").append(table.getColumnList(dialect, false, false, dq, sq)).append(")");
		b.append(ln).append(" VALUES (");
		boolean comma = false;

		for (int k=0; k<table._fields.size(); k++) {
			ColumnInfo f = table._fields.get(k);
			// The comma flag is set only once a field is kept, so excluded fields never leave an
			// empty slot.
			if (ColumnFilter.isExcluded(dialect.getDatabaseLayer(), f))
				continue;
			if (comma)
				b.append(", ");
			else
				comma = true;
			// Array and nested values are built by ColumnFilter, which gets the whole field list
			// and this index so it can reach the children.
			if (f._array || f._nested) {
				b.append(ColumnFilter.nestedValue(dialect,
												table._fields, k, dq, sq));
			} else {
				b.append(ColumnInfo.sampleValue(dialect, f.dataType));
			}
		}

		b.append(")");

		return b.toString();
	}

	/**
	 * Builds a MongoDB shell update that matches by a sample _id and sets every other field,
	 * applied to all matches without upsert.
	 */
	public static String buildMongoUpdate(DatabaseDialect dialect,
										  TableInfo table) {
		StringBuilder b = new StringBuilder();
		b.append("db.").append(table._name);

		b.append(".update( { \"_id\": ");
		ColumnInfo idField = table.findField("_id");
		if (idField != null) {
			b.append(ColumnInfo.sampleJsonValue(dialect, idField.dataType));
		} else {
			// With no _id field, an empty string literal stands in the filter.
			b.append("\"\"");
		}
		b.append(" }, { $set: ");

		// _id is excluded from $set because it already forms the match clause.
		ArrayList<String> ignoreNames = new ArrayList<String>();
		ignoreNames.add("_id");
		b.append(CollectionScriptBuilder.selectFields(dialect, table, ignoreNames))
		 .append(" }, { upsert: false, multi: true } )");

		return b.toString();
	}

	/**
	 * Returns UPDATE text ending in WHERE for the caller to complete; MongoDB takes the nested SET
	 * form instead.
	 */
	public static String buildUpdatePrefix(DatabaseDialect dialect,
										   TableInfo table,
										   String ln,
										   String dq, String sq,
										   boolean asTarget) {
		if (dialect.isMongoDB()) {
			return buildUpdateSet(dialect, table, ln, dq, sq, asTarget);
		}

		StringBuilder b = new StringBuilder();
		b.append("UPDATE ");
		if (dialect.isCassandra()) {
			b.append(table.getQualifiedName(dialect, asTarget,
							 asTarget, dq, sq));
		} else {
			b.append(table.getFullName(dialect, asTarget,
						dq, sq));
		}
		b.append(" ").append(ln).append("SET ");
		if (dialect.isInformix()) {
			b.append(table.getSetList(dialect, asTarget, "", ""));
		} else {
			b.append(table.getSetList(dialect, asTarget, dq, sq));
		}
		b.append(ln).append("WHERE ");
		return b.toString();
	}

	/**
	 * Writes a SET list in which nested fields become brace-delimited groups and array fields get
	 * brackets, skipping _id.
	 */
	private static String buildUpdateSet(DatabaseDialect dialect,
										 TableInfo table,
										 String ln, String dq, String sq, boolean asTarget) {
		StringBuilder b = new StringBuilder("UPDATE ");
		b.append(table.getFullName(dialect, asTarget, dq, sq)).append(" ").append(ln);
		b.append("SET ");

		// A flag rather than i == 0 decides the first comma, because a skipped _id may come first.
		boolean nestedCommaHack = true;

		ArrayList<ColumnInfo> fields = table._fields;
		for (int i=0; i<fields.size(); i++) {
			ColumnInfo f = fields.get(i);

			if (f._name.equals("_id"))
				continue;

			if (nestedCommaHack) {
				nestedCommaHack = false;
			} else {
				b.append(", ");
			}

			boolean array = false, nested = false;
			b.append(BigQueryNames.quote(dialect, dq, sq, f._name))
					.append(" = ");
			if (f._array) {
				array = true;
				b.append("[ ");
			}
			if (f._nested) {
				nested = true;
				b.append("{ ");
				// Assigning the last consumed child index to i makes the for loop's i++ land on
				// the next sibling. The " " separator keeps the group on one line.
				i = appendNestedValues(dialect, fields,
									   f._name, i+1, " ", dq, sq, b);
			} else b.append(ColumnInfo.sampleValue(dialect, f.dataType));
			if (nested) b.append(" }");
			if (array) b.append(" ]");
		}

		b.append(ln).append("WHERE ");
		return b.toString();
	}

	/**
	 * Builds a MongoDB shell remove that matches a sample _id and removes every matching document.
	 */
	public static String buildMongoRemove(DatabaseDialect dialect,
										  TableInfo table) {
		StringBuilder b = new StringBuilder();
		b.append("db.").append(table._name);

		b.append(".remove( { \"_id\": ");
		ColumnInfo idField = table.findField("_id");
		if (idField != null) {
			b.append(ColumnInfo.sampleJsonValue(dialect, idField.dataType));
		} else {
			b.append("\"\"");
		}
		b.append(" }, { justOne: false } )");

		return b.toString();
	}

	/**
	 * Returns DELETE text ending in WHERE for the caller to complete.
	 */
	public static String buildDeletePrefix(DatabaseDialect dialect,
										   TableInfo table,
										   String ln,
										   String dq, String sq,
										   boolean asTarget) {
		StringBuilder b = new StringBuilder();
		b.append("DELETE FROM ");
		if (dialect.isCassandra()) {
			b.append(table.getQualifiedName(dialect, asTarget,
							 asTarget, dq, sq));
		} else {
			b.append(table.getFullName(dialect, asTarget,
						dq, sq));
		}
		b.append(" WHERE ");
		return b.toString();
	}

	/**
	 * Delegates to the create-table script builder with fixed flags, passing propertyFile for two
	 * of its parameters.
	 */
	public static String buildFilteredStatement(DatabaseDialect dialect,
												TableInfo table,
												String ln,
												String dq, boolean entireSchema, String schemaName, String tableDirectory, boolean propertyFile) {
		return TableScriptBuilder.buildCreateTableScript(dialect, table, ln, dq, entireSchema, schemaName, tableDirectory, propertyFile, propertyFile,
									  false, false, true, true);
	}

}
