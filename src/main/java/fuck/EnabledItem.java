/*
 * Base for items that carry an enabled state set at construction; this class offers no setter, so
 * the flag keeps the value passed to the constructor.
 */
package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;

import java.util.List;

public abstract class EnabledItem extends AbstractBIItem
{
    private boolean is_enabled;

    protected EnabledItem(BIItemOwner aObjectInstance, BIItemType anItemType,
                       List<DataField> aFieldList, boolean aState)
    {
        super(aObjectInstance, anItemType, aFieldList);
        is_enabled = aState;
    }

    public final boolean isEnabled()
    {
        return is_enabled;
    }
}
