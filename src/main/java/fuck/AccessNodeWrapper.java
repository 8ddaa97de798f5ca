package fuck;

import org.openjdk.nashorn.internal.ir.AccessNode;

/** A property access (object.name) of the JavaScript code model. */
public final class AccessNodeWrapper extends NashornNodeAdapter<AccessNode> implements ObjectOwner {
    public AccessNodeWrapper(AccessNode node) {
        super(node);
    }
}
