/*
 * Sorts DataTypeInfo entries case-insensitively, schema first and name as tie-breaker; objects of
 * any other class fail the cast.
 */
package fuck;

import java.util.Comparator;

/** Orders user-defined types by schema, then name, ignoring case. */
public class UserTypeComparator implements Comparator<Object> {
    private final UserDefinedTypeList list;

    public UserTypeComparator(UserDefinedTypeList list) {
        this.list = list;
    }

    @Override
    public int compare(Object a, Object b) {
        DataTypeInfo x = (DataTypeInfo) a;
        DataTypeInfo y = (DataTypeInfo) b;
        // String.valueOf turns a null schema into the text "null", so it sorts as that word
        // instead of throwing.
        int bySchema = String.valueOf(x._schema).compareToIgnoreCase(String.valueOf(y._schema));
        return bySchema != 0 ? bySchema : String.valueOf(x._name).compareToIgnoreCase(String.valueOf(y._name));
    }
}
