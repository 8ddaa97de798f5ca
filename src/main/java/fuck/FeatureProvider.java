package fuck;

import com.torsalor.aquacore.open.rdbms.features.keys.SetOperatorFeatureKey;
import com.torsalor.aquacore.open.rdbms.features.querybuilder.operator.SetOperator;
import com.torsalor.aquacore.open.rdbms.features.querybuilder.operator.UnionOperator;

import java.util.HashMap;
import java.util.Map;

/**
 * The features of one database kind, a map per kind of feature key. The defaults allow UNION and
 * UNION ALL; subclasses add their own in the init methods.
 */
public abstract class FeatureProvider {
    private final Map<Class<?>, Map> features = new HashMap<Class<?>, Map>();

    protected FeatureProvider() {
        initFeatures();
    }

    public void initFeatures() {
        initArchitectureFeatures();
        initConnectionPropertyFeatures();
        FeatureMap<SetOperatorFeatureKey> ops = new FeatureMap<SetOperatorFeatureKey>(SetOperatorFeatureKey.class);
        ops.put(SetOperatorFeatureKey.UnionOperator, new SetOperator[] {UnionOperator.UNION, UnionOperator.UNIONALL});
        setFeature(SetOperatorFeatureKey.class, ops);
    }

    public void initArchitectureFeatures() {
    }

    public void initConnectionPropertyFeatures() {
    }

    public void setFeature(Class<?> keyType, Map values) {
        features.put(keyType, values);
    }

    public Map getFeature(Class<?> keyType) {
        return features.get(keyType);
    }
}
