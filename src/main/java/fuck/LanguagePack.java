package fuck;

import java.util.HashMap;
import java.util.Map;

/** A named language and its translations, key to text. */
public class LanguagePack {
    private final String name;
    private final Map<Object, Object> translations = new HashMap<>();

    public LanguagePack(String name) {
        this.name = name;
    }

    public final void addTranslations(Map<?, ?> texts) {
        translations.putAll(texts);
    }
}
