package fuck;

import org.openjdk.nashorn.internal.ir.Node;

/** A node of the JavaScript code model that stands for a node of Nashorn's syntax tree. */
public abstract class NashornNodeAdapter<T extends Node> {
    protected final T node;

    protected NashornNodeAdapter(T node) {
        this.node = node;
    }
}
