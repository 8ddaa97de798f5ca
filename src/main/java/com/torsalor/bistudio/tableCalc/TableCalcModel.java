/*
 * Builds the CalcSummary for a table calculation from a running type and two user-chosen values,
 * and commits it to the ChartHost by replacing the original calculated field with a clone. The
 * constructor collects the dimensions on the row and column shelves, derives the list of partition
 * choices, then builds the summary once; isDirty and commitIfValid work on that stored summary.
 * Each commit goes through renameMarks, which runs the replacement under a window lock and then
 * renames the colour, shape and size legend titles from each old field alias to the new one.
 */
package com.torsalor.bistudio.tableCalc;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldLabels;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.common.CalcSummary;
import com.torsalor.common.Pair;

import fuck.Calculation;
import fuck.PivotConstants;
import fuck.PivotField;
import fuck.ModelChangeEvent;
import fuck.WindowLock;
import fuck.RunningTotalValueType;
import fuck.WorksheetPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.math3.stat.ranking.TiesStrategy;

public final class TableCalcModel {
	
	private final ChartHost model;
	private final Consumer<Supplier<Pair<List<? extends DataField>, List<? extends DataField>>>> onApply;
	
	/**
	 * Partition choices are the table across and down entries when the table has those fields,
	 * otherwise the shelf dimensions in DIMENSION_ORDER.
	 */
	List<Object> types = new ArrayList<>();
	private CalculatedField originalField;
	private CalculatedField field;
	private int runningType;
	/**
	 * Chosen partition target; null means the first entry of types.
	 */
	private Object firstValue;
	/**
	 * Summary value, used only for running types 0, 1 and 2.
	 */
	private Object secondValue;
	// summary built at construction
	private Pair<CalcSummary, SummarizeFromType> summary;

	// hold row and column fields that are currently on chart
	private final PivotField[] rowFields;
	private final PivotField[] columnFields;
	
	private boolean isDefault = false; // when set, defaults are used instead of the existing summary
	
	public TableCalcModel(ChartHost cmodel, CalculatedField origField, int runningType, Object val1, Object val2, boolean isDefault) {
		
		model = cmodel;		
		// Every commit is routed through renameMarks, so onApply is set for every instance.
		onApply = supp -> renameMarks( supp );
		this.runningType=runningType;		
		originalField = origField;
		field = originalField.cloneField(); // work on a clone of the original field
		firstValue = val1;
		secondValue= val2;
		columnFields = CalcFieldUtils.getDimensions( cmodel.getShelves().getColumnItems(), cmodel );
		rowFields = CalcFieldUtils.getDimensions( cmodel.getShelves().getRowItems(), cmodel );
		// Order matters: initTypes reads the shelf dimensions set just above, and buildSummary
		// reads types and isDefault, so both must be ready before it runs.
		initTypes(cmodel);
		this.isDefault = isDefault;
		summary = buildSummary();
	}

