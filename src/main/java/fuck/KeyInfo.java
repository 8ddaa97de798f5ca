/*
 * Key descriptor that records only whether the key is private, set at construction.
 */
package fuck;

public class KeyInfo implements KeyDescriptor {
    boolean privateKey;

    public KeyInfo(boolean privateKey) {
        this.privateKey = privateKey;
    }

    public final boolean isPrivate() {
        return this.privateKey;
    }
}
