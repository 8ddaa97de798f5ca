/*
 * Dialog for building a combined field out of several data fields, or for editing an existing
 * one's name, separator and field order. The first constructor opens it in creation mode on a list
 * of source fields. The second opens it in edit mode on a CombinedField and copies that field's
 * dependent fields into dependentFields. Both constructors build the components, fill in the name
 * and separator, and then lay everything out, in that order. saveAndClose trims the name and runs
 * execute. execute validates, then either creates the field through the first source field's
 * factory and posts a FieldCreatedEvent, or updates it through dataSource; a failure writes to the
 * message area and keeps the dialog open.
 */
package fuck;

import com.torsalor.bistudio.model.CombinedField;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldException;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.FieldUsages;
import com.torsalor.bistudio.util.FieldNames;
import com.common.ui.util.DialogHelp;
import com.common.ui.util.ProgressBarColors;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public final class CombineFieldDialog extends ResizableDialog implements HelpContentDialog, ActionListener {
   private static final String infoText = Localizer.get("CombineFieldDialog.infopanel.infoLabel", "The order of the fields can be changed by dragging the field column header and dropping it at a different position.");
   private final String nameFieldKey = "name_text_field";
   private final FieldFactory dataSource;
   ScrollableTable fieldsPanel;
   JTextField nameField;
   private JComboBox separatorBox;
   private BrowseButton okButton;
   private BrowseButton cancelButton;
   private JTextArea messageArea;
   /**
    * Picks the mode: when true the dialog works on fields and always counts as dirty; when false
    * it works on field and dependentFields.
    */
   private boolean creating = false;
   boolean changed = false;
   /**
    * Tracks whether the name or field order differs from the stored field; in edit mode, execute
    * closes without saving when this is false, nothing else changed and the field is up to date.
    */
   private boolean dirty = false;
   DataField field;
   private String newName;
   String separator;
   List<DataField> fields;
   private AppLogger logger = AppLogger.getInstance();
   int columnFromIndex = -1;
   int columnToIndex = -1;
   List<DataField> dependentFields;
   String customSeparator;
   String originalName;
   String originalSummary;
   /**
    * Cached preview and the key it was built for; buildPreviewModel reuses the model as long as
    * the key matches.
    */
   CombinedFieldPreview previewModel;
   String previewKey;
   private AbstractAction okAction = new CombineOkAction(this, ButtonLabels.OK);
   private AbstractAction cancelAction = new CombineCancelAction(this, ButtonLabels.CANCEL);

   /**
    * Creation mode: fields must be non-empty, since the factory comes from its first entry, and
    * the default name also serves as originalSummary.
    */
   public CombineFieldDialog(Frame owner, List<DataField> fields, boolean creating) {
      super(owner, "", 710, 450);
      this.newName = CombinedFields.defaultName(fields);
      this.messageArea = ProgressBarColors.createMessageArea();
      this.fields = fields;
      this.dataSource = fields.get(0).getFactory();
      this.creating = creating;
      this.originalSummary = this.newName;
      this.createUIComponents();
      this.initValues();
      this.layoutComponents();
   }

   /**
    * Edit mode: field must be a CombinedField because of the casts. Its dependent fields are
    * copied into a new list, so setFields and onDocumentChanged can compare the dialog's order
    * against the field's stored order.
    */
   public CombineFieldDialog(Frame owner, DataField field) {
      super(owner, "", 710, 450);
      this.newName = field.getName();
      this.originalName = this.newName;
      this.messageArea = ProgressBarColors.createMessageArea();
      this.field = field;
      this.dataSource = field.getFactory();
      this.separator = ((CombinedField)field).getSeparator();
      this.creating = false;
      this.dependentFields = new ArrayList(((CombinedField)field).getDependentFields());
      this.originalSummary = CombinedFields.describe(this.dependentFields);
      this.createUIComponents();
      this.initValues();
      this.layoutComponents();
      this.setDirty(false);
   }

   private void createUIComponents() {
      // The separator must be set before the table is built, because createFieldsPanel reads it:
      // edit mode uses the field's own separator, creation mode a comma and a space.
      this.separator = this.field != null?((CombinedField)this.field).getSeparator():", ";
      this.nameField = new JTextField();
      this.createSeparatorBox();
      this.createFieldsPanel();
      this.okButton = new BrowseButton(this.okAction);
      this.cancelButton = new BrowseButton(this.cancelAction);
   }

   private void initValues() {
      this.nameField.setText(this.newName);
      this.selectSeparator(this.separator);
      // customSeparator keeps the separator only when Delimiter classes it as custom; any
      // predefined delimiter leaves it empty.
      this.customSeparator = Delimiter.forSeparator(this.separator) == Delimiter.DELIMITER_CUSTOM?this.separator:"";
   }

   private void createFieldsPanel() {
      // The table comes from the cached preview, and header and column-model listeners are
      // attached so clicks and column moves reach this dialog.
      this.fieldsPanel = this.buildPreviewModel().createTable(this.separator);
      this.fieldsPanel.getMainTable().getTableHeader().addMouseListener(new HeaderMouseListener(this));
      this.fieldsPanel.getMainTable().getColumnModel().addColumnModelListener(new ColumnMoveListener(this));
   }

   private void createSeparatorBox() {
      this.separatorBox = (new SeparatorComboBuilder(this)).build();
      // The editor component is cast to JTextField, so the combo must use a text field editor; the
      // document listener then sees text typed into it.
      JTextField editor = (JTextField)this.separatorBox.getEditor().getEditorComponent();
      editor.getDocument().addDocumentListener(new SeparatorDocumentListener(this, editor));
   }

   private void layoutComponents() {
      this.getContentPane().removeAll();
      ConfigPanel panel = new ConfigPanel();
      panel.setLayout(new double[]{-2.0D, -2.0D, -1.0D}, new double[]{-2.0D, -2.0D, -2.0D, -1.0D, -2.0D, -2.0D}, 10, 10);
      panel.add(0, 0, new JLabel(Localizer.get("CombineFieldDialog.label.nameTextField", "Name")));
      panel.add(1, 0, 2, 0, this.nameField);
      NameDocumentListener nameListener = new NameDocumentListener(this);
      // Tags the name document with a property whose key is nameField itself; onDocumentChanged
      // looks it up the same way and ignores documents that lack it.
      this.nameField.getDocument().putProperty(this.nameField, "name_text_field");
      this.nameField.getDocument().addDocumentListener(nameListener);
      panel.add(0, 1, new JLabel(Localizer.get("CombineFieldDialog.label.separator", "Separator")));
      panel.add(1, 1, this.separatorBox);
      panel.add(0, 3, 2, 3, this.fieldsPanel);
      panel.add(0, 4, 2, 4, ProgressBarColors.createInfoLabel(infoText));
      panel.add(0, 5, 2, 5, this.messageArea);
      // A null border makes setContent fall back to an empty border of the 10 pixel gap.
      this.setContent(panel, (Border)null, 10, new BrowseButton[]{this.okButton, this.cancelButton});
      // Escape cancels and Enter confirms, through the same actions as the two buttons.
      DialogUtils.registerKeyAction(this.getRootPane(), KeyEvent.VK_ESCAPE, this.cancelAction);
      DialogUtils.registerKeyAction(this.getRootPane(), KeyEvent.VK_ENTER, this.okAction);
   }

   @Override
   public final void setContent(Component content, Border border, int gap, Object... buttons) {
      if(border == null) {
         border = new EmptyBorder(gap, gap, gap, gap);
      }

      ConfigPanel mainPanel;
      (mainPanel = new ConfigPanel()).setCenter(content);
      ConfigPanel helpPanel;
      (helpPanel = new ConfigPanel()).setLayout(new double[]{-2.0D, -2.0D}, new double[]{-1.0D}, 5, 5);
      helpPanel.setBorder(new EmptyBorder(gap, 0, 0, 0));
      helpPanel.add(0, 0, DialogHelp.createHelpButton(this));
      ConfigPanel southPanel;
      (southPanel = new ConfigPanel()).setEast(new ButtonBar(new EmptyBorder(gap, 0, 0, 0), new Object[]{buttons[0], buttons[1]}));
      southPanel.setWest(helpPanel);
      mainPanel.setSouth(southPanel);
      mainPanel.setBorder(border);
      // Adds to the content pane without clearing it; layoutComponents empties the pane before
      // calling this.
      this.getRootPane().getContentPane().add(mainPanel);
      this.getRootPane().validate();
   }

   /**
    * Takes a reordered field list and replaces fields in creation mode or dependentFields in edit
    * mode, each only when the order differs. Dirty is always true when creating. When editing it
    * is true only if the new list differs from the field's stored dependent fields, so dragging
    * columns back to the original order clears it.
    */
   final void setFields(List<DataField> newFields) {
      boolean different;
      if(this.creating) {
         if(different = !CombinedFields.sameFields(this.fields, newFields)) {
            this.fields = newFields;
         }
      } else if(different = !CombinedFields.sameFields(this.dependentFields, newFields)) {
         this.dependentFields = newFields;
      }

      boolean isDirty = this.creating?true:!CombinedFields.sameFields(((CombinedField)this.field).getDependentFields(), this.dependentFields);
      this.setDirty(isDirty);
   }

   final void saveAndClose() {
      // A null text becomes empty, so validateName reports the empty-name error instead of
      // failing.
      this.newName = this.nameField.getText() == null?"":this.nameField.getText().trim();
      // The dialog closes here only on true; the edit-mode paths that close on their own return
      // false, so close runs once.
      if(this.execute()) {
         this.clearError();
         this.onClose();
      }

   }

   private void setError(String message) {
      this.messageArea.setText(message);
   }

   public final void clearError() {
      this.messageArea.setText("");
   }

   final void onClose() {
      this.close();
   }

   private void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   /**
    * In creation mode createCombinedField shows its own errors in the message area, so passing
    * validation returns true only when no error was shown.
    */
   protected boolean execute() {
      try {
         if(this.creating) {
            if(this.validateName(this.newName) && this.validateSeparator(this.separator)) {
               this.clearError();
               this.createCombinedField(this.newName, this.separator, this.fields);
               return this.messageArea.getText().isEmpty();
            }

            return false;
         }

         // Edit mode compares against the stored field to see what changed.
         CombinedField combinedField = (CombinedField)this.field;
         boolean nameChanged = !combinedField.getName().equals(this.newName);
         boolean separatorChanged = !combinedField.getSeparator().equals(this.separator);
         // The name is checked only when it changed, while the separator is always checked, so an
         // empty separator blocks saving either way.
         if(nameChanged && !this.validateName(this.newName) || !this.validateSeparator(this.separator)) {
            return false;
         }

         // Nothing to save: the dialog closes without touching the field and returns false, so
         // saveAndClose does not close again.
         if(!this.dirty && this.field != null && !nameChanged && !separatorChanged && this.field.isUpToDate()) {
            this.onClose();
            return false;
         }

         if(!this.dirty && nameChanged && !this.validateName(this.newName) || separatorChanged && !this.validateSeparator(this.separator)) {
            this.onClose();
            return false;
         }

         // Usages are looked up under the field's name before the update and passed along with the
         // expression rebuilt from the separator and current field order.
         List usages = this.field == null?null:FieldUsages.find(this.field.getName(), this.field.getDataSet());
         String expression = CombinedFields.buildExpression(this.separator, this.dependentFields);
         boolean nameInvalid = nameChanged && !this.validateName(this.newName);
         // The returned field replaces field, so a later execute compares against the updated name
         // and separator.
         this.field = this.dataSource.updateCombinedField(this.field, this.newName, expression, usages, false, false, true, "", true, this.separator, this.dependentFields, !nameInvalid);
         return true;
      } catch (IllegalArgumentException e) {
         // Both handlers prefer the cause's message when there is one; only the
         // IllegalArgumentException text is wrapped in the cannot-create template.
         Throwable cause = e.getCause();
         String message = cause != null?cause.getLocalizedMessage():e.getLocalizedMessage();
         this.messageArea.setText(Localizer.get("CombineFieldDialog.cannotCreate", "Cannot create the field : {0}", message));
         return false;
      } catch (FieldException e) {
         Throwable cause = e.getCause();
         String message = cause != null?cause.getLocalizedMessage():e.getLocalizedMessage();
         this.messageArea.setText(message);
         return false;
      }
   }

   /**
    * Only the tagged name document goes past this point. Dirty then follows whether the trimmed
    * text differs from newName or, in edit mode, the field order differs from the stored one.
    */
   final void onDocumentChanged(DocumentEvent event) {
      Document document = event.getDocument();
      Object property = document.getProperty(this.nameField);
      boolean nameChanged = false;
      if(property == null) {
         return;
      }

      try {
         if(property != null && property.toString().equals("name_text_field")) {
            String text = document.getText(0, document.getLength());
            // The text is compared after trimming, as in saveAndClose, so adding only surrounding
            // spaces does not count as a name change.
            nameChanged = !this.newName.equals(text.trim());
         }
      } catch (BadLocationException e) {
         e.printStackTrace();
      }

      this.setDirty(nameChanged || !this.creating && !CombinedFields.sameFields(((CombinedField)this.field).getDependentFields(), this.dependentFields));
   }

   /**
    * Reports the first failing rule, empty before duplicate, in the message area; the duplicate
    * check looks the name up in dataSource.
    */
   private boolean validateName(String name) {
      if(name.isEmpty()) {
         this.setError(Localizer.get("CombineFieldDialog.validate.emptyName", "Please enter a name."));
         return false;
      } else if(FieldNames.exists(this.dataSource, name)) {
         this.setError(Localizer.get("CombineFieldDialog.validate.uniqueName", "A field named \'{0}\' already exists.", name));
         return false;
      } else {
         return true;
      }
   }

   private boolean validateSeparator(String separator) {
      if(separator.isEmpty()) {
         this.setError(Localizer.get("CombineFieldDialog.validate.emptySeparator", "Please enter a separator."));
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
   }

   final void updatePreview() {
      CombinedFieldPreview preview = this.buildPreviewModel();
      // A fresh table model is set on the existing table and the preview then styles it; when
      // nothing changed, the cached preview is reused.
      this.fieldsPanel.getMainTable().setModel(preview.createTableModel());
      preview.applyTo(this.fieldsPanel.getMainTable());
   }

   private CombinedFieldPreview buildPreviewModel() {
      // The key is the separator followed by each field's toString in order. With separator ", "
      // and fields whose toString is A and B it is ", AB"; swapping them gives ", BA" and so a new
      // model.
      StringBuilder key = (new StringBuilder()).append(this.separator);
      List previewFields = this.creating?this.fields:this.dependentFields;

      for(int i = 0; i < previewFields.size(); ++i) {
         key.append(((DataField)previewFields.get(i)).toString());
      }

      // the preview is rebuilt only when the separator or the field order changed
      if(this.previewModel == null || !key.toString().equals(this.previewKey)) {
         this.previewKey = key.toString();
         this.previewModel = this.creating?new CombinedFieldPreview((DataField)null, this.fields, this.separator):new CombinedFieldPreview(this.field, this.dependentFields, this.separator);
      }

      return this.previewModel;
   }

   @Override
   public final HelpTopic getDefaultHelp() {
      return null;
   }

   @Override
   public final String getTitle() {
      // The title follows the mode chosen in the constructor.
      return (this.creating?Localizer.get("CombineFieldDialog.title.create", "Create Combined Field"):Localizer.get("CombineFieldDialog.title.edit", "Edit Combined Field")).toString();
   }

   /**
    * Uses the first source field's factory, so sourceFields must be non-empty. Any Throwable is
    * logged and shown in the message area, and no creation event is posted.
    */
   public final void createCombinedField(String name, String fieldSeparator, List<DataField> sourceFields) {
      ArrayList created = new ArrayList();
      String expression = CombinedFields.buildExpression(fieldSeparator, sourceFields);
      // sourceFields must be non-empty, because its first field's factory builds the field and
      // supplies the window for the event.
      FieldFactory factory = sourceFields.get(0).getFactory();

      try {
         DataField combinedField = this.createField(name, expression, factory, fieldSeparator, sourceFields);
         created.add(combinedField);
         FieldCreatedEvent createdEvent;
         (createdEvent = new FieldCreatedEvent(factory.getWindow(), combinedField)).post();
      } catch (Throwable e) {
         Throwable cause = e.getCause();
         String message = cause != null?cause.getLocalizedMessage():e.getLocalizedMessage();
         this.logger.error(message);
         this.setError(Localizer.get("CombineFieldDialog.cannotCreate", "Cannot create the field : {0}", message));
      }

   }

   private DataField createField(String name, String expression, FieldFactory factory, String fieldSeparator, List<DataField> sourceFields) {
      return factory.createCombinedField(name, expression, sourceFields, false, fieldSeparator);
   }

   private void selectSeparator(String value) {
      // Space is matched by its separator and selected by its display name. A non-empty value
      // missing from the model is typed into the editor as a custom separator, and any other value
      // is selected directly.
      if(value.equals(Delimiter.DELIMITER_SPACE.getSeparator())) {
         this.separatorBox.setSelectedItem(Delimiter.DELIMITER_SPACE.getDisplayName());
      } else if(!value.isEmpty() && ((DefaultComboBoxModel)this.separatorBox.getModel()).getIndexOf(value) < 0) {
         ((JTextField)this.separatorBox.getEditor().getEditorComponent()).setText(value.toString());
      } else {
         this.separatorBox.setSelectedItem(value);
      }
   }
}
