package fuck;

import prefuse.data.Schema;

/**
 * The types of the columns an expression names, for working out the expression's type.
 */
public class TypeContext extends Schema {
    public void declareType(String name, Class<?> type) {
        addColumn(name, type);
    }
}
