/*
 * Lets the user add or edit a table calculation on the result of cloneField, and pushes that clone
 * into the ChartHost through replaceTableCalc on OK or Apply. A TableCalcDialogModel holds the
 * editing state. The dialog listens to its dirty-prop and summary-changed events to enable OK and
 * Apply, refresh the cached formula text and show or hide the formula button. After a successful
 * Apply the committed clone becomes the new original and a fresh clone goes to the model, so later
 * edits start from the applied state. The formula button opens a CalcFieldDialog, filled with
 * either the field's own expression or a formula generated from the current summary.
 */
package com.torsalor.bistudio.tableCalc;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.calcField.CalcFieldDialog;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.util.FieldNames;
import com.torsalor.common.CalcSummary;
import com.torsalor.common.Pair;
import com.common.ui.util.AbstractDialog;
import com.common.ui.util.DialogPanels;

import fuck.HelpProvider;
import fuck.Messages;
import fuck.ButtonDecorator;
import fuck.FieldItem;
import fuck.CommonLabels;
import fuck.HelpTopic;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public final class TableCalcDialog extends AbstractDialog implements HelpProvider, PropertyChangeListener {
	
	private final TableCalcDialogModel model;
	private final boolean create;
	/**
	 * Field last committed to the host; after each successful Apply it is replaced by the working
	 * clone.
	 */
	private CalculatedField originalField;
	/**
	 * Working clone bound to the model; this is the field passed to replaceTableCalc as the
	 * replacement.
	 */
	private CalculatedField field;
	private final JButton applyButton;
	private final JButton formulaButton;
	private final ChartHost dataModel;
	/**
	 * Cached formula text; getFormula decides when it is reused and when it is rebuilt.
	 */
	private String formula;
	/**
	 * Summary last seen by the dialog; it drives the formula button state and generated formulas,
	 * and the constructor overwrites this initial value.
	 */
	CalcSummary summary = new CalcSummary();
	
	/**
	 * Set from field.isFormulaBased() in createFormulaButton; when true, the formula button edits
	 * the field's own expression instead of generating one.
	 */
	private boolean formulaMode = false;
	
	/**
	 * Optional hook that receives the replacement as a deferred Supplier; when it is null,
	 * applyTableCalc replaces the field directly.
	 */
	private final Consumer<Supplier<Pair<List<? extends DataField>, List<? extends DataField>>>> onApply;
	
	public TableCalcDialog( JFrame frame, ChartHost dataModel, FieldItem editedCalc, boolean create ) {
		
		this( frame, dataModel, editedCalc, create, null );
	}
	
	public TableCalcDialog( JFrame frame, ChartHost dataModel, FieldItem editedCalc, boolean create, Consumer<Supplier<Pair<List<? extends DataField>, List<? extends DataField>>>> onApply ) {
		
		super( frame, 550, 310 );
		setPreferredSize( new Dimension( 550, 310 ) );
		setOptimalSize();
		
		setModalityType( Dialog.ModalityType.DOCUMENT_MODAL );
		this.dataModel = dataModel;
		this.onApply = onApply;
		if ( editedCalc != null ) {
			originalField = (CalculatedField) editedCalc.getField();
			field = originalField.cloneField();
		}
		
		// Takes the field's first stored summary, or null when it has none; in that case the
		// fallback below asks the model for one.
		summary = firstCalculation( field );
		this.create = create;
		model = new TableCalcDialogModel(dataModel, field);
		boolean dirty = model.isModified();
		
		applyButton = new JButton(new ApplyAction(this, Messages.get("TableCalcConfigDialog.apply", "&Apply")));
		
		formulaButton = createFormulaButton();
		// Must run before createButtonPanel, which calls summary.isCurrentIncluded().
		if (summary == null) {
			summary = model.buildSummary().first;
		}
		JPanel formulaPanel = createButtonPanel();
		// add custom button
		ButtonDecorator.decorate( applyButton );
		buttonPanel.add(applyButton);
		// Listeners are registered before setDirty, so any dirty-prop event it raises already
		// reaches propertyChange, which needs applyButton to exist.
		model.addPropertyChangeListener("dirty-prop", this);
		model.addPropertyChangeListener("summary-changed", this);
		
		// dirty if the field is new or the model reports a change
		model.setDirty(create || dirty);

		// ok is only enabled if it makes a valid table calc
		boolean ok = model.isValidCalc();
		getOkButton().setEnabled(ok);
		// Apply starts enabled only for a new, valid calculation; when editing, it waits for a
		// dirty-prop event.
		applyButton.setEnabled(create && ok);
		
    	getContentPane().setLayout(new BorderLayout());
    	JPanel bottomPanel = new JPanel();
    	bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
    	bottomPanel.add(buttonPanel);
    	getContentPane().add(DialogPanels.createContent(model, this, formulaPanel, bottomPanel), BorderLayout.CENTER);
		
	}
	
    @Override
    public final String getTitle() {
    	
        if( create ) {
        	return Messages.get("TableCalcConfigDialog.title.add", "Add Table Calculation - {0}", field.getName());
        }
        return Messages.get("TableCalcConfigDialog.title.edit", "Edit Table Calculation - {0}", field.getName());
    }
    
    private boolean applyTableCalc( Pair<CalcSummary, SummarizeFromType> calc ) {
    	
    	// The AtomicBoolean lets the lambda record the result. It stays false unless the
    	// replacement has run by the time of the get() below, so with onApply set the return value
    	// depends on that consumer calling the supplier before it returns.
    	AtomicBoolean validCalc = new AtomicBoolean();
    	
    	Runnable setVal = () -> validCalc.set( dataModel.replaceTableCalc( originalField, field, calc.first, calc.second, true ));
    	if (onApply != null) {
    		onApply.accept( () -> {
        		setVal.run();
        		// Old and new field are returned as one-element lists, matched by index.
        		return new Pair<>( Collections.singletonList( originalField ), Collections.singletonList( field ));
        	} );
    	} else {
    		setVal.run();
    	}
    	
		return validCalc.get();
    }

	@Override
	public final boolean execute() {
		
		// Returns true without replacing anything when the aggregation check fails or the summary
		// is missing or invalid; only a valid summary reaches replaceTableCalc, and its result is
		// returned.
		if( AggregationRules.check( this, dataModel )) {
			Pair<CalcSummary, SummarizeFromType> calc = model.buildSummary();
	    	
	    	// check for null attribute
	    	if (calc != null && CalcFieldUtils.isValid(field, calc)) {
	    		return applyTableCalc( calc );
	    	}
		}
		return true;
	}
	
	protected final void apply() {
		
		// A failed aggregation check closes the dialog instead of applying.
		if( !AggregationRules.check( this, dataModel )) {
			close();
			return;
		}
		
		Pair<CalcSummary, SummarizeFromType> calc = model.buildSummary();

    	// check for null attribute
    	if (calc != null && CalcFieldUtils.isValid(field, calc)) {
    		// On success the applied clone becomes the original and a new clone goes to the model,
    		// so a second Apply replaces the field just committed rather than the first one.
    		if( applyTableCalc( calc )) {
    			// replace the original
    			originalField = field;
    			field = originalField.cloneField();
    			model.setField(field);
    			getCancelButton().setText( CommonLabels.CLOSE ); // after apply the button becomes close
    		}
    	}
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {

		String property = evt.getPropertyName();
		switch ( property ) {
			case "dirty-prop":
				boolean dirty = (boolean)evt.getNewValue();
				boolean ok = model.isValidCalc();
				// Apply needs both unsaved changes and a valid calculation, while OK needs only
				// validity; the Cancel text undoes the Close label that apply() sets.
				applyButton.setEnabled(dirty && ok);
				getOkButton().setEnabled(ok);
				getCancelButton().setText( CommonLabels.CANCEL ); // reset after state has changed
				break;
			case "summary-changed":
				// Dirtiness follows validity: a rebuilt summary that is valid for the field marks
				// the model dirty, and an invalid or null one clears it.
				Pair<CalcSummary, SummarizeFromType> sum = model.buildSummary();
				dirty = sum != null && CalcFieldUtils.isValid(field, sum);
				model.setDirty(dirty);
				model.setDirty(sum != null && CalcFieldUtils.isValid(field, sum)); // valid calc
				// The formula is regenerated from the new summary before the new summary replaces
				// the stored one.
				updateFormula( sum.first );
				// The button is shown when the summary reports isAvailable, and enabled only when
				// isCurrentIncluded is true.
				formulaButton.setVisible( shouldShowFormulaButton( sum.first ));
				formulaButton.setEnabled( sum.first.isCurrentIncluded() );
				summary = sum.first;
				break;
		}
	}
	
	@Override
	public final HelpTopic getDefaultHelp() {
		
        return new HelpTopic( Messages.get("TableCalcConfigDialog.Msg-OnlineDocumentation", "Table Calculations" ), "/page/Table-Calculations" );
	}

	private void updateFormula( Object summary ) {

		// In formula mode the field's own expression is used, so the generated text does not
		// overwrite the cache.
		if (!formulaMode) {
			setFormula( ((CalcSummary) summary).applyCalculation( field.getBaseField() ));
		}
	}

	/**
	 * Looked up once when the class is initialised and shared by all dialogs.
	 */
	private static final String EDIT_TITLE = Messages.get("TableCalcToolTipPresenter.editCalcField", "Edit Calculated Field");
	private static final String CREATE_TITLE = Messages.get("TableCalcToolTipPresenter.calcField", "Create Calculated Field"); 
	private String getFormula() {

		// The cache is returned as is only in formula mode with a cached value; otherwise the text
		// is rebuilt on each call. For example, formulaMode true with formula null and an
		// expression present gives the expression, while formulaMode false always rebuilds from
		// the summary, the base field and the field name.
		if (formula == null ||  !formulaMode) {
			CalcSummary sum = summary;
			if (field.getExpression() != null && formulaMode) {
				formula = field.getExpression();
			} else {
				formula = sum.buildFormula( field.getBaseField(), field.getName() );
			}
		}
		return formula;
	}
	
	private boolean shouldShowFormulaButton(CalcSummary sum) {

		if ( sum != null) {
			return sum.isAvailable();
		}
		return false;
	}

	private JButton createFormulaButton() {
		
		JButton formBtn = new JButton(new FormulaAction(this, Messages.get("TableCalcConfigDialog.formula", "f(x)")));
		// formulaMode is fixed here from the field and decides both this label and which editor
		// openCalcFieldEditor opens.
		formulaMode = field.isFormulaBased();
		// This text replaces the f(x) name given to the action.
		formBtn.setText( formulaMode ? EDIT_TITLE : CREATE_TITLE ); 
    	
    	return formBtn;
	}
	
	private JPanel createButtonPanel() { 
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(formulaButton);
		
		formulaButton.setVisible(shouldShowFormulaButton( summary ));
		formulaButton.setEnabled( summary.isCurrentIncluded() );
		
    	return buttonPanel;
	}

	/**
	 * Casts the first entry to CalcSummary; an empty summary list yields null.
	 */
	private CalcSummary firstCalculation(CalculatedField cfield) {
		
		if (cfield.getSummaries().isEmpty()) {
			return null;
		} else {
			return (CalcSummary)cfield.getSummaries().get(0);
		}
	}

	final void openCalcFieldEditor() {
		
		FieldFactory ff = field.getFieldFactory();
		CalcFieldDialog editor;
		
		// Formula mode edits the existing field found by name in the factory. Otherwise a new
		// calculated field is started on the first attribute (null when there are none) and filled
		// with getFormula().
		if ( formulaMode ) {
			DataField df = ff.findField( field.getName() );
			editor = new CalcFieldDialog(ff, df, false, false, FieldNames.uniqueName(ff, field.getName(), "C"));
		} else {
			List<DataField> attributes = ff.getAttributes();
			DataField toEdit = attributes.isEmpty() 
				? null 
				: attributes.get(0);
			
			editor = new CalcFieldDialog(ff, toEdit, true, false, FieldNames.uniqueName(ff, "", "C"), getFormula());
		}
		
		editor.setVisible(true);
		
		// close this dialog unless the editor was cancelled
		if (!editor.isCancelled() ) { 
			close();
		}
	}

	/**
	 * Overwrites the cached formula; getFormula returns it unchanged only in formula mode.
	 */
	public final void setFormula(String formula) {
		
		this.formula = formula;
	}
}
