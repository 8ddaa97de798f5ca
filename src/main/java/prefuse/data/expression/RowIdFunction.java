/*
 * Takes no parameters and reads the row number straight from the tuple's ROW_INDEX field. Every
 * other numeric getter goes through getInt.
 */
package prefuse.data.expression;

import prefuse.data.Schema;
import prefuse.data.Tuple;

/**
 * ROWID(): the number of the model row a calculated field is evaluated on, from the context's
 * "##row_index##" value.
 */
public class RowIdFunction extends FunctionExpression {
    public static final String ROW_INDEX = "##row_index##";

    public RowIdFunction() {
        super(0);
    }

    @Override
    public String getName() {
        return "ROWID";
    }

    @Override
    public Class getType(Schema schema) {
        return int.class;
    }

    @Override
    public Object get(Tuple tuple) {
        return tuple.get(ROW_INDEX);
    }

    @Override
    public int getInt(Tuple tuple) {
        // Casting to Number lets the stored value be any boxed numeric type; the long, float and
        // double results are this int widened.
        return ((Number) get(tuple)).intValue();
    }

    @Override
    public long getLong(Tuple tuple) {
        return getInt(tuple);
    }

    @Override
    public float getFloat(Tuple tuple) {
        return getInt(tuple);
    }

    @Override
    public double getDouble(Tuple tuple) {
        return getInt(tuple);
    }
}
