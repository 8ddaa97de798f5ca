/*
 * A calculated column whose value comes from a parsed expression over other columns of a table
 * model. Every evaluation path builds a one-row RowContext, adds one named column per referenced
 * field with its value, and evaluates the expression against that row. The paths are per table
 * row, per pivot cell, per position in a row source for window functions, and per value group of a
 * chart host's data fields. resetExpression recomputes the aggregate, tableCalc, attribute and
 * dimension flags that pick the path, by recursing into referenced calculated fields. It also
 * clears the lazily built caches of references, window functions and the bound evaluator.
 */
package com.torsalor.bistudio.calcField;

import com.torsalor.bistudio.filter.FilterValue;
import com.torsalor.bistudio.filter.FilterValueFactory;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.RowSource;
import com.torsalor.bistudio.model.ArgumentExpression;
import com.torsalor.bistudio.model.ModelBase;
import com.torsalor.bistudio.model.PivotIndexes;
import com.torsalor.bistudio.model.field.parameter.ParameterField;
import com.torsalor.common.AttributeWildcard;
import com.jidesoft.utils.TypeUtils;

import fuck.PivotField;
import fuck.DefaultPivotValues;
import fuck.ExpressionColumn;
import fuck.ColumnHeaderModel;
import fuck.DimensionColumn;
import fuck.RowContext;
import fuck.ExpressionParser;
import fuck.AppLogger;
import fuck.ExpressionException;
import fuck.CalculatedTableModel;
import fuck.CalculatedColumn;
import fuck.PivotData;
import fuck.Messages;
import fuck.TypeChecks;
import fuck.TypeContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.TableModel;

import prefuse.data.expression.Expression;
import prefuse.data.expression.ExpressionAnalyzer;
import prefuse.data.expression.FunctionExpression;
import prefuse.data.expression.FunctionTable;
import prefuse.data.expression.InterpreterFunction;
import prefuse.data.expression.RowIdFunction;

public class ExpressionCalculatedField extends ExpressionColumn {
   public ExpressionCalculatedField(TableModel model, String expressionString, boolean flag) {
      super(model, expressionString, flag);
   }

   /**
    * Same as the three-argument form with the flag set to true.
    */
   public ExpressionCalculatedField(TableModel model, String expressionString) {
      this(model, expressionString, true);
   }

   /**
    * The parent always receives true here, whatever flagged is; flagged is kept in its own field,
    * reported by isFlagged and carried over to copies by copyCalculatedColumns.
    */
   public ExpressionCalculatedField(TableModel model, String columnName, String expressionString, boolean flagged) {
      super(model, expressionString, true);
      this.setColumnName(columnName);
      this.flagged = flagged;
   }

