/*
 * Builds and runs a modal dialog that creates a new parameter field or edits an existing one. The
 * constructor reads the data type, allowable-value kind, list values, current value and range from
 * the field through FieldSupport, builds the Swing controls, then calls resetControls and
 * layoutComponents. The editors made by ParameterControls read and write that shared state through
 * the ParameterEditorHost getters and setters. When OK is pressed, execute checks the name,
 * commits the editors and builds a ValueSpec. It then either posts a FieldAddedEvent for a new
 * parameter or updates the existing one, first warning about reference lines and parameter-driven
 * filters that will be removed. Failures are written to the error area instead of being thrown.
 */
package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.filter.FieldFilter;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ReferenceFieldItem;
import com.torsalor.bistudio.model.ValidationException;
import com.torsalor.bistudio.model.GeoField;
import com.torsalor.bistudio.model.ReferenceKey;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.FieldUtils;
import com.torsalor.bistudio.model.ReferenceItem;
import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.RangeSettings;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ValueSpec;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.refline.model.ReferenceType;
import com.torsalor.bistudio.util.NameGenerator;
import com.common.TextUtils;
import com.common.ui.util.ProgressBarColors;
import com.common.ui.util.DialogFactory;
import com.common.ui.util.ErrorDialog;
import com.google.common.collect.Iterables;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public final class ParameterDialog extends BaseDialog implements DialogContent, ParameterEditorHost
{
  /**
   * Stays null until the first rebuildEditors call, which records the allowable-value kind in
   * force at that moment; on any later rebuild for List, the list values are cleared.
   */
  private AllowableValueType initialValueType;
  /**
   * Only stored and returned for the host interface; nothing else in this class reads it.
   */
  private AllowableValueType pendingValueType;
  private final Action cancelAction = new CancelAction( this, ActionLabels.CANCEL );
  private final Action okAction         = new OkAction( this, ActionLabels.OK );
  private final StudioWindow studioWindow;
  private final DataField field;
  private final boolean creating;
  private final boolean nameEditable;
  private final String initialName;
  private JLabel nameLabel;
  private JTextField nameField;
  JButton tooltipButton;
  RichTextPanel tooltipEditor;
  String disabledTooltipText;
  String enabledTooltipText;
  private JLabel dataTypeLabel;
  private JComboBox dataTypeCombo;
  private JTextArea errorArea;
  private JLabel allowableValuesLabel;
  List<JRadioButton> radioButtons;
  ButtonGroup radioGroup;
  private ConfigPanel valuePanel;
  private ConfigPanel secondaryPanel;
  private ConfigPanel tooltipPanel;
  private ConfigPanel contentPanel;
  private ValueEditor valueEditor;
  private SecondaryEditor secondaryEditor;
  private JMenu         menu;
  /**
   * No code in this class assigns this again, so a successful OK sets submitted to true.
   */
  private boolean submitValue = true;
  /**
   * Stays false when the dialog is closed by Cancel, Escape, or an OK whose execute failed.
   */
  private boolean submitted;
  /**
   * The fields from here down are package-private, not private, and hold the editing state shared
   * with the editors through the host methods.
   */
  ParameterDataType dataType;
  AllowableValueType allowableValueType;
  ValueList listValues;
  ParameterValue currentValue;
  RangeSettings rangeSettings;

  public ParameterDialog( StudioWindow studioWindow, DataField field, boolean creating, boolean nameEditable, String initialName )
  {
    // Uses the studio window itself as the parent window.
    this( studioWindow, studioWindow, field, creating, nameEditable, initialName );
  }

  public ParameterDialog( Window parent, StudioWindow studioWindow, DataField field, boolean creating, boolean nameEditable, String initialName )
  {
    // The 700x250 size is only a start; resetControls calls resizeForType, which sets the height
    // from the allowable-value kind.
    super( parent, "Parameter Dialog", 700, 250 );
    this.studioWindow = studioWindow;
    this.creating = creating;
    this.nameEditable = nameEditable;
    this.initialName = initialName;
    this.field = field;
    // Order matters: the allowable kind and list values depend on the data type, and the current
    // value and range are derived from the list values built just before them.
    this.dataType = FieldSupport.getDataType( this.field );
    this.allowableValueType = FieldSupport.getAllowableValueType( this.field, this.dataType );
    this.listValues = new ValueList( this.dataType, FieldSupport.getListValues( this.field, this.dataType ) );
    this.currentValue = FieldSupport.getCurrentValue( this.field, this.listValues );
    this.rangeSettings = FieldSupport.getRangeSettings( this.field, this.listValues );
    this.nameLabel = new JLabel( Messages.get( "ParameterFieldDialog.label.name", "Name:" ) );
    this.disabledTooltipText = Messages.get( "ParameterFieldDialog.disabledTooltip.name", "Tooltip >>" );
    this.enabledTooltipText = Messages.get( "ParameterFieldDialog.enabledTooltip.name", "Tooltip <<" );
    this.nameField = new JTextField();

    // The tooltip editor starts hidden and the button shows the "closed" label;
    // ToolTipToggleListener switches between the two labels, and resizeForType adds 200 pixels
    // while the editor is visible.
    this.tooltipButton = new JButton( this.disabledTooltipText );
    this.tooltipEditor = FieldSupport.createTooltipEditor( creating ? null : field );
    this.tooltipEditor.setVisible( false );
    this.tooltipEditor.setPreferredSize( 700, 200 );
    this.dataTypeLabel = new JLabel( Messages.get( "ParameterFieldDialog.label.dataType", "Data type:" ) );
    this.dataTypeCombo = createDataTypeCombo();
    this.errorArea = ProgressBarColors.createErrorArea();

    this.allowableValuesLabel = new JLabel( Messages.get( "ParameterFieldDialog.label.allowableValues", "Allowable values:" ) );
    this.contentPanel = new ConfigPanel();
    this.valuePanel = new ConfigPanel();
    this.radioGroup = new ButtonGroup();
    // radioGroup must exist first, because createRadioButtons adds each button to it.
    this.radioButtons = createRadioButtons();
    this.secondaryPanel = new ConfigPanel();
    this.tooltipPanel = new ConfigPanel();
    this.menu = DialogFactory.createMenu( this );
    // Controls are reset before layout because layoutComponents asks valueEditor for its focus
    // component, so the editor must exist by then.
    resetControls();
    layoutComponents();
  }

  @Override
  public final void resetControls() {
    // Resizing uses the allowable kind before any adjustment below may change it.
    resizeForType( getAllowableValueType() );
    // A derived field whose column class maps to a non-numeric type is pushed to Float by
    // adjustForDataType, which also converts the values and rebuilds the editors.
    if ((this.field != null) && (this.field.isDerived()) && (!FieldSupport.isNumeric( FieldSupport.dataTypeForClass( this.field.getColumnClass() ) )))
    {
      adjustForDataType();
    }
    this.dataTypeCombo.setSelectedItem( this.dataType );
    // Only parameter fields may change their data type; for any other field the combo is shown but
    // locked.
    if ((this.field != null) && (!this.field.isParameter()))
    {
      this.dataTypeCombo.setEnabled( false );
    }
    // A new parameter gets the generated initial name, while an existing parameter shows its own
    // name; any other field leaves the text empty.
    if (this.creating) {
      this.nameField.setText( this.initialName );
    } else if (this.field.isParameter()) {
      this.nameField.setText( this.field.getName() );
    }
    this.nameField.setEditable( this.nameEditable );
    // findRadioButton falls back to the first button, so setSelected always gets a non-null model.
    JRadioButton button = findRadioButton( getAllowableValueType() );
    this.radioGroup.setSelected( button.getModel(), true );
  }

  @Override
  public final void layoutComponents()
  {
    // Seven rows are filled in this order, with i advanced before each one: name, tooltip, data
    // type, value editor, allowable values, secondary editor and error area.
    this.contentPanel.setLayout( new double[] { -2.0D, -1.0D, -2.0D }, new double[] { -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -1.0D, -2.0D }, 10, 5 );

    int i = 0;
    this.contentPanel.add( 0, i, this.nameLabel );
    this.contentPanel.add( 1, i, this.nameField );
    this.contentPanel.add( 2, i, this.tooltipButton );

    i++;
    // The tooltip panel spans all three columns; layoutTooltip places the editor in it later.
    this.contentPanel.add( 0, i, 2, i, this.tooltipPanel );

    i++;
    this.contentPanel.add( 0, i, this.dataTypeLabel );
    this.contentPanel.add( 1, i, this.dataTypeCombo );

    i++;
    // The value editor spans only the first two columns, leaving the tooltip-button column empty
    // on that row.
    this.contentPanel.add( 0, i, 1, i, this.valuePanel );

    i++;
    this.contentPanel.add( 0, i, this.allowableValuesLabel );
    this.contentPanel.add( 1, i, 2, i, createRadioPanel() );

    i++;
    this.contentPanel.add( 0, i, 2, i, this.secondaryPanel );

    i++;
    this.contentPanel.add( 0, i, 2, i, this.errorArea );

    i++;
    FormPanel buttonPanel = new FormPanel();

    buttonPanel.add( this.menu );
    buttonPanel.addSpacing( 5 );
    buttonPanel.fill();
    buttonPanel.add( new ButtonBar( this.okAction, this.cancelAction ) );

    getContentPane().setLayout( new BorderLayout() );
    // DialogFactory wraps the content panel together with the OK and Cancel actions.
    getContentPane().add( DialogFactory.createContent( this.contentPanel, this, this.okAction, this.cancelAction ), "Center" );

    // Focus starts in the value editor rather than the name field.
    DialogUtils.requestFocus( this.valueEditor.getFocusComponent() );

    // Escape runs the same action as the Cancel button.
    DialogUtils.bindKey( getRootPane(), KeyEvent.VK_ESCAPE, this.cancelAction );
    this.tooltipButton.addActionListener( new ToolTipToggleListener( this ) );
  }

  @Override
  public final Component getComponent() {
    return this;
  }

  /**
   * On a failed execute the dialog stays open with the error shown, and submitted is left
   * unchanged.
   */
  public final void okPressed() {
    if (execute()) {
      this.submitted = this.submitValue;
      close();
    }
  }

  public final void onCancel() {
    close();
  }

  @Override
  public final String getTitle()
  {
    if (this.creating) {
      return Messages.get( "ParameterFieldDialog.title.createParameter", "Create Parameter" );
    }

    return Messages.get( "ParameterFieldDialog.title.editParameter", "Edit Parameter" );
  }

  public final boolean isSubmitted()
  {
    return this.submitted;
  }

  public final boolean getSubmitValue() {
    return this.submitValue;
  }

  public final String getNameText() {
    // A null text is reported as an empty name, and surrounding spaces are dropped, so " Rate " is
    // checked and saved as "Rate".
    if (this.nameField.getText() == null) {
      return "";
    }

    return this.nameField.getText().trim();
  }

  public final JTextPane getTooltipPane() {
    // Returns a fresh, unattached pane when the editor has none, so callers never receive null.
    if (this.tooltipEditor.getTextPane() == null) {
      return new JTextPane();
    }

    return this.tooltipEditor.getTextPane();
  }

  private String getEditFieldTitle(DataField aField) {
    return Messages.get( "ParameterFieldDialog.title.editFieldTitle", "Edit Field {0}", new Object[] { aField.getName() } );
  }

  /**
   * Returns true when the change was applied or nothing changed, and false when the user declines
   * a warning or any exception occurs; an exception's message goes to the error area.
   */
  public final boolean execute() {
    try {
      String nameText = getNameText();

      // 93 is ']'
      if (nameText.indexOf( 93 ) != -1)
      {
        throw new ValidationException( Messages.get( "ParameterFieldDialog.parameter.invalidchar", "The field name cannot contain ']'." ) );
      }

      // Editors are committed before their values are read; a commit failure throws and lands in
      // the catch below as an error message.
      this.valueEditor.commit();

      if (this.secondaryEditor != null)
      {
        this.secondaryEditor.commit();
      }

      ParameterDataType dataType = getDataType();

      // The committed value is turned into its string form for the chosen data type, and that
      // string is what the factory stores and compares.
      String valueStr = dataType.toValueString( this.valueEditor.getCurrentValue().getValue() );

      ValueSpec paramInfo = buildParameter();

      FieldFactory fieldFactory = this.studioWindow.getCurrentDataSource().getFieldFactory();

      // A new parameter skips all usage checks, since nothing can refer to it yet, and is
      // announced with a FieldAddedEvent.
      if (this.creating) {
        ParameterField2 param = fieldFactory.createParameter( nameText, dataType, valueStr, paramInfo, null );
        FieldAddedEvent event = new FieldAddedEvent( this.studioWindow, param );
        event.post(); return true;
      }

      ParameterField2 param = (ParameterField2)this.field;

      // Compared against the trimmed name text, so adding only surrounding spaces does not count
      // as renaming.
      boolean renaming = !param.getName().equals( nameText );

      ParameterDataType oldDataType = param.getDataType();
      // If the name, type, value string and ValueSpec all match and the field is committed,
      // nothing is touched and the dialog may close.
      if (!renaming && oldDataType.equals( dataType ) && param.getCurrentValueString().equals( valueStr )
          && param.getValueSpec().equals( paramInfo ) && this.field.isCommitted()) {
        return true;
      }

      java.util.List<FilterLinkGroup> filterLinkGroups = null;
      String warningString = null;
      // A type change beyond a format change drops the reference lines and parameter-driven
      // filters that use this field, so the user is shown what will go and asked to confirm.
      if (!FieldSupport.isFormatChangeOnly( oldDataType, dataType ))
      {
        java.util.List refs = findReferenceLines( this.field );

        if (!refs.isEmpty())
        {
          warningString = Messages.get( "ParameterFieldDialog.error.parameterFieldInWorksheets", "Editing the parameter field {0} will remove the following Reference lines : ", new Object[] { ErrorDialog.quote( this.field.getName() ) }) + ErrorDialog.formatList( refs, true );
        }

        java.util.List filtersInUse = FieldUtils.findFilterUses( this.studioWindow.getWorkbook(), this.field );

        if (!filtersInUse.isEmpty())
        {
          // If both kinds are in use, the filter warning is appended to the reference-line warning
          // on a new line, so one dialog lists both.
          if (warningString != null)
          {
            warningString = warningString + "\n" + Messages.get( "ParameterFieldDialog.warningWithMessage.topNFilterFieldsInUse", "Editing the parameter field {0} will remove the following Filter fields : ", new Object[] { ErrorDialog.quote( this.field.getName() ) }) + ErrorDialog.formatList( filtersInUse, true );
          }
          else
          {
            warningString = Messages.get( "ParameterFieldDialog.warning.topNFilterFieldsInUse", "Editing the parameter field {0} will remove the following Filter fields : ", new Object[] { ErrorDialog.quote( this.field.getName() ) }) + ErrorDialog.formatList( filtersInUse, true );
          }

        }

        if (warningString != null)
        {
          // Declining puts the old type back in the combo and returns false, so nothing is changed
          // and the dialog stays open.
          boolean ok = MessageDialogs.show( MessageType.Confirm, getWindow(), getEditFieldTitle( this.field ), warningString + getConfirmMessage() );

          if (!ok)
          {
            this.dataTypeCombo.setSelectedItem( oldDataType );
            return false;
          }
          if (renaming && !refs.isEmpty())
          {
            // References are renamed here only when the user confirmed and reference lines exist.
            fieldFactory.renameReferences( param, nameText );
          }
          if (!filtersInUse.isEmpty())
          {
            // collectFilterLinks removes the matching filters from their sheets at once; the
            // returned groups are posted later inside the undo group.
            filterLinkGroups = collectFilterLinks();
          }
        }
      }
      else if (FieldSupport.isNumeric( dataType ) && (FieldSupport.isNumeric( oldDataType ))) {
        Object value = this.valueEditor.getCurrentValue().getValue();

        // Example: BigDecimal 0.5 gives 0.5, and Integer 0 gives 0, so both warn; Integer 1 gives
        // 1.0 and does not. Any value that is not a BigDecimal is cast to Integer.
        float val = 0.0F;
        if ((value instanceof BigDecimal))
          val = ((BigDecimal)value).floatValue();
        else {
          val = ((Integer)value).intValue();
        }
        if (val < 1.0F)
        {
          java.util.List worksheetsInUse = FieldUtils.findFilterUses( this.studioWindow.getWorkbook(), this.field );

          if (!worksheetsInUse.isEmpty())
          {
            warningString = Messages.get( "ParameterFieldDialog.warningWithMessage.validateParameterValue", "This parameter contains a value which is less than one. Using {0} as the filter limit will result in an empty chart on the following sheets:", new Object[] { ErrorDialog.quote( this.field.getName() ) }) + ErrorDialog.formatList( worksheetsInUse, true );
          }

        }

        if (warningString != null)
        {
          // The dialog is closed before the warning appears, and execution goes on to apply the
          // update anyway.
          super.close();
          MessageDialogs.showWarning( getWindow(), getEditFieldTitle( this.field ), warningString );
        }

      }

      // Related names are looked up under the old name, before updateParameter renames the field.
      java.util.List fieldNameDataClasses = FieldUtils.findRelatedNames( param.getName(), param.getDataClass() );
      java.util.List refLines = ReferenceLineUtils.collect( fieldFactory.getWindow(), param );
      UndoPoint refLineUndoGroup = null;

      // The undo group is opened when renaming, when a reference-line list came back, or when
      // filter groups were removed, and it is ended in the finally below.
      if ((renaming) || (refLines != null) || (filterLinkGroups != null))
      {
        refLineUndoGroup = new UndoPoint( fieldFactory );
        refLineUndoGroup.post();

        if (filterLinkGroups != null)
        {
          for (FilterLinkGroup group : filterLinkGroups)
          {
            group.post();
          }

        }

        // When lines are present they are announced with an event and then removed; otherwise the
        // data source's current lines are recorded into the undo group.
        if (refLines != null)
        {
          ReferenceLinesRemovedEvent event = new ReferenceLinesRemovedEvent( fieldFactory.getWindow() );
          event.post();
          ReferenceLineUtils.removeAll( refLines );
        }
        else {
          ReferenceLineUtils.record( fieldFactory.getDataSource(), refLineUndoGroup );
        }

      }

      try
      {
        GeoField geoField;
        // The copy is taken before the update, so FieldChangedEvent can carry the old field, the
        // new field and the references that existed before.
        DataField orig = param.copy();
        java.util.List refsBefore = fieldFactory.getReferences( orig );
        List geoNames = FieldUtils.findRelatedNames( orig.getName(), orig.getDataClass() );
        // Only the first related name is used to find a geographic field, whose role is posted
        // again after the update.
        if (geoNames.isEmpty()) {
          geoField = null;
        } else {
          geoField = fieldFactory.findGeoField( (String)geoNames.get( 0 ) );
        }

        java.util.List<String> geoFieldNames = FieldUtils.resolveFieldNames( geoNames, fieldFactory );

        // The rename command is created before the update but posted only after FieldChangedEvent;
        // a null command posts nothing.
        ReferenceCommand cmd = fieldFactory.createRenameCommand( param, nameText, true );

        DataField ddField = fieldFactory.updateParameter( param, nameText, dataType, valueStr, paramInfo, fieldNameDataClasses, null );

        // The model's data type is updated separately, after the parameter itself, using the
        // dialog's current type.
        FieldSupport.updateDataType( this.studioWindow, param, getDataType() );

        if (geoField != null)
        {
          GeoRoleEvent event = new GeoRoleEvent( fieldFactory, geoFieldNames, geoField.getGeoRole() );
          event.post();
        }

        FieldChangedEvent event = new FieldChangedEvent( this.studioWindow, orig, ddField, refsBefore );
        event.post();

        if (cmd != null)
        {
          cmd.post();
        }

      }
      finally
      {
        // The undo group is closed even when the update throws; the exception then reaches the
        // outer catch and is shown as an error.
        if (refLineUndoGroup != null)
        {
          refLineUndoGroup.end();
        }

      }

      return true;
    } catch (Exception ex) {
      setError( ex );
    }return false;
  }

  @Override
  public final Dimension getAllowableValuesLabelSize()
  {
    return this.allowableValuesLabel.getPreferredSize();
  }

  @Override
  public final Dimension getNameFieldSize() {
    return this.nameField.getPreferredSize();
  }

  @Override
  public final Dimension getSpacerSize() {
    // Returns no size; the host interface's spacer size is left unset by this dialog.
    return null;
  }

  @Override
  public final ParameterValue getCurrentValue()
  {
    return this.currentValue;
  }

  @Override
  public final void setCurrentValue(ParameterValue currentValue)
  {
    this.currentValue = currentValue;
  }

  @Override
  public final ValueList getListValues() {
    return this.listValues;
  }

  @Override
  public final ParameterDataType getDataType()
  {
    return this.dataType;
  }

  @Override
  public final AllowableValueType getAllowableValueType()
  {
    return this.allowableValueType;
  }

  @Override
  public final void setDataTypeEnabled(boolean enabled)
  {
    this.dataTypeCombo.setEnabled( enabled );
  }

  @Override
  public final RangeSettings getRangeSettings() {
    return this.rangeSettings;
  }

  @Override
  public final void clearError()
  {
    this.errorArea.setText( "" );
  }

  @Override
  public final void setError(Exception e)
  {
    // A ValidationException message is shown as written; any other exception shows its trimmed
    // message, or the generic text when the message is null or empty.
    String erroText = "";

    if ((e instanceof ValidationException)) {
      erroText = e.getMessage();
    }
    else
    {
      erroText =
        TextUtils.isNotEmpty( e.getMessage() ) ? e.getMessage().trim() : Messages.get( "ParameterFieldDialog.errorOccurred", "An error occurred." );
    }

    this.errorArea.setText( erroText );
  }

  @Override
  public final HelpTopic getDefaultHelp()
  {
    return new HelpTopic( Messages.get( "ParameterFieldDialog.Msg-OnlineDocumentation", "Parameters" ), "/page/Parameters" );
  }

  /**
   * Builds the ValueSpec from the dialog state. For List it takes the values sorted with
   * ValueComparator; for Range it takes the range settings; any other kind carries only the kind
   * and the tooltip.
   */
  private ValueSpec buildParameter()
  {
    ValueSpec paramInfo = new ValueSpec();
    paramInfo.setAllowableValueType( this.allowableValueType );
    paramInfo.setTooltip( this.tooltipEditor.getTextPane() );
    if (this.allowableValueType == AllowableValueType.List)
    {
      java.util.List valueList = new ArrayList();
      for (ParameterValue paramValue : this.listValues.getValues()) {
        valueList.add( paramValue.getValue() );
      }

      // Values are sorted in the saved spec regardless of the order they were entered in.
      Collections.sort( valueList, new ValueComparator( this ) );
      paramInfo.setValues( valueList );
    } else if (this.allowableValueType == AllowableValueType.Range)
    {
      paramInfo.setRange( getRangeSettings() );
    }

    return paramInfo;
  }

  final JRadioButton findRadioButton(AllowableValueType valueType)
  {
    for (JRadioButton control : this.radioButtons)
    {
      // The client property holds the enum's name as a string (see createRadioButtons), and
      // valueOf maps it back to the constant.
      AllowableValueType typeValue = AllowableValueType.valueOf( control.getClientProperty( AllowableValueType.class ).toString() );

      if (valueType == typeValue) {
        return control;
      }
    }
    // Used when no button matches, for example when valueType is null.
    return this.radioButtons.get( 0 );
  }

  /**
   * Forces the data type to Float, converting the current, list and range values, then drops Range
   * to List when Float does not support ranges, and rebuilds the editors.
   */
  private void adjustForDataType()
  {
    if (this.dataType != ParameterDataType.Float)
    {
      this.dataType = ParameterDataType.Float;
      // The editor's committed value is used when an editor exists, so unsaved typing carries
      // over; the current value is converted first because the list and range conversions take it
      // as input.
      this.currentValue = FieldSupport.convertValue( this.valueEditor != null ? getEditorValue() : this.currentValue, this.dataType );
      this.listValues = FieldSupport.convertValues( this.listValues, this.currentValue );
      this.rangeSettings = FieldSupport.convertRange( this.rangeSettings, this.currentValue );
    }

    if ((!FieldSupport.supportsRange( this.dataType )) && (this.allowableValueType == AllowableValueType.Range))
    {
      this.allowableValueType = AllowableValueType.List;
      // The radio selection is kept in step with the changed kind so the UI and the state agree.
      findRadioButton( this.allowableValueType ).setSelected( true );
    }

    rebuildEditors( getAllowableValueType() );
  }

  private String getConfirmMessage()
  {
    return Messages.get( "ParameterFieldDialog.message.confirm", "Do you wish to continue?" );
  }

  private JComboBox createDataTypeCombo()
  {
    // Offers every ParameterDataType; DataTypeListener reacts to each selection.
    JComboBox combo = new JComboBox( ParameterDataType.values() );
    combo.addActionListener( new DataTypeListener( this, combo ) );
    return combo;
  }

  /**
   * Selecting through the combo, not by setting dataType, lets the combo's listener carry out the
   * change.
   */
  public final void selectFloatType()
  {
    selectDataType( ParameterDataType.Float );
  }

  public final void selectIntegerType()
  {
    selectDataType( ParameterDataType.Integer );
  }

  private void selectDataType(ParameterDataType type)
  {
    this.dataTypeCombo.setSelectedItem( type );
  }

  final ParameterValue getEditorValue()
  {
    // Returns null before any editor exists. Commit errors are ignored, so the value returned is
    // whatever the editor currently holds.
    if (this.valueEditor == null) return null;
    try
    {
      this.valueEditor.commit();
    }
    catch (Exception localException) {
    }
    return this.valueEditor.getCurrentValue();
  }

  @Override
  public final AllowableValueType getPendingValueType()
  {
    return this.pendingValueType;
  }

  @Override
  public final void setPendingValueType(AllowableValueType pendingValueType)
  {
    this.pendingValueType = pendingValueType;
  }

  /**
   * Makes one button per AllowableValueType in declaration order, each tagged with its enum name
   * and placed in radioGroup so only one can be selected.
   */
  private List<JRadioButton> createRadioButtons()
  {
    List buttons = new ArrayList();
    for (AllowableValueType elem : AllowableValueType.values())
    {
      JRadioButton button = new JRadioButton( elem.getDisplayName() );
      button.putClientProperty( AllowableValueType.class, elem.name() );
      button.addActionListener( new RadioListener( this, elem, button ) );
      buttons.add( button );
      this.radioGroup.add( button );
    }
    updateRadioState( buttons );
    return buttons;
  }

  final void updateRadioState(List<JRadioButton> buttons)
  {
    // Only the last button, in enum declaration order, is tied to range support; it is disabled
    // when the current data type does not support ranges.
    Iterables.getLast( buttons ).setEnabled( FieldSupport.supportsRange( this.dataType ) );
  }

  /**
   * Heights are 350 for Range, 400 for List and 250 otherwise, plus 200 while the tooltip editor
   * is visible; for example List with the tooltip shown gives 700x600.
   */
  private void resizeForType(AllowableValueType valueType)
  {
    int width = 700;
    int adjust = this.tooltipEditor.isVisible() ? 200 : 0;

    switch (valueType) { case Range:
      setSize( width, 350 + adjust ); break;
    case List:
      setSize( width, 400 + adjust ); break;
    default:
      setSize( width, 250 + adjust );
    }
  }

  final void rebuildEditors(AllowableValueType valueType)
  {
    // A new value editor is made on every call and replaces the old one in valuePanel, so
    // valueEditor always points at the component on screen.
    this.valueEditor = ParameterControls.createEditor( this );
    this.valuePanel.setCenter( this.valueEditor.getComponent() );
    if (this.initialValueType != null)
    {
      // Only rebuilds after the first one clear the list values, so the values loaded from the
      // field survive the initial build.
      if (valueType == AllowableValueType.List)
      {
        this.listValues.clear();
      }
      
    }
    else {
      this.initialValueType = this.allowableValueType;
    }

    // The secondary editor is optional; with none, its panel is hidden and takes no room.
    this.secondaryEditor = ParameterControls.createEditorFor( this, this.studioWindow );
    if (this.secondaryEditor != null)
    {
      this.secondaryPanel.setCenter( this.secondaryEditor.getComponent() );
      this.secondaryPanel.setVisible( true );
    }
    else {
      this.secondaryPanel.setVisible( false );
    }
    // Revalidate and repaint are needed because components were swapped after the dialog may
    // already be shown.
    this.contentPanel.revalidate();
    this.contentPanel.repaint();
  }

  final void layoutTooltip()
  {
    // The insets give 5 pixels below the titled border and 5 pixels of padding inside it.
    this.tooltipEditor.setBorder( new TooltipBorder( "Tooltip", new Insets( 0, 0, 5, 0 ), new Insets( 5, 5, 5, 5 ) ) );
    this.tooltipPanel.setCenter( this.tooltipEditor );
    this.contentPanel.revalidate();
    this.contentPanel.repaint();
  }

  private JPanel createRadioPanel()
  {
    FormPanel form = new FormPanel();
    // 20-pixel gaps separate the radio buttons laid out in one row.
    form.setGap( 20 );
    for (JRadioButton button : this.radioButtons)
    {
      form.add( button );
    }
    return form;
  }

  /**
   * Returns null when the window has no current data source; otherwise it opens in create mode
   * with an editable name generated with the "P" prefix, using the window as parent when none is
   * given.
   */
  public static ParameterDialog createForNew(Window parent, StudioWindow window)
  {
    ParameterDialog result = null;
    DataSourceEvent source = window.getCurrentDataSource();
    if (source != null)
    {
      Window altParent = parent == null ? window : parent;
      FieldFactory fieldFactory = source.getFieldFactory();
      result = new ParameterDialog( altParent, window, (DataField)null, true, true, NameGenerator.uniqueName( fieldFactory, "", "P" ) );
      
    }return result;
  }

  /**
   * Lists the sheets whose references use the given field, grouped as Line, Band, Distribution and
   * Box. Box entries match on the key's field; other entries match on the item's first field or
   * the key's field, and Bands also match on the second field. A sheet is listed once for each
   * matching reference, so it can appear twice in a group.
   */
  private List<String> findReferenceLines(DataField dataDescription)
  {
    java.util.List refSheets = this.studioWindow.getWorkbook().getSheetsUsing( this.field );
    String lineNames = "";
    String bandNames = "";
    String distNames = "";
    String boxNames = "";

    for (ReferenceSheet refSheet : (java.util.List<ReferenceSheet>) refSheets)
    {
      LinkedHashMap<ReferenceKey, ?> lines = refSheet.getReferenceModel().getReferences();

      for (ReferenceKey key : lines.keySet())
      {
        ReferenceType keyType = ((ReferenceItem)lines.get( key )).getType();

        if (keyType.equals( ReferenceType.Box ))
        {
          if (key.getField().isSameAs( dataDescription ))
          {
            boxNames = boxNames + refSheet.getTitle() + ", ";
          }

        }
        else
        {
          DataField innerDef = ((ReferenceFieldItem)lines.get( key )).getField();
          DataField innerBand = ((ReferenceFieldItem)lines.get( key )).getSecondField();

          if ((innerDef != null) && ((innerDef.isSameAs( dataDescription )) || (key.getField().isSameAs( dataDescription ))))
          {
            if (keyType.equals( ReferenceType.Line ))
            {
              lineNames = lineNames + refSheet.getTitle() + ", ";
            }

            if (keyType.equals( ReferenceType.Band ))
            {
              bandNames = bandNames + refSheet.getTitle() + ", ";
            }

            if (keyType.equals( ReferenceType.Distribution ))
            {
              distNames = distNames + refSheet.getTitle() + ", ";
            }

          }

          // A band's second field counts separately only when it differs from the first field,
          // which the branch above already checked.
          if ((innerBand != null) && (innerBand.isSameAs( dataDescription )) && ((innerDef == null) || (!innerDef.isSameAs( innerBand ))) && (keyType.equals( ReferenceType.Band )))
          {
            bandNames = bandNames + refSheet.getTitle() + ", ";
          }
        }
      }
    }
    java.util.List results = new ArrayList();

    if (!lineNames.isEmpty())
    {
      String temp = "Line : " + lineNames;
      // Removes the trailing ", ", so sheets "Sales" and "Costs" give "Line : Sales, Costs".
      results.add( temp.substring( 0, temp.lastIndexOf( ", " ) ) );
    }

    if (!bandNames.isEmpty())
    {
      String temp = "Band : " + bandNames;
      results.add( temp.substring( 0, temp.lastIndexOf( ", " ) ) );
    }

    if (!distNames.isEmpty())
    {
      String temp = "Distribution : " + distNames;
      results.add( temp.substring( 0, temp.lastIndexOf( ", " ) ) );
    }

    if (!boxNames.isEmpty())
    {
      String temp = "Box : " + boxNames;
      results.add( temp.substring( 0, temp.lastIndexOf( ", " ) ) );
    }

    return results;
  }

  /**
   * For each sheet that uses this field, finds filter-shelf fields whose filter takes a parameter
   * and names this field as its first or second parameter. It snapshots the view's filter state
   * into a FilterLinkGroup, removes those filters, and refreshes the shelf if the sheet is
   * selected. The removal happens here, not when the groups are posted.
   */
  private List<FilterLinkGroup> collectFilterLinks()
  {
    java.util.List referenceSheets = this.studioWindow.getWorkbook().getSheetsUsing( this.field );
    java.util.List linkGroups = new ArrayList();
    for (ReferenceSheet refSheet : (java.util.List<ReferenceSheet>) referenceSheets) {
      java.util.List fields = new ArrayList();
      for (DataField field : FieldUtils.getFields( refSheet.getShelf(), BIItemType.Filter )) {
        DataField dataDescription = field;
        FieldFilter filter;
        if ((dataDescription.hasFilter()) && ((filter = dataDescription.getFilter()).getType().usesParameter()) &&
          ((this.field.getName().equals( filter.getFirstParameterName() )) || (this.field.getName().equals( filter.getSecondParameterName() )))) {
          fields.add( dataDescription );
        }
      }
      if (!fields.isEmpty()) {
        // The snapshot is taken before the removal on the next line, so the group keeps the filter
        // state as it was.
        FilterLinkGroup linkGroup = new FilterLinkGroup( fields, refSheet.getView().getFilterState().snapshot() );
        linkGroups.add( linkGroup );
        refSheet.getFilterManager().remove( fields );

        if (refSheet.isSelected()) {
          refSheet.getShelf().refresh( false );
        }
      }
    }
    return linkGroups;
  }
}
