package fuck;

import com.torsalor.bistudio.model.ModelUtils;

import java.util.ArrayList;
import java.util.List;

/** A widget's filter labels as its spec keeps them: the names of their fields, in order. */
public final class LabelConverter {
    private LabelConverter() {
    }

    public static List<String> toFilterSpecs(List<? extends FilterLabel> labels) {
        List<String> specs = new ArrayList<String>();
        for (FilterLabel next : labels) {
            if (next instanceof FieldFilterLabel) {
                specs.add(ModelUtils.getFieldName(((FieldFilterLabel) next).getField(), false));
            }
        }
        return specs;
    }
}
