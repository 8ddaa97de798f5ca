package fuck;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The SQL syntax a driver speaks: its keywords, loaded when the driver is initialized.
 */
public class SyntaxSupport {
    private final WqlSyntax syntax;
    private Set<String> keywords = Collections.emptySet();

    public SyntaxSupport(WqlSyntax syntax) {
        this.syntax = syntax;
    }

    public void initialize() {
        Set<String> words = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        Collections.addAll(words, syntax.getKeywords());
        keywords = words;
    }

    public boolean isKeyword(String word) {
        return keywords.contains(word);
    }
}