   /**
    * Flags come first, then the name and the expression text, e.g. an aggregate table-calc field
    * named Ratio gives "agg,tableCalc,Ratio," followed by the parsed expression's text.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.aggregate) {
         builder.append("agg,");
      }

      if(this.tableCalc) {
         builder.append("tableCalc,");
      }

      builder.append(this.getColumnName()).append(",").append(this.parsedExpression);
      return builder.toString();
   }

   /**
    * An invalid field gives null. An aggregate field cannot be computed from one row, so it
    * returns itself as a marker. buildRowContext skips values that are calculated fields, and
    * evaluateRow evaluates them.
    */
   @Override
   public Object getRowValue(int row) {
      if(!this.isValid()) {
         return null;
      } else if(this.aggregate) {
         return this;
      } else {
         RowContext context = this.buildRowContext(row);

         // Any failure while evaluating one row gives null for that row instead of propagating to
         // the caller.
         try {
            Object value;
            // dates at or beyond this bound are discarded
            if((value = this.parsedExpression.get(context.getTuple(0))) instanceof Date && ((Date) value).getTime() >= 315360000000000L) {
               value = null;
            }

            return value;
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Row-level fields go straight to getRowValue. For aggregate fields the context from
    * buildRowContext lacks the nested calculated fields it skipped, so the loop below evaluates
    * each of them recursively with evaluateRow and adds the result.
    */
   public final Object evaluateRow(int row) {
      if(!this.aggregate) {
         return this.getRowValue(row);
      } else {
         RowContext context = this.buildRowContext(row);
         TableModel model = this.getModel();
         int[] indexes;
         if((indexes = this.getReferencedColumnIndexes()) != null && indexes.length > 0) {
            int[] columns = indexes;
            int count = indexes.length;

            for(int i = 0; i < count; ++i) {
               int column = columns[i];
               Object value = model.getValueAt(row, column);
               Class type = TypeUtils.convertWrapperToPrimitiveType(model.getColumnClass(column));
               // A nested aggregate field shows up as the field object itself; its recursive
               // result supplies both the value and, when non-null, the type. Otherwise the column
               // class stays as the type.
               if(value instanceof ExpressionCalculatedField) {
                  if((value = ((ExpressionCalculatedField)value).evaluateRow(row)) != null) {
                     type = TypeUtils.convertWrapperToPrimitiveType(value.getClass());
                  }
               } else if(value instanceof Number) {
                  value = Double.valueOf(((Number)value).doubleValue());
                  type = Double.TYPE;
               }

               String columnName = model.getColumnName(column);
               // Columns already placed by buildRowContext keep their entry, so in practice only
               // the skipped calculated fields are added here; a duplicate name keeps its first
               // entry.
               if(context.getColumnIndex(columnName) == -1) {
                  if(value == null) {
                     context.addColumn(columnName, Object.class, (Object)null);
                  } else {
                     context.addColumn(columnName, type, value);
                  }
               }
            }
         }

         try {
            // Built once and cached; resetExpression sets it back to null so a changed expression
            // is bound again.
            if(this.evaluator == null) {
               this.evaluator = this.buildExpression();
            }

            // Tuple 0 is the only row the context holds.
            return this.evaluator.get(context.getTuple(0));
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Resolves dependencies of this expression, then initializes referenced calculated fields depth
    * first. The recursion ends only if no reference leads back to a field already on the path;
    * analyzeReferences throws when a chain reaches back to the field being reset.
    */
   public final void init() {
      if(this.isValid()) {
         Expression expression = this.parsedExpression;
         ResolveDependenciesVisitor visitor = new ResolveDependenciesVisitor(this);
         expression.visit(visitor);
         if(this.getModel() instanceof CalculatedTableModel) {
            CalculatedTableModel model = (CalculatedTableModel)this.getModel();
            int[] indexes;
            if((indexes = this.getReferencedColumnIndexes()) != null) {
               int[] columns = indexes;
               int count = indexes.length;

               for(int i = 0; i < count; ++i) {
                  CalculatedColumn column;
                  // Only calculated fields are initialized recursively; plain, dimension and
                  // parameter columns need nothing here.
                  if((column = model.getColumnAt(columns[i])) instanceof ExpressionCalculatedField) {
                     ((ExpressionCalculatedField)column).init();
                  }
               }
            }
         }

      }
   }

   /**
    * Reserved entries for the row index, the model and a true flag go in first, so a user column
    * with one of those names would be skipped by the name check below. Each referenced column then
    * enters once under its name, and the first occurrence of a repeated name wins.
    */
   @Override
   protected final RowContext buildRowContext(int row) {
      RowContext context = new RowContext();
      context.initialize();
      TableModel model = this.getModel();
      context.addColumn("##row_index##", Integer.class, Integer.valueOf(row));
      context.addColumn("##table_model##", model.getClass(), model);
      context.addColumn("[##raw_attr_val_required##]", Boolean.TYPE, Boolean.valueOf(true));
      int[] indexes;
      if((indexes = this.getReferencedColumnIndexes()) != null && indexes.length > 0) {
         int[] columns = indexes;
         int count = indexes.length;

         for(int i = 0; i < count; ++i) {
            int column = columns[i];
            Object value = null;
            // An empty model leaves value null, so every referenced column enters typed as Object
            // with a null value instead of calling getValueAt on a row that does not exist.
            if(model.getRowCount() != 0) {
               value = model.getValueAt(row, column);
            }

            // Calculated-field markers are left out here; evaluateRow adds them for aggregate
            // evaluation.
            if(!(value instanceof ExpressionCalculatedField)) {
               String columnName = model.getColumnName(column);
               if(context.getColumnIndex(columnName) == -1) {
                  if(value == null) {
                     context.addColumn(columnName, Object.class, (Object)null);
                  } else {
                     Class type;
                     // integral columns keep their type, other numbers are evaluated as double
                     if((type = TypeUtils.convertWrapperToPrimitiveType(model.getColumnClass(column))) != Short.TYPE && type != Integer.TYPE && type != Long.TYPE && value instanceof Number) {
                        // For example a Float column holding 2.5 enters as Double 2.5 typed
                        // double, while an Integer column holding 7 keeps type int and value 7.
                        value = Double.valueOf(((Number)value).doubleValue());
                        type = Double.TYPE;
                     }

                     context.addColumn(columnName, type, value);
                  }
               }
            }
         }
      }

      return context;
   }

   /**
    * Parses the current expression text again to get a separate tree, so binding does not touch
    * parsedExpression. It declares the primitive types of referenced columns, resolves types and
    * binds the tree with the visitor. Used only by the aggregate branch of evaluateRow.
    */
   private Expression buildExpression() {
      Expression expression = ExpressionParser.parse(this.parsedExpression.toString());
      TypeContext typeContext = new TypeContext();
      TableModel model = this.getModel();
      if(this.referencedColumnNames.size() > 0) {
         ArrayList added = new ArrayList();

         for(int i = 0; i < model.getColumnCount(); ++i) {
            String columnName = model.getColumnName(i);
            // With repeated column names, only the first matching column declares the type.
            if(this.referencedColumnNames.contains(columnName) && !added.contains(columnName)) {
               typeContext.declareType(columnName, TypeUtils.convertWrapperToPrimitiveType(model.getColumnClass(i)));
               added.add(columnName);
            }
         }
      }

      // Called for its type resolution against the declared context; the returned type is not
      // used.
      expression.getType(typeContext);
      BindExpressionVisitor visitor = new BindExpressionVisitor(this);
      expression.visit(visitor);
      return expression;
   }

   @Override
   public final void setExpressionString(String expressionString) {
      // The dot is passed as the separator for every expression set through this method.
      this.resetExpression(expressionString, '.');
   }

   /**
    * The parent stores the new expression first. Every cache is then cleared so the getters
    * rebuild from the new tree, and only after that are the flags recomputed. That last step can
    * throw IllegalArgumentException for circular or mixed references, after the expression has
    * already been replaced.
    */
   @Override
   public void resetExpression(String expressionString, char separator) {
      super.resetExpression(expressionString, separator);
      this.columnRefs = null;
      this.windowFuncs = null;
      this.tableCalcRefs = null;
      this.evaluator = null;
      this.usesRunningFunc = null;
      this.recomputeFlags();
   }

   public final String getExpressionText() {
      // Null while no expression is parsed, otherwise the parsed tree's text form.
      return this.parsedExpression == null?null:this.parsedExpression.toString();
   }

   @Override
   public final void setReturnType(Class<?> type) {
      // Wrapper number types other than Integer become primitive double: Long.class and
      // Double.class give double, Integer.class is kept, and primitive int.class is unchanged
      // because it is not assignable to Number.
      if(type != null && Number.class.isAssignableFrom(type) && !type.equals(Integer.class)) {
         type = Double.TYPE;
      }

      super.setReturnType(type);
   }

   /**
    * All four flags start false, so nothing from a previous expression survives. The model must be
    * a CalculatedTableModel whenever an expression is parsed, because of the cast below.
    */
   private void recomputeFlags() {
      this.attribute = false;
      this.dependsOnDimension = false;
      this.tableCalc = false;
      this.aggregate = false;
      if(this.parsedExpression != null) {
         List<Integer> indexes = this.indexesOf(this.getModel(), this.referencedColumnNames);
         this.analyzeReferences((CalculatedTableModel)this.getModel(), indexes, this);
      }
   }

   /**
    * Merges the flags of every referenced calculated field into this one, recursing with the same
    * origin so a reference back to the origin is found at any depth. Afterwards aggregate,
    * table-calc and attribute expressions are checked for mixing with row-level fields. Plain
    * expressions are only checked for a direct dimension reference.
    */
   private void analyzeReferences(CalculatedTableModel model, List<Integer> indexes, CalculatedColumn origin) {
      if(this.parsedExpression == null) {
         this.setValid(false);
      } else {
         ClearFlagsVisitor clearVisitor = new ClearFlagsVisitor(this);
         this.parsedExpression.visit(clearVisitor);
         Iterator indexIterator = indexes.iterator();

         ExpressionCalculatedField field;
         while(indexIterator.hasNext()) {
            int index = ((Integer)indexIterator.next()).intValue();
            // Only calculated fields carry flags; other referenced columns are handled after the
            // loop.
            if(model.getColumnAt(index) instanceof ExpressionCalculatedField) {
               if((field = (ExpressionCalculatedField)model.getColumnAt(index)) == origin) {
                  throw new IllegalArgumentException(Messages.get("BIExpressionCalculatedColumn.circularReference", "This expression would create a circular field reference."));
               }

               // A referenced field without a name list cannot be analyzed, so this field is
               // marked invalid and analysis stops early.
               if(field.referencedColumnNames == null) {
                  this.setValid(false);
                  return;
               }

               // The nested call ORs the nested field's own references into its flags before they
               // are read below. E.g. if A is aggregate and B is table-calc, a field using both
               // ends with aggregate and tableCalc set.
               field.analyzeReferences(model, field.indexesOf(model, field.referencedColumnNames), origin);
               if(field.isAggregate()) {
                  this.aggregate = true;
                  // Once all four flags are set, no further field can change them, so the loop
                  // stops.
                  if(this.tableCalc && this.dependsOnDimension && this.attribute) {
                     break;
                  }
               }

               if(field.isTableCalc()) {
                  this.tableCalc = true;
                  if(this.aggregate && this.dependsOnDimension && this.attribute) {
                     break;
                  }
               }

               if(field.isAttribute()) {
                  this.attribute = true;
                  if(this.tableCalc && this.aggregate && this.dependsOnDimension) {
                     break;
                  }
               }

               if(field.dependsOnDimensionField()) {
                  this.dependsOnDimension = true;
                  if(this.aggregate && this.tableCalc && this.attribute) {
                     break;
                  }
               }
            }
         }

         // In this branch any non-aggregate field found always throws. If this field is neither
         // aggregate nor attribute, it must be table-calc and gets the table-calc message;
         // otherwise it gets the mixed message.
         if(this.isAggregate() || this.isTableCalc() || this.isAttribute()) {
            Set nonAggregateFields = new HashSet();
            this.parsedExpression.visit(new CollectFieldsVisitor(this, indexes, model, nonAggregateFields));
            this.parsedExpression.visit(new ValidateMixVisitor(this, nonAggregateFields));
            if(nonAggregateFields.size() > 0) {
               if(!this.isAggregate() && !this.isAttribute()) {
                  if(this.isTableCalc() && !this.isAttribute()) {
                     throw new IllegalArgumentException(Messages.get("BIExpressionCalculatedColumn.tablecalc.nonagg", "All fields must be aggregate or constant when table calculation functions are used."));
                  }
               } else {
                  throw new IllegalArgumentException(Messages.get("BIExpressionCalculatedColumn.mixedAggregateError", "Cannot mix aggregate and non aggregate columns."));
               }
            } else {
               // With no row-level fields mixed in, a dimension dependency picked up from nested
               // fields no longer applies and is cleared.
               this.dependsOnDimension = false;
            }

            // Attribute-only fields may return any type; aggregate or table-calc ones must return
            // a numeric type.
            if((this.isTableCalc() || this.isAggregate()) && !TypeChecks.isNumericType(this.getReturnType())) {
               throw new IllegalArgumentException(Messages.get("BIExpressionCalculatedColumn.numeric.return.expected", "Expression should return numeric value when aggregate or table calculation functions are used."));
            }
         } else {
            // Plain row-level expression: dependsOnDimension becomes true when any directly
            // referenced name is a referenced DimensionColumn. The search stops at the first
            // match, and the method returns once the names run out.
            Iterator referencedIterator = ExpressionAnalyzer.getReferencedColumns(this.parsedExpression).iterator();

            search:
            while(true) {
               while(true) {
                  if(!referencedIterator.hasNext()) {
                     return;
                  }

                  Object referenced = referencedIterator.next();
                  Iterator columnIterator = indexes.iterator();

                  while(columnIterator.hasNext()) {
                     Integer index = (Integer)columnIterator.next();
                     CalculatedColumn column = model.getColumnAt(index.intValue());
                     if(referenced.toString().equals(column.getColumnName()) && column instanceof DimensionColumn) {
                        this.dependsOnDimension = true;
                        break search;
                     }
                  }
               }
            }
         }

      }
   }

   public final boolean isAggregate() {
      return this.aggregate;
   }

   public final boolean isTableCalc() {
      return this.tableCalc;
   }

   public final boolean isAttribute() {
      return this.attribute;
   }

   /**
    * True only for a non-null aggregate expression whose top node is a function named MATCH. The
    * instanceof test also covers a null expression, since the non-short-circuit & does not stop
    * there.
    */
   public final boolean isMatchFunction() {
      boolean hasExpression;
      return (hasExpression = this.parsedExpression != null) & this.isAggregate() && this.parsedExpression instanceof FunctionExpression?((FunctionExpression)this.parsedExpression).getName().equals("MATCH"):false;
   }

   public final boolean dependsOnDimensionField() {
      return this.dependsOnDimension;
   }

   public final boolean isFlagged() {
      return this.flagged;
   }

   public final Object evaluateAt(PivotData pivotData, ColumnHeaderModel rowHeader, ColumnHeaderModel columnHeader) {
      return this.evaluateExpression(this.parsedExpression, pivotData, rowHeader, columnHeader);
   }

   /**
    * Each fill step adds a name only if it is still absent, so the first step wins. Table-calc
    * results come first, then valueless dimension declarations, then data-field values from the
    * pivot, then parameters and nested calculated fields. E.g. a dimension name declared in the
    * second step stays without a value even if a later step could supply one.
    */
   public final Object evaluateExpression(Expression expression, PivotData pivotData, ColumnHeaderModel rowHeader, ColumnHeaderModel columnHeader) {
      RowContext context = new RowContext();
      context.initialize();
      this.fillTableCalcContext(context, pivotData, rowHeader, columnHeader);
      this.addReferencedFields(context);
      this.fillAggregateValues(context, pivotData, rowHeader, columnHeader);
      this.fillFieldValues(context, pivotData, rowHeader, columnHeader);
      return evaluate(expression, context);
   }

   /**
    * Each column reference is matched by title against the pivot's data fields at this cell. No
    * matching title gives null, stored with type Object; numbers enter as Double under the
    * reference's own type.
    */
   private void fillAggregateValues(RowContext context, PivotData pivotData, ColumnHeaderModel rowHeader, ColumnHeaderModel columnHeader) {
      for(ColumnRef ref : this.getColumnRefs()) {
         String name = ref.toString();
         Object value = this.lookupField(pivotData, name, rowHeader, columnHeader);
         if(context.getColumnIndex(name) == -1) {
            if(value == null) {
               context.addColumn(name, Object.class, (Object)null);
               continue;
            }

            if(value instanceof Number) {
               value = ((Number)value).doubleValue();
            }

            context.addColumn(name, ref.getType(), value);
         }
      }
   }

   /**
    * Both headers must be DefaultPivotValues, or the casts throw; their values select the source
    * rows that feed this cell.
    */
   private void fillTableCalcContext(RowContext context, PivotData pivotData, ColumnHeaderModel rowHeader, ColumnHeaderModel columnHeader) {
      DefaultPivotValues rowValues = (DefaultPivotValues)rowHeader;
      DefaultPivotValues columnValues = (DefaultPivotValues)columnHeader;
      List rows = pivotData.findRows(rowValues.getValues(), columnValues.getValues());
      this.fillTableCalcValues(context, pivotData, rows);
   }

   /**
    * Each table-calc reference gets its own scratch context holding only the columns used by its
    * first parameter, resolved over the given source rows. That parameter is evaluated there and
    * the result is stored in the outer context under the reference's text.
    */
   private void fillTableCalcValues(RowContext context, PivotData pivotData, List<Integer> rows) {
      for(TableCalcRef ref : this.getTableCalcRefs()) {
         RowContext paramContext = new RowContext();
         paramContext.initialize();
         Set referenced = ExpressionAnalyzer.getReferencedColumns(ref.param(0));
         Iterator columnIterator = referenced.iterator();

         while(columnIterator.hasNext()) {
            String column = (String)columnIterator.next();
            Object value;
            // The attribute wildcard is stored as null.
            if((value = ref.resolveValue(column, PivotIndexes.create(pivotData.getSourceModel(), rows), this.getModel())) == AttributeWildcard.instance) {
               value = null;
            }

            if(paramContext.getColumnIndex(column) == -1) {
               if(value == null) {
                  paramContext.addColumn(column, Object.class, (Object)null);
               } else {
                  if(value instanceof Number) {
                     value = Double.valueOf(((Number)value).doubleValue());
                  }

                  // Unlike the other fills, the type here is the value's runtime class, so a
                  // number enters as the Double wrapper class, not primitive double.
                  paramContext.addColumn(column, value.getClass(), value);
               }
            }
         }

         Object result = evaluate(ref.param(0), paramContext);
         String name = ref.toString();
         if(context.getColumnIndex(name) == -1) {
            if(result == null) {
               context.addColumn(name, Object.class, (Object)null);
            } else {
               if(result instanceof Number) {
                  result = Double.valueOf(((Number)result).doubleValue());
               }

               context.addColumn(name, result.getClass(), result);
            }
         }
      }
   }

   /**
    * Parameters supply their current value. Nested calculated fields are evaluated at the same
    * pivot cell recursively. Any other column kind is left to addReferencedFields and
    * fillAggregateValues.
    */
   private void fillFieldValues(RowContext context, PivotData pivotData, ColumnHeaderModel rowHeader, ColumnHeaderModel columnHeader) {
      if(this.getReferencedColumnIndexes() != null) {
         CalculatedTableModel model = (CalculatedTableModel)this.getModel();
         int[] indexes;
         int count = (indexes = this.getReferencedColumnIndexes()).length;

         for(int i = 0; i < count; ++i) {
            int index = indexes[i];
            CalculatedColumn column;
            String name = (column = model.getColumnAt(index)).getColumnName();
            Object value;
            if(column instanceof ParameterField) {
               value = ((ParameterField)column).getValue();
            } else {
               // A name already covered by one of this field's column references was filled from
               // the pivot's data fields, so it is skipped, as are columns that are neither
               // parameters nor calculated fields.
               if(this.referencesColumn(name) || !(column instanceof ExpressionCalculatedField)) {
                  continue;
               }

               ExpressionCalculatedField field;
               value = (field = (ExpressionCalculatedField)model.getColumnAt(index)).evaluateAt(pivotData, rowHeader, columnHeader);
            }

            Class type = column.getReturnType();
            if(context.getColumnIndex(name) == -1) {
               if(value == null) {
                  context.addColumn(name, Object.class, (Object)null);
               } else {
                  // The declared return type, made primitive, is used as the type; numbers are not
                  // converted to Double on this path.
                  context.addColumn(name, TypeUtils.convertWrapperToPrimitiveType(type), value);
               }
            }
         }
      }

   }

   /**
    * Evaluates this field at position index of the argument list, where window functions need the
    * surrounding positions. The order is table-calc values for that argument's cell, dimension
    * declarations, each window function computed over the source, data-field values, and finally
    * parameters and nested calculated fields. With first-name-wins, earlier steps take precedence.
    */
   public final Object evaluateRowAt(RowSource source, int index, List<ArgumentExpression> arguments) {
      RowContext context = new RowContext();
      context.initialize();
      ArgumentExpression argument = arguments.get(index);
      this.fillTableCalcContext(context, source, argument.rowHeader, argument.columnHeader);
      this.addReferencedFields(context);

      // Each window function is computed over all arguments for this position and stored under its
      // text; numbers enter as Double under the reference's type.
      for(WindowFunctionRef ref : this.getWindowFuncs()) {
         String name = ref.toString();
         Object value = ref.compute(source, this, index, arguments);
         if(context.getColumnIndex(name) == -1) {
            if(value == null) {
               context.addColumn(name, Object.class, (Object)null);
               continue;
            }

            if(value instanceof Number) {
               value = ((Number)value).doubleValue();
            }

            context.addColumn(name, ref.getType(), value);
         }
      }

      ArgumentExpression current = arguments.get(index);
      this.fillAggregateValues(context, source, current.rowHeader, current.columnHeader);
      if(this.getReferencedColumnIndexes() != null) {
         CalculatedTableModel model = (CalculatedTableModel)this.getModel();
         int[] indexes;
         int count = (indexes = this.getReferencedColumnIndexes()).length;

         for(int i = 0; i < count; ++i) {
            CalculatedColumn column;
            String name = (column = model.getColumnAt(indexes[i])).getColumnName();
            Object value;
            if(column instanceof ExpressionCalculatedField) {
               // Non-table-calc fields that depend on a dimension are left out of the context;
               // every other calculated field is evaluated recursively at the same index.
               if(!((ExpressionCalculatedField)column).isTableCalc() && ((ExpressionCalculatedField)column).dependsOnDimensionField()) {
                  continue;
               }

               value = ((ExpressionCalculatedField)column).evaluateRowAt(source, index, arguments);
            } else {
               if(!(column instanceof ParameterField)) {
                  continue;
               }

               value = ((ParameterField)column).getValue();
            }

            Class type = column.getReturnType();
            if(context.getColumnIndex(name) == -1) {
               if(value == null) {
                  context.addColumn(name, Object.class, (Object)null);
               } else {
                  if(value instanceof Number) {
                     // Numbers from nested fields or parameters enter as Double with type double,
                     // whatever their declared return type.
                     value = Double.valueOf(((Number)value).doubleValue());
                     type = Double.TYPE;
                  }

                  context.addColumn(name, TypeUtils.convertWrapperToPrimitiveType(type), value);
               }
            }
         }
      }

      return evaluate(this.parsedExpression, context);
   }

   /**
    * Evaluates against the context's single row. Expression and null-pointer failures are dropped
    * silently; any other exception is logged with the expression text. All three give null.
    */
   private static Object evaluate(Expression expression, RowContext context) {
      try {
         return expression.get(context.getTuple(0));
      } catch (ExpressionException e) {
         ;
      } catch (NullPointerException e) {
         ;
      } catch (Exception e) {
         LOG.error("Unable to evaluate expression: " + expression, e);
      }

      return null;
   }

   /**
    * Linear search by title over the pivot's data fields; the first match supplies the cell value,
    * and null means no title matched.
    */
   final Object lookupField(PivotData pivotData, String title, ColumnHeaderModel rowHeader, ColumnHeaderModel columnHeader) {
      PivotField[] fields;
      int count = (fields = pivotData.getDataFields()).length;

      for(int i = 0; i < count; ++i) {
         PivotField field;
         if(title.equals((field = fields[i]).getTitle())) {
            return pivotData.getValueAt(field, rowHeader, columnHeader);
         }
      }

      return null;
   }

   /**
    * Built on first call: an empty list is stored and the visitor, given this field, adds to it.
    * The cached collection itself is returned and stays until resetExpression clears it.
    */
   public final Collection<ColumnRef> getColumnRefs() {
      if(this.columnRefs != null) {
         return this.columnRefs;
      } else {
         this.columnRefs = new ArrayList();
         CollectColumnRefsVisitor visitor = new CollectColumnRefsVisitor(this);
         this.parsedExpression.visit(visitor);
         return this.columnRefs;
      }
   }

   /**
    * Same lazy pattern as getColumnRefs, for the table-calc references that fillTableCalcValues
    * walks.
    */
   public final Collection<TableCalcRef> getTableCalcRefs() {
      if(this.tableCalcRefs != null) {
         return this.tableCalcRefs;
      } else {
         this.tableCalcRefs = new ArrayList();
         CollectTableCalcVisitor visitor = new CollectTableCalcVisitor(this);
         this.parsedExpression.visit(visitor);
         return this.tableCalcRefs;
      }
   }

   /**
    * Same lazy pattern; stays empty when no expression is parsed.
    */
   public final Collection<WindowFunctionRef> getWindowFuncs() {
      if(this.windowFuncs != null) {
         return this.windowFuncs;
      } else {
         this.windowFuncs = new ArrayList();
         if(this.parsedExpression != null) {
            CollectWindowVisitor visitor = new CollectWindowVisitor(this);
            this.parsedExpression.visit(visitor);
         }

         return this.windowFuncs;
      }
   }

   /**
    * Yields one result per group of the data fields behind this expression, each paired with the
    * source row indexes of its group. Filter value lists are built per column reference and per
    * matching referenced column, keyed by name. values ends as the last list created, and its
    * length drives the result loop; with no match it stays the empty list and the result is empty.
    */
   public final List<FilterValue> computeColumn(ChartHost host) {
      PivotData pivotData = host.getPivotData();
      List values = new LinkedList();
      Map valuesByName = new HashMap();
      Collection<ColumnRef> refs = this.getColumnRefs();

      for(ColumnRef ref : refs) {
         String name = ref.toString();
         PivotField[] fields;
         int count = (fields = pivotData.getDataFields()).length;

         for(int i = 0; i < count; ++i) {
            PivotField field;
            if((field = fields[i]).getTitle().equals(name)) {
               values = FilterValueFactory.createFilterValues(host, field.getModelIndex(), field.getSummaryType());
               valuesByName.put(name, values);
            }
         }
      }

      if(this.getReferencedColumnIndexes() != null) {
         CalculatedTableModel model = (CalculatedTableModel)this.getModel();
         int[] indexes;
         int count = (indexes = this.getReferencedColumnIndexes()).length;

         for(int i = 0; i < count; ++i) {
            CalculatedColumn column = model.getColumnAt(indexes[i]);
            PivotField[] fields;
            int fieldCount = (fields = pivotData.getDataFields()).length;

            for(int j = 0; j < fieldCount; ++j) {
               boolean matches = false;
               PivotField field;
               String title = (field = fields[j]).getTitle();
               if(title.equals(column.getColumnName())) {
                  matches = true;
               } else if(column instanceof ExpressionCalculatedField) {
                  Iterator refIterator = ((ExpressionCalculatedField)column).getColumnRefs().iterator();

                  while(refIterator.hasNext()) {
                     ColumnRef ref = (ColumnRef)refIterator.next();
                     if(title.equals(ref.toString())) {
                        matches = true;
                        break;
                     }
                  }
               }

               if(matches) {
                  if(column instanceof ExpressionCalculatedField) {
                     // Nested calculated fields produce their list by recursion, so the values at
                     // one position line up with this field's groups.
                     values = ((ExpressionCalculatedField)column).computeColumn(host);
                  } else {
                     values = FilterValueFactory.createFilterValues(host, field.getModelIndex(), field.getSummaryType());
                  }

                  valuesByName.put(column.getColumnName(), values);
               }
            }
         }
      }

      ArrayList results = new ArrayList();

      // Position row is read from every list alike, so entries at the same position across lists
      // are taken to belong to the same group.
      for(int row = 0; row < values.size(); ++row) {
         RowContext context = new RowContext();
         context.initialize();
         List rowIndexes = ((FilterValue)values.get(row)).getRowIndexes();
         // Table-calc values are resolved over this group's own row indexes.
         this.fillTableCalcValues(context, pivotData, rowIndexes);
         this.addReferencedFields(context);

         for(ColumnRef ref : refs) {
            String name = ref.toString();
            List refValues = (List)valuesByName.get(name);
            Object value = ((FilterValue)refValues.get(row)).getValue();
            if(context.getColumnIndex(name) == -1) {
               if(value == null) {
                  context.addColumn(name, Object.class, (Object)null);
                  continue;
               }

               if(value instanceof Number) {
                  value = ((Number)value).doubleValue();
               }

               context.addColumn(name, ref.getType(), value);
            }
         }

         if(this.getReferencedColumnIndexes() != null) {
            CalculatedTableModel model = (CalculatedTableModel)this.getModel();
            int[] indexes;
            int count = (indexes = this.getReferencedColumnIndexes()).length;

            for(int i = 0; i < count; ++i) {
               CalculatedColumn column;
               Object value;
               if((column = model.getColumnAt(indexes[i])) instanceof ParameterField) {
                  value = ((ParameterField)column).getValue();
               } else {
                  if(!(column instanceof ExpressionCalculatedField)) {
                     continue;
                  }

                  List columnValues;
                  if((columnValues = (List)valuesByName.get(column.getColumnName())) == null) {
                     ExpressionCalculatedField field;
                     // Aggregate or dimension-bound fields without a list are left out. Other
                     // row-level fields are evaluated on table row 0, and that one value is used
                     // for every group.
                     if((field = (ExpressionCalculatedField)column).isAggregate() || field.dependsOnDimensionField()) {
                        continue;
                     }

                     value = field.getRowValue(0);
                  } else {
                     value = ((FilterValue)columnValues.get(row)).getValue();
                  }
               }

               String name = column.getColumnName();
               Class type = column.getReturnType();
               if(context.getColumnIndex(name) == -1) {
                  if(value == null) {
                     context.addColumn(name, Object.class, (Object)null);
                  } else {
                     context.addColumn(name, TypeUtils.convertWrapperToPrimitiveType(type), value);
                  }
               }
            }
         }

         Object result = evaluate(this.parsedExpression, context);
         results.add(new FilterValue(result, rowIndexes));
      }

      return results;
   }

   /**
    * Walks the model's columns in order and keeps each index whose name is in names, e.g. columns
    * [a, b, a] with names [a] give [0, 2]; the order of names plays no part.
    */
   private List<Integer> indexesOf(TableModel model, List<String> names) {
      ArrayList indexes = new ArrayList();

      for(int i = 0; i < model.getColumnCount(); ++i) {
         int position;
         if((position = names.indexOf(model.getColumnName(i))) != -1) {
            indexes.add(Integer.valueOf(i));
         }
      }

      return indexes;
   }

   /**
    * Does nothing unless both models are CalculatedTableModel. Every calculated field in the
    * target is removed first, then each calculated field and parameter of the source is recreated
    * in source order on the target. Other column kinds are not copied.
    */
   public static void copyCalculatedColumns(ModelBase source, ModelBase target) {
      if(source != null && source instanceof CalculatedTableModel) {
         if(target != null && target instanceof CalculatedTableModel) {
            CalculatedTableModel sourceModel = (CalculatedTableModel)source;
            CalculatedTableModel targetModel = (CalculatedTableModel)target;
            ArrayList existing = new ArrayList();

            int i;
            CalculatedColumn column;
            for(i = 0; i < target.getColumnCount(); ++i) {
               if((column = targetModel.getColumnAt(i)) instanceof ExpressionCalculatedField) {
                  existing.add(column);
               }
            }

            ((CalculatedTableModel)target).removeColumns(existing);

            for(i = 0; i < sourceModel.getColumnCount(); ++i) {
               if((column = sourceModel.getColumnAt(i)) instanceof ExpressionCalculatedField) {
                  ExpressionCalculatedField copy;
                  ExpressionCalculatedField original;
                  // Copy subclasses are recreated with the original's referenced names; plain
                  // fields keep their name, expression and flagged state.
                  if(column instanceof CalculatedFieldCopy) {
                     original = (CalculatedFieldCopy)column;
                     copy = new CalculatedFieldCopy(targetModel, original.referencedColumnNames, original.getExpressionString());
                  } else {
                     original = (ExpressionCalculatedField)column;
                     copy = new ExpressionCalculatedField(targetModel, original.getColumnName(), original.getExpressionString(), original.isFlagged());
                  }

                  copy.setColumnName(original.getColumnName());
                  copy.setComment(original.getComment());

                  try {
                     // A copy that fails to initialize is still added, marked invalid, so the
                     // column set matches the source.
                     FieldFactory.initializeField(targetModel, copy, (FieldFactory)null);
                  } catch (Exception e) {
                     copy.setValid(false);
                  }

                  // Without a resolved type, the copy takes the original's return type.
                  if(copy.getReturnType() == null) {
                     copy.setReturnType(original.getReturnType());
                  }

                  targetModel.addColumn(copy);
               } else if(column instanceof ParameterField) {
                  ParameterField parameter = (ParameterField)column;
                  // Parameters are recreated with their current value, kind and options.
                  targetModel.addColumn(new ParameterField(targetModel, parameter.getColumnName(), parameter.getReturnType(), parameter.getParameterKind(), parameter.getValue(), parameter.getParameterOptions()));
               }
            }

         }
      }
   }

   // declares referenced dimension columns in the context without a value
   private void addReferencedFields(RowContext context) {
      // Callers run this after the table-calc values, so a table-calc result of the same name is
      // kept. Later fills skip these declared names, so a dimension column stays without a value
      // in the context.
      CalculatedTableModel model = (CalculatedTableModel)this.getModel();
      int[] indexes;
      if((indexes = this.getReferencedColumnIndexes()) != null && indexes.length > 0) {
         int[] columns = indexes;
         int count = indexes.length;

         for(int i = 0; i < count; ++i) {
            int index = columns[i];
            String columnName = model.getColumnName(index);
            CalculatedColumn column;
            if(context.getColumnIndex(columnName) == -1 && (column = model.getColumnAt(index)) instanceof DimensionColumn) {
               context.declareColumn(columnName, TypeUtils.convertWrapperToPrimitiveType(model.getColumnClass(index)));
            }
         }
      }

   }

   /**
    * True when any of this field's column references matches the name; false for an empty
    * reference list.
    */
   private boolean referencesColumn(String name) {
      Iterator refIterator = this.getColumnRefs().iterator();

      ColumnRef ref;
      do {
         if(!refIterator.hasNext()) {
            return false;
         }
      } while(!(ref = (ColumnRef)refIterator.next()).matches(name));

      return true;
   }

   /**
    * Null in the Boolean cache means not computed yet; resetExpression sets it back to null. True
    * when any window function is a running function.
    */
   public final boolean usesRunningFunc() {
      if(this.usesRunningFunc == null) {
         this.usesRunningFunc = false;
         Iterator funcIterator = this.getWindowFuncs().iterator();

         while(funcIterator.hasNext()) {
            WindowFunctionRef func;
            if((func = (WindowFunctionRef)funcIterator.next()) instanceof RunningFunctionRef) {
               this.usesRunningFunc = true;
               break;
            }
         }
      }

      return this.usesRunningFunc.booleanValue();
   }

   /**
    * Set by analyzeReferences from this and the referenced fields; when true, getRowValue returns
    * the field itself instead of a row value.
    */
   boolean aggregate;
   boolean tableCalc;
   boolean attribute;
   /**
    * Cleared for aggregate, table-calc or attribute expressions that mix in no row-level fields.
    */
   private boolean dependsOnDimension;
   private boolean flagged = false;
   /**
    * Each cache below is created empty by its getter and filled by a visitor that receives this
    * field.
    */
   Collection<ColumnRef> columnRefs = null;
   Collection<WindowFunctionRef> windowFuncs = null;
   Collection<TableCalcRef> tableCalcRefs = null;
   /**
    * Separately parsed and bound tree, built lazily by buildExpression for aggregate row
    * evaluation only.
    */
   private Expression evaluator = null;
   private Boolean usesRunningFunc = null;
   private static AppLogger LOG;

   // registers the functions available in calculated field expressions
   static {
      // Runs once when the class loads; each name is registered through the static
      // FunctionTable.addFunction, so expressions parsed afterwards can call these names.
      FunctionTable.addFunction("SUM", SumFunction.class);
      FunctionTable.addFunction("AVG", AverageFunction.class);
      FunctionTable.addFunction("MEDIAN", MedianFunction.class);
      FunctionTable.addFunction("COUNT", CountFunction.class);
      FunctionTable.addFunction("COUNTD", CountDistinctFunction.class);
      FunctionTable.addFunction("FIRST", FirstFunction.class);
      FunctionTable.addFunction("LAST", LastFunction.class);
      FunctionTable.addFunction("MAX", MaxFunction.class);
      FunctionTable.addFunction("MIN", MinFunction.class);
      FunctionTable.addFunction("STDEV", StdDevFunction.class);
      FunctionTable.addFunction("STDEVP", StdDevPopFunction.class);
      FunctionTable.addFunction("VAR", VarianceFunction.class);
      FunctionTable.addFunction("VARP", VariancePopFunction.class);
      FunctionTable.addFunction("PERCENTILE", PercentileFunction.class);
      FunctionTable.addFunction("MAX_COLUMN", MaxColumnFunction.class);
      FunctionTable.addFunction("MIN_COLUMN", MinColumnFunction.class);
      FunctionTable.addFunction("_DATEINTERPRET", InterpreterFunction.DateInterpreterFunction.class);
      FunctionTable.addFunction("_NUMBERINTERPRET", InterpreterFunction.NumberInterpreterFunction.class);
      FunctionTable.addFunction("ROWID", RowIdFunction.class);
      FunctionTable.addFunction("INDEX", IndexFunction.class);
      FunctionTable.addFunction("FIRST_P", FirstPartFunction.class);
      FunctionTable.addFunction("LAST_P", LastPartFunction.class);
      FunctionTable.addFunction("LOOKUP", LookupFunction.class);
      FunctionTable.addFunction("SIZE", SizeFunction.class);
      FunctionTable.addFunction("WINDOW_AVG", WindowAverageFunction.class);
      FunctionTable.addFunction("WINDOW_COUNT", WindowCountFunction.class);
      FunctionTable.addFunction("WINDOW_MEDIAN", WindowMedianFunction.class);
      FunctionTable.addFunction("WINDOW_MAX", WindowMaxFunction.class);
      FunctionTable.addFunction("WINDOW_MIN", WindowMinFunction.class);
      FunctionTable.addFunction("WINDOW_PERCENTILE", WindowPercentileFunction.class);
      FunctionTable.addFunction("WINDOW_STDDEV", WindowStdDevFunction.class);
      FunctionTable.addFunction("WINDOW_STDDEVP", WindowStdDevPopFunction.class);
      FunctionTable.addFunction("WINDOW_SUM", WindowSumFunction.class);
      FunctionTable.addFunction("WINDOW_VAR", WindowVarianceFunction.class);
      FunctionTable.addFunction("WINDOW_VARP", WindowVariancePopFunction.class);
      FunctionTable.addFunction("RUNNING_AVG", RunningAverageFunction.class);
      FunctionTable.addFunction("RUNNING_COUNT", RunningCountFunction.class);
      FunctionTable.addFunction("RUNNING_MAX", RunningMaxFunction.class);
      FunctionTable.addFunction("RUNNING_MIN", RunningMinFunction.class);
      FunctionTable.addFunction("RUNNING_SUM", RunningSumFunction.class);
      FunctionTable.addFunction("MOVINGAVERAGE", MovingAverageFunction.class);
      FunctionTable.addFunction("ACCUMDISTRIB", AccumDistFunction.class);
      FunctionTable.addFunction("ACCUMDISTOSC", AccumDistOscillatorFunction.class);
      FunctionTable.addFunction("CHAIKINOSC", ChaikinOscillatorFunction.class);
      FunctionTable.addFunction("WACCUMDISTRIB", WeightedAccumDistFunction.class);
      FunctionTable.addFunction("MEDIANPRICE", MedianPriceFunction.class);
      FunctionTable.addFunction("NVI", NegativeVolumeIndexFunction.class);
      FunctionTable.addFunction("PVI", PositiveVolumeIndexFunction.class);
      FunctionTable.addFunction("PVT", PriceVolumeTrendFunction.class);
      FunctionTable.addFunction("TRH", TrendHighFunction.class);
      FunctionTable.addFunction("TRL", TrendLowFunction.class);
      FunctionTable.addFunction("OBV", OnBalanceVolumeFunction.class);
      FunctionTable.addFunction("TYPICALPRICE", TypicalPriceFunction.class);
      FunctionTable.addFunction("WCLOSE", WeightedCloseFunction.class);
      FunctionTable.addFunction("BOLLINGER_ABOVE", BollingerAboveFunction.class);
      FunctionTable.addFunction("BOLLINGER_BELOW", BollingerBelowFunction.class);
      FunctionTable.addFunction("CHAIKINMONEYFLOW", ChaikinMoneyFlowFunction.class);
      FunctionTable.addFunction("CHVOL", ChaikinVolatilityFunction.class);
      FunctionTable.addFunction("EMA", ExponentialMovingAverageFunction.class);
      FunctionTable.addFunction("HHIGH", HighestHighFunction.class);
      FunctionTable.addFunction("LLOW", LowestLowFunction.class);
      FunctionTable.addFunction("VROC", VolumeRateOfChangeFunction.class);
      FunctionTable.addFunction("MACD", MacdFunction.class);
      FunctionTable.addFunction("MOMENTUM", MomentumFunction.class);
      FunctionTable.addFunction("MOVINGSTD", MovingStdDevFunction.class);
      FunctionTable.addFunction("PROC", RateOfChangeFunction.class);
      FunctionTable.addFunction("RSI", RsiFunction.class);
      FunctionTable.addFunction("STOCHOSC", StochasticOscillatorKFunction.class);
      FunctionTable.addFunction("STOCHOSCD", StochasticOscillatorDFunction.class);
      FunctionTable.addFunction("SMOOTH", SmoothFunction.class);
      FunctionTable.addFunction("DETREND", DetrendFunction.class);
      FunctionTable.addFunction("SGFILTER", SavitzkyGolayFilterFunction.class);
      FunctionTable.addFunction("POLYFIT", PolynomialFitFunction.class);
      FunctionTable.addFunction("LINFIT", LinearFitFunction.class);
      FunctionTable.addFunction("LINFIT_SLOPE", LinearFitSlopeFunction.class);
      FunctionTable.addFunction("LINFIT_INTERCEPT", LinearFitInterceptFunction.class);
      FunctionTable.addFunction("EXPFIT", ExponentialFitFunction.class);
      FunctionTable.addFunction("POWERFIT", PowerFitFunction.class);
      FunctionTable.addFunction("LOGFIT", LogFitFunction.class);
      FunctionTable.addFunction("CLV", CustomerLifetimeValueFunction.class);
      FunctionTable.addFunction("SCRIPT_INT", ScriptIntFunction.class);
      FunctionTable.addFunction("SCRIPT_REAL", ScriptRealFunction.class);
      // ATTR maps to TableCalcRef, the same type getTableCalcRefs returns and fillTableCalcValues
      // evaluates.
      FunctionTable.addFunction("ATTR", TableCalcRef.class);
      // The logger is assigned after all registrations; evaluate uses it to log unexpected
      // failures.
      LOG = AppLogger.getInstance();
   }
}
