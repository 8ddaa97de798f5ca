package fuck;

/** A dependency of a kind the list has no node for: only its text. */
public class TextItem extends DatabaseObject {
    public TextItem(String text) {
        super(null, text, "OBJECT");
    }
}