	/**
	 * @return
	 *		the summary and the SummarizeFromType it summarizes over, or null if there is no field.
	 */
	private Pair buildSummary() {
		
		if ( field == null ) {
			return null;
		}
		
		PivotConstants type = PivotConstants.DEFAULT;
		
		// With firstValue null and an empty types list, get(0) throws IndexOutOfBoundsException.
		Object selected = (firstValue == null) ? types.get(0) : firstValue;
		CalcSummary sum = new CalcSummary();
		SummarizeFromType summarizeFromType = null;
				
		// in case of table attribute TABLE ACROSS (ROW) or TABLE DOWN( COL) are default logic otherwise
		// need to look through dimension to find correct default
		if (SummarizeFromType.TABLE_ACROSS.equals(selected)) {
			sum.setPartitionDimension(null);
			sum.setAcross(true);
			summarizeFromType = SummarizeFromType.TABLE_ACROSS;
		}
		else if (SummarizeFromType.TABLE_DOWN.equals(selected)) {
			sum.setPartitionDimension(null);
			sum.setAcross(false);
			summarizeFromType=SummarizeFromType.TABLE_DOWN;
		}
		else if (selected instanceof PivotField) {
			PivotField cdim = (PivotField) selected;
			sum.setPartitionDimension(cdim);		
			sum.setAcross(cdim.getOrientation() == 1);
		}
		
		sum.setRunningType( runningType );
		sum.setAddressing( type );
		// Non-summary running types get the DEFAULT value and ignore secondValue.
		sum.setSummaryValue( isSummaryMode() ? secondValue : RunningTotalValueType.DEFAULT );
		
		// reuse all potentially used values from previous summarized field
		Calculation summarizePrvSummarized = null;
		if ( field.hasSummaries() && ( summarizePrvSummarized = (Calculation) field.getSummaries().get(0) ) instanceof CalcSummary ) {
			summarizePrvSummarized = ((CalcSummary) summarizePrvSummarized).copy();
		}
		
		// Earlier settings are reused only when isDefault is false and the field already has a
		// summary; otherwise the per-type defaults apply.
		if (!isDefault && field.hasSummaries() && (summarizePrvSummarized != null)) {
			copyFromExisting( runningType, summarizePrvSummarized, sum, summarizeFromType );
		} else {
			applyRunningTypeDefaults(sum);
		}
		
		return new Pair<>(sum, summarizeFromType);
	}

	private void applyRunningTypeDefaults( CalcSummary sum ) {
		
		// Only running types 5 to 8 get defaults; any other type leaves the summary as
		// buildSummary set it.
		switch (runningType) {
		case 5:
			sum.setWindowFunction(3);
			sum.setWindowStart(2);
			sum.setWindowEnd(0);
			sum.setIncludeCurrent(true);
			break;
		case 6:
			sum.setTiesStrategy(TiesStrategy.MINIMUM);
			sum.setSortOrder(-1);
			break;
		case 7:
			sum.setSortOrder(1);
			break;
		case 8:
			sum.setFormula( field.getExpression() );
			break;
		}
	}
	
	private void copyFromExisting(int currentType, Calculation summarizePrvSummarized, CalcSummary sum, SummarizeFromType summarizeFromType) {
		
		switch (currentType) {
		case 5:
			sum.setWindowFunction( ((CalcSummary)summarizePrvSummarized).getWindowFunction() );
			sum.setWindowStart( ((CalcSummary)summarizePrvSummarized).getWindowStart() );
			sum.setWindowEnd( ((CalcSummary)summarizePrvSummarized).getWindowEnd() );
			sum.setIncludeCurrent( ((CalcSummary)summarizePrvSummarized).isIncludeCurrent() );
			break;
		case 6:
			sum.setTiesStrategy( ((CalcSummary)summarizePrvSummarized).getTiesStrategy() );
			sum.setSortOrder( ((CalcSummary)summarizePrvSummarized).getSortOrder() );
			break;
		case 7:
			sum.setSortOrder( ((CalcSummary)summarizePrvSummarized).getSortOrder() );
			break;
		// Type 8 always takes the formula from the field's expression, the same as the default
		// path.
		case 8:
			sum.setFormula( field.getExpression() );
			break;
		}

		// After explicitly set defaults, align with existing summary type except for table based summaries.
		PivotField existingDim;
		// The instanceof test also skips a null dimension. Table-based summaries keep DEFAULT
		// addressing, while others take over the earlier summary's dimension. For example, an
		// earlier summary addressed by a row dimension passes that dimension on even when a
		// different dimension was selected for partitioning.
		if ((existingDim = summarizePrvSummarized.getDimension()) instanceof PivotField) {
			if (summarizeFromType != null) {
				// do nothing
			} else {
				// copy over existing dimension
				if (sum.getAddressing()!= existingDim) {
					sum.setAddressing(existingDim);
				}
			}
		}
	}

