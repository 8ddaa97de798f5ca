package com.torsalor.bistudio.model;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.calcField.AggregateExpression;
import com.torsalor.bistudio.calcField.ExpressionCalculatedField;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.model.field.parameter.ValueSpec;

import com.torsalor.bistudio.databindings.BIModelFieldData;

import fuck.CalculatedTableModel;
import fuck.DataSourceEvent;
import fuck.ReferenceCommand;
import fuck.CalculatedColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the fields of a data source ready to use: one field per column of its rows, and the fields
 * made from them.
 */
public class FieldFactory {
    private final ModelBase model;
    private StudioWindow window;
    private final List<DataField> fields = new ArrayList<DataField>();
    private DataSourceEvent dataSource;

    /** A factory of the rows given (none: no rows), with no fields yet. */
    public FieldFactory(ModelBase model) {
        this.model = model;
    }

    /** Adds a field for each column of the rows, named after it: a measure for numbers, else a dimension (GeoField). */
    public void addColumnFields() {
        for (int i = 0; model != null && i < model.getColumnCount(); ++i) {
            boolean measure = Number.class.isAssignableFrom(model.getColumnClass(i));
            DataField field = measure ? new DataField(model.getColumnName(i), this) : new GeoField(model.getColumnName(i), this);
            field.setName(model.getColumnName(i));
            field.setColumnIndex(i);
            field.setValueClass(model.getColumnClass(i));
            if (measure) {
                field.setMode(BIFieldMode.Continuous);
            }
            addField(field);
        }
    }

    public ModelBase getModel() {
        return model;
    }

    /** Adds the field of the data source; it belongs to this factory from now on. */
    public void addField(DataField field) {
        field.setFieldFactory(this);
        fields.add(field);
    }

    /** Adds the parameter; parameters stand among the fields and, for calculated fields, the columns. */
    public void addParameter(ParameterField2 parameter) {
        addField(parameter);
        if (model instanceof CalculatedTableModel) {
            ((CalculatedTableModel) model).addColumn(new ParameterField(model, parameter));
        }
    }

    /** The parameter with the name; null when there is none. */
    public ParameterField2 getParameterField(String name) {
        DataField field = getField(name);
        return field instanceof ParameterField2 ? (ParameterField2) field : null;
    }

    /** The aggregates of the field's calculated column, such as SUM([Sales]). */
    public AggregateExpression[] createAggregates(CalculatedTableModel calcModel, DataField field) {
        CalculatedColumn column = calcModel.getColumn(field.getColumnIndex());
        if (!(column instanceof ExpressionCalculatedField)) {
            return new AggregateExpression[0];
        }
        return AggregateExpression.findAll(((ExpressionCalculatedField) column).getExpressionText());
    }

    /**
     * Parses the calculated field's expression against the model it now belongs to and resolves
     * the fields it references; a bad or circular expression throws IllegalArgumentException.
     */
    public static void initializeField(ModelBase model, ExpressionCalculatedField field, FieldFactory factory) {
        field.setExpressionString(field.getExpressionString());
        field.init();
    }

    public ModelBase getDataModel() {
        return model;
    }

    public List<DataField> getDataFields() {
        return fields;
    }

    /** The field of that name, or null. */
    public DataField getField(String name) {
        return FieldUtils.findField(name, fields);
    }

    public DataField findField(String name) {
        return getField(name);
    }

    /** The dimensions of the data source that are in sight. */
    public List<DataField> getAttributes() {
        List<DataField> attributes = new ArrayList<DataField>();
        for (DataField field : fields) {
            if (!field.isMeasure() && !field.isHidden()) {
                attributes.add(field);
            }
        }
        return attributes;
    }

    /** Gives the fields the geographic role (a GeoField within what its values allow) and the map flag. */
    public void applyGeoRole(List<? extends DataField> geoFields, BIFieldGeographicRole role, boolean geoFlagged) {
        for (DataField field : geoFields) {
            if (field instanceof GeoField) {
                ((GeoField) field).setGeoRole(role);
            } else {
                field.setRoleValue(role);
            }
            field.setFlags(field.isAttribute(), geoFlagged);
        }
    }

    /** The studio window working on the data source, null while none is. */
    public StudioWindow getWindow() {
        return window;
    }

    public void setWindow(StudioWindow window) {
        this.window = window;
    }

