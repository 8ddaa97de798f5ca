package fuck;

import com.jidesoft.utils.TypeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import prefuse.data.expression.Expression;
import prefuse.data.expression.ExpressionAnalyzer;

/**
 * A column computed per row from an expression over the other columns of its model, named as
 * [column]. The expression is valid while every column it names is in the model.
 */
public abstract class ExpressionColumn extends ModelColumn {
    protected Expression parsedExpression;
    protected List<String> referencedColumnNames;
    private String expressionString;
    private int[] referencedColumnIndexes;
    private boolean valid;

    /**
     * With parseNow the expression is parsed at once; otherwise only its text is kept until
     * setExpressionString is called.
     */
    public ExpressionColumn(TableModel model, String expressionString, boolean parseNow) {
        super(model);
        this.expressionString = expressionString;
        if (parseNow) {
            setExpressionString(expressionString);
        }
    }

    public void setExpressionString(String expressionString) {
        resetExpression(expressionString, '.');
    }

    public String getExpressionString() {
        return expressionString;
    }

    /**
     * Parses the text, whose numbers use the given decimal separator, and finds the columns it
     * names and the type of its value. Text that doesn't parse throws ExpressionException.
     */
    public void resetExpression(String expressionString, char separator) {
        this.expressionString = expressionString;
        String text = separator == '.' ? expressionString : expressionString.replaceAll("(\\d)" + java.util.regex.Pattern.quote(String.valueOf(separator)) + "(\\d)", "$1.$2");
        parsedExpression = ExpressionParser.parse(text);
        referencedColumnNames = new ArrayList<String>(ExpressionAnalyzer.getReferencedColumns(parsedExpression));
        resolveColumns();
        setReturnType(findType());
    }

    /** Finds the model columns of the referenced names again, in model column order. */
    public final void resolveColumns() {
        TableModel model = getModel();
        List<Integer> indexes = new ArrayList<Integer>();
        List<String> found = new ArrayList<String>();
        for (int i = 0; i < model.getColumnCount(); ++i) {
            if (referencedColumnNames.contains(model.getColumnName(i))) {
                indexes.add(i);
                found.add(model.getColumnName(i));
            }
        }
        referencedColumnIndexes = new int[indexes.size()];
        for (int i = 0; i < referencedColumnIndexes.length; ++i) {
            referencedColumnIndexes[i] = indexes.get(i);
        }
        valid = found.containsAll(referencedColumnNames);
    }

    /** The expression's value class from the classes of the columns it names, or null. */
    private Class<?> findType() {
        TypeContext types = new TypeContext();
        TableModel model = getModel();
        for (int index : referencedColumnIndexes) {
            String name = model.getColumnName(index);
            if (types.getColumnIndex(name) == -1) {
                types.declareType(name, TypeUtils.convertWrapperToPrimitiveType(model.getColumnClass(index)));
            }
        }
        try {
            return parsedExpression.getType(types);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int[] getReferencedColumnIndexes() {
        return referencedColumnIndexes;
    }

    @Override
    public int[] getIndexes() {
        return getReferencedColumnIndexes();
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** The values of the referenced columns at the row, by column name. */
    protected abstract RowContext buildRowContext(int row);

    /** The expression's value at the row. */
    public abstract Object getRowValue(int row);

    @Override
    public Object getValueAt(int row) {
        return getRowValue(row);
    }
}
