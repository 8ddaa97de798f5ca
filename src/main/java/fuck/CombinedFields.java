package fuck;

import com.torsalor.bistudio.model.DataField;

import java.util.List;

/** Names and expressions of combined fields. */
final class CombinedFields {
    private CombinedFields() {
    }

    /** The names of the fields joined with " & ", e.g. "Country & City". */
    static String defaultName(List<DataField> fields) {
        StringBuilder name = new StringBuilder();
        for (DataField field : fields) {
            name.append(name.length() == 0 ? "" : " & ").append(field.getName());
        }
        return name.toString();
    }

    static String describe(List<DataField> fields) {
        return defaultName(fields);
    }

    /** Whether both lists hold the same fields in the same order. */
    static boolean sameFields(List<DataField> a, List<DataField> b) {
        return a.equals(b);
    }

    /** The calculated-field expression joining the fields with the separator, e.g. CONCAT([A], ", ", [B]). */
    static String buildExpression(String separator, List<DataField> fields) {
        String quoted = "\"" + separator.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        StringBuilder expression = new StringBuilder("CONCAT(");
        for (int i = 0; i < fields.size(); ++i) {
            expression.append(i == 0 ? "" : ", " + quoted + ", ").append('[').append(fields.get(i).getName()).append(']');
        }
        return expression.append(')').toString();
    }
}
