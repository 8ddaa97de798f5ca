/*
 * A row over the array passed in, kept by reference: set writes into that same array, and an index
 * outside it throws ArrayIndexOutOfBoundsException.
 */
package fuck;

import com.torsalor.openapi.data.AQDataRow;

/** A row of values held in an array. */
public final class DataRowImpl implements AQDataRow {
    private final Object[] values;

    public DataRowImpl(Object[] values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public void set(int index, Object value) {
        values[index] = value;
    }
}
