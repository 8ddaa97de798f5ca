package fuck;

import java.util.EnumMap;

/**
 * The values of one kind of feature key; keys given to the constructor are present (TRUE).
 */
public class FeatureMap<K extends Enum<K>> extends EnumMap<K, Object> {
    @SafeVarargs
    public FeatureMap(Class<K> keyType, K... present) {
        super(keyType);
        for (K key : present) put(key, Boolean.TRUE);
    }
}
