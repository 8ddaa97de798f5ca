package fuck;

import prefuse.data.Schema;

/**
 * The types of the columns an expression names, for working out the expression's type.
 */
public class TypeContext extends Schema {
    /** A decimal column (a Number class with no primitive, such as BigDecimal) counts as double. */
    public void declareType(String name, Class<?> type) {
        addColumn(name, type != null && Number.class.isAssignableFrom(type) ? Double.TYPE : type);
    }
}
