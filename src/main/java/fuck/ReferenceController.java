package fuck;

import com.torsalor.bistudio.model.ReferenceDefinition;
import com.torsalor.bistudio.model.ReferenceInfo;
import com.torsalor.bistudio.refline.model.ReferenceType;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * What the reference menu items work on: the reference lines, bands and boxes of an axis, each
 * with where it stands for the present data, and the commands that add, edit and remove them.
 */
public interface ReferenceController {
    boolean isEnabled();

    /** The chart state the commands act on, captured when the menu was built. */
    void setContext(Object context);

    boolean hasReferences();

    LinkedHashMap<ReferenceDefinition, ReferenceInfo> getLineReferences();

    LinkedHashMap<ReferenceDefinition, ReferenceInfo> getBandReferences();

    LinkedHashMap<ReferenceDefinition, ReferenceInfo> getBoxReferences();

    /** The references of the other kinds (distributions). */
    LinkedHashMap<ReferenceDefinition, ReferenceInfo> getOtherReferences();

    /** Whether the boxes share one remove item. */
    boolean groupsBoxes();

    String getReferenceDisplayName(ReferenceDefinition reference, ReferenceType type);

    void addReference();

    void editReference(ReferenceDefinition reference);

    void removeReference(ReferenceDefinition reference);

    void removeReferences(List<ReferenceDefinition> references);
}
