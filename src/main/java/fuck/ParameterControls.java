/*
 * Static factory for parameter UI pieces, each chosen from a parameter's allowable-value type and
 * data type. createEditor and createEditorFor build editors from a ParameterDefinition and call
 * initComponents and then initListeners before returning them. createControl builds a control from
 * a control model's parameter field and makes no init calls. The remaining helpers build an Edit
 * menu item and a date combo box configured from the data type's edit format.
 */
package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;

import java.text.DateFormat;

import javax.swing.JMenuItem;

public final class ParameterControls
{
  public static ParameterEditor createEditor(ParameterDefinition paramParameterDefinition)
  {
    ParameterDataType localParameterDataType = paramParameterDefinition.getValueDataType();
    AllowableValueType localAllowableValueType = paramParameterDefinition.getAllowableValueType();

    ParameterEditor localParameterEditor = null;
    // A List parameter gets the list editor whatever its data type. Otherwise date types get the
    // date editor and all other types get the generic value panel, so this method never returns
    // null.
    if (localAllowableValueType == AllowableValueType.List) {
      localParameterEditor = new ListParameterEditor(paramParameterDefinition, localParameterDataType, localAllowableValueType);
    }
    else if (ParameterTypes.isDateType(localParameterDataType)) {
      localParameterEditor = new DateParameterEditor(paramParameterDefinition, localParameterDataType);
    }
    else {
      localParameterEditor = new ParameterValuePanel(paramParameterDefinition, localParameterDataType);
    }

    // Every editor returned has had initComponents and then initListeners called on it, in that
    // order.
    localParameterEditor.initComponents();
    localParameterEditor.initListeners();
    return localParameterEditor;
  }

  public static ValueSetEditor createEditorFor(ParameterDefinition paramParameterDefinition, ChartEditor paramChartEditor)
  {
    ParameterDataType localParameterDataType = paramParameterDefinition.getValueDataType();
    AllowableValueType localAllowableValueType = paramParameterDefinition.getAllowableValueType();

    ValueSetEditor localValueSetEditor = null;
    // Unlike createEditor, this can return null. A parameter whose allowable type is neither List
    // nor Range gets no editor, and neither does a Range parameter whose type is neither date nor
    // numeric.
    if (localAllowableValueType == AllowableValueType.List) {
      localValueSetEditor = new ListValuesEditor(paramParameterDefinition, localParameterDataType, localAllowableValueType, paramChartEditor);
    }
    else if (localAllowableValueType == AllowableValueType.Range) {
      if (ParameterTypes.isDateType(localParameterDataType))
        localValueSetEditor = new DateRangeEditor(paramParameterDefinition, localParameterDataType, localAllowableValueType);
      else if (ParameterTypes.isNumericType(localParameterDataType)) {
        localValueSetEditor = new NumberRangeEditor(paramParameterDefinition, localParameterDataType, localAllowableValueType);
      }
    }
    // Initialisation is skipped when no editor was built, so callers must check the result for
    // null.
    if (localValueSetEditor != null) {
      localValueSetEditor.initComponents();
      localValueSetEditor.initListeners();
    }
    return localValueSetEditor;
  }

  public static ParameterControl createControl(ParameterControlModel paramParameterControlModel)
  {
    ParameterField2 localParameterField2 = paramParameterControlModel.getParameterField();
    ParameterDataType localParameterDataType = localParameterField2.getDataType();
    AllowableValueType localAllowableValueType = localParameterField2.getAllowableValueType();

    ParameterControl localParameterControl = null;

    // List and Range take precedence over the data type, so a date parameter with a Range gets the
    // slider panel rather than the date control.
    if (localAllowableValueType == AllowableValueType.List) {
      localParameterControl = new ListParameterControl(paramParameterControlModel);
    }
    else if (localAllowableValueType == AllowableValueType.Range) {
      localParameterControl = new RangeSliderPanel(paramParameterControlModel);
    }
    else if (ParameterTypes.isDateType(localParameterDataType))
      localParameterControl = new DateParameterControl(paramParameterControlModel);
    else {
      localParameterControl = new TextParameterControl(paramParameterControlModel);
    }

    return localParameterControl;
  }

  public static JMenuItem createEditMenuItem(ChartEditor paramChartEditor, DataSourceEvent paramDataSourceEvent, String paramString)
  {
    JMenuItem localJMenuItem = null;
    // All three arguments must be non-null. Otherwise the method returns null and creates no
    // action.
    if ((paramChartEditor != null) && (paramDataSourceEvent != null) && (paramString != null)) {
      localJMenuItem = new JMenuItem(new EditParameterAction(Messages.get("ParameterControlFactory.menu.item.edit", "Edit..."), paramDataSourceEvent, paramString, paramChartEditor));
    }

    return localJMenuItem;
  }

  public static ParameterDateComboBox createDateTimeEditor(ParameterDataType paramParameterDataType) {
    ParameterDateComboBox localParameterDateComboBox = new ParameterDateComboBox();
    configureDateEditor(localParameterDateComboBox, paramParameterDataType);
    return localParameterDateComboBox;
  }

  public static void configureDateEditor(ParameterDateComboBox paramParameterDateComboBox, ParameterDataType paramParameterDataType)
  {
    // The combo box accepts invalid text, hides its None button and shows time only when
    // ParameterTypes.hasTime reports a time part. The type's edit format is cast to DateFormat, so
    // it must be one.
    paramParameterDateComboBox.setInvalidValueAllowed(true);
    paramParameterDateComboBox.setShowNoneButton(false);
    paramParameterDateComboBox.setFormat((DateFormat)paramParameterDataType.getEditFormat());
    paramParameterDateComboBox.setTimeDisplayed(ParameterTypes.hasTime(paramParameterDataType));
  }
}