    /** A field joining the values of the source fields with the separator, added to the fields. */
    public DataField createCombinedField(String name, String expression, List<DataField> sourceFields, boolean hidden, String separator) {
        CombinedField field = new CombinedField(name, this, expression, separator, sourceFields);
        field.setHidden(hidden);
        addField(field);
        return field;
    }

    /**
     * Gives the combined field its new name (when rename), expression, separator and source fields;
     * returns the field. The usages and the four flags and text between are the worksheet's, which
     * no field here reads.
     */
    public DataField updateCombinedField(DataField field, String name, String expression, List<?> usages, boolean flag1, boolean flag2, boolean flag3,
        String text, boolean flag4, String separator, List<DataField> sourceFields, boolean rename) {
        CombinedField combined = (CombinedField) field;
        if (rename) {
            combined.setName(name);
        }
        combined.update(expression, separator, sourceFields);
        return combined;
    }

    /** The data source whose fields the factory makes; null while it belongs to none. */
    public DataSourceEvent getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSourceEvent dataSource) {
        this.dataSource = dataSource;
    }

    /** A parameter of the type with the value written as text, added to the fields. */
    public ParameterField2 createParameter(String name, ParameterDataType dataType, String value, ValueSpec spec, Object options) {
        ParameterField2 parameter = new ParameterField2(name, dataType, dataType.toValueObject(value), spec, this);
        parameter.setName(name);
        addParameter(parameter);
        return parameter;
    }

    /** Gives the parameter its new name, type, value and allowed values; returns it. */
    public DataField updateParameter(ParameterField2 parameter, String name, ParameterDataType dataType, String value, ValueSpec spec,
        List<String> relatedNames, Object options) {
        parameter.setName(name);
        parameter.setTypedValue(dataType, dataType.toValueObject(value));
        parameter.setValueSpec(spec);
        return parameter;
    }

    /** The fields made from the field (combined fields of it). */
    public List<DataField> getReferences(DataField field) {
        return FieldUsages.find(field.getName(), this);
    }

    /** Renaming the field: the command that makes what refers to it follow; null when the name stays. */
    public ReferenceCommand createRenameCommand(DataField field, String newName, boolean undoable) {
        return field.getName().equals(newName) ? null : new ReferenceCommand(field, field.getName(), newName);
    }

    /** Posts the renaming of the field, so that what refers to it follows the new name. */
    public void renameReferences(DataField field, String newName) {
        ReferenceCommand command = createRenameCommand(field, newName, false);
        if (command != null) {
            command.post();
        }
    }

    /** The geographic field of that name, or null. */
    public GeoField findGeoField(String name) {
        DataField field = getField(name);
        return field instanceof GeoField ? (GeoField) field : null;
    }

    public List<DataField> getFields() {
        return getDataFields();
    }

    /** The fields the sheet uses. */
    public List<DataField> getActiveFields() {
        List<DataField> active = new ArrayList<DataField>();
        for (DataField field : fields) {
            if (field.isActive()) {
                active.add(field);
            }
        }
        return active;
    }

    public ParameterField2 getParameter(String name) {
        return getParameterField(name);
    }

    public List<ParameterField2> getParameters() {
        List<ParameterField2> parameters = new ArrayList<ParameterField2>();
        for (DataField field : fields) {
            if (field instanceof ParameterField2) {
                parameters.add((ParameterField2) field);
            }
        }
        return parameters;
    }

    /** The data source is known by the factory of its fields. */
    public FieldFactory getFieldFactory() {
        return this;
    }

    /**
     * The field workbook XML stores: a copy of the data source's field of that name (a field the
     * source lacks reads the column at the stored index) with the stored settings; a value class
     * that can't be loaded throws IllegalArgumentException.
     */
    public DataField createField(BIModelFieldData data) {
        DataField source = getField(data.originalDataSourceFieldName != null ? data.originalDataSourceFieldName : data.title);
        DataField field = source != null ? source.copy() : new DataField(data.title, this);
        if (source == null) {
            field.setColumnIndex(data.columnIndex);
        }
        try {
            field.readBindingData(data);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown value class of field " + data.title, e);
        }
        return field;
    }

    public DataField create(BIModelFieldData data) {
        return createField(data);
    }

    public DataField resolve(BIModelFieldData data) {
        return createField(data);
    }

    public DataField findItem(String name) {
        return getField(name);
    }

    /** A hidden field joining the values of the fields with the separator, shown under the label. */
    public DataField createItem(String name, String label, List<DataField> sourceFields, String separator) {
        DataField field = createCombinedField(name, null, sourceFields, true, separator);
        field.setCaption(label);
        return field;
    }
}
