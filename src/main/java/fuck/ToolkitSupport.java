package fuck;

import java.awt.Toolkit;

/** The toolkit the program's global event listeners go on. */
public final class ToolkitSupport {
    private ToolkitSupport() {
    }

    public static Toolkit getToolkit() {
        return Toolkit.getDefaultToolkit();
    }
}