	private void initTypes(ChartHost cmodel) {
		
		// build out types collection. Rows, columns, and table.
		if (cmodel.getTable().getAcrossField() != null) {
			types.add(SummarizeFromType.TABLE_ACROSS);
		}
		if (cmodel.getTable().getDownField() != null) {
			types.add(SummarizeFromType.TABLE_DOWN);
		}
		
		// The dimension fallback applies only when the table has neither an across nor a down
		// field.
		if (types.size() == 0) {
			Set<PivotField> dims = new TreeSet<PivotField>( CalcFieldUtils.DIMENSION_ORDER );
			Collections.addAll(dims, columnFields);
			Collections.addAll(dims, rowFields);
			for (PivotField sq : dims) {
				types.add(sq);
			}
		}
	}
	
	private void commit(Pair<CalcSummary, SummarizeFromType> calc) {

		// Runs inside the supplier, so the replacement happens when renameMarks calls supp.get().
		Runnable setVal = () -> model.replaceTableCalc( originalField, field, calc.first, calc.second, true );
		
		if (onApply != null ) {
			onApply.accept(() -> {
				setVal.run();
				return new Pair<>(Collections.singletonList( originalField ), Collections.singletonList( field ));
			} );
		} else {
			setVal.run();
		}
	}
	
	public final boolean isDirty(DataField origSQField) {

		// True when the summary built at construction is not valid for the given field; an
		// argument that is not a CalculatedField fails the cast.
		return !CalcFieldUtils.isValid((CalculatedField)origSQField, summary);
	}
	
	public final void commitIfValid() {
		
		// Validity is checked against the original field rather than the clone, using the summary
		// built in the constructor.
		if (CalcFieldUtils.isValid(originalField, summary)) {
			commit(summary);
		}
	}

	private boolean isSummaryMode() {

		// Running types 0, 1 and 2 count as summary mode; boxing an int never gives null, so only
		// the value test decides.
		Integer type = runningType;
		if ( type != null && 
				( type == 0
				|| type == 2
				|| type == 1 ))
		{
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Rename the color, shape and size legend titles of the changed fields.
	 */
	public final void renameMarks(Supplier<Pair<List<? extends DataField>, List<? extends DataField>>> supp) {
		
		// The lock is posted before any change and released in finally, even if the supplier or a
		// rename throws.
		WindowLock locker = new WindowLock(model.getWindow());
		locker.post();
		
		try {
			// The change event is posted before supp.get() runs the replacement.
			new ModelChangeEvent(model.getWindow().getDocument()).post();
			Pair<List<? extends DataField>, List<? extends DataField>> val = supp.get();
			// Aliases are read after the replacement has run; the two lists are paired by index up
			// to the shorter one.
			List<String> origAliases = val.first.stream().map(FieldLabels::getAlias).collect(Collectors.toList());
			List<String> modAliases = val.second.stream().map(FieldLabels::getAlias).collect(Collectors.toList());
			
			WorksheetPanel fSheetPanel = model.getWindow().getWorkbook().getWorksheetPanel();
			for( int i = 0; i < Math.min( origAliases.size(), modAliases.size() ); i++ ) {
				String origAlias = origAliases.get(i);
				String modAlias = modAliases.get(i);
				
				BIItemType[] markTypes = { BIItemType.ColorMark, BIItemType.ShapeMark, BIItemType.SizeMark };
				String[] prefixes = { "Color: ", "Shape: ", "Size: " };
				for( int k = 0; k < markTypes.length; k++ ) {
					// Each mark type is checked separately, so a field used for both colour and
					// size has both titles renamed. For example, alias Sales changing to Total
					// turns Color: Sales into Color: Total.
					if( fSheetPanel.getLegendFor(val.first.get(i), markTypes[k]) != null ) {
						String prefix = prefixes[k];
						model.getWindow().getWorkbook().getWorksheetPanel().getDeckManager().refreshTitle(prefix + origAlias);
						model.getWindow().getWorkbook().getWorksheetPanel().getDeckManager().rename(prefix + origAlias, prefix + modAlias);
					}
				}
			}
		} finally {
			locker.release();
		}
	}
}
