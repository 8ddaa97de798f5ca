package fuck;

import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.SplitField;

import java.util.Objects;

/**
 * Compares fields by what they are made of: two split fields are the same split when they cut at
 * the same separator and keep the same parts.
 */
public final class FieldComparator {
    private FieldComparator() {
    }

    public static boolean isSameSplit(DataField a, DataField b) {
        return a instanceof SplitField && b instanceof SplitField
            && Objects.equals(((SplitField) a).getSeparator(), ((SplitField) b).getSeparator())
            && Objects.equals(((SplitField) a).getSplitParts(), ((SplitField) b).getSplitParts());
    }
}
