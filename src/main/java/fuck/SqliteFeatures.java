/*
 * Declares what the SQLite provider supports by registering feature maps keyed by feature class.
 * The architecture features are Database and Schema, and the connection property MaxResults maps
 * to the key sqlite.maxresults. initFeatures runs the base setup first, then registers an empty
 * changeable-context map. It then sets the union operator entry of the set operator map to UNION,
 * UNION ALL, INTERSECT, EXCEPT and CUSTOM.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.features.keys.ArchitectureFeatureKey;
import com.torsalor.aquacore.open.rdbms.features.keys.ChangeableContextFeatureKey;
import com.torsalor.aquacore.open.rdbms.features.keys.ConnectionPropertyFeatureKey;
import com.torsalor.aquacore.open.rdbms.features.keys.SetOperatorFeatureKey;
import com.torsalor.aquacore.open.rdbms.features.querybuilder.operator.SetOperator;
import com.torsalor.aquacore.open.rdbms.features.querybuilder.operator.UnionOperator;

import java.util.Map;

public final class SqliteFeatures extends FeatureProvider {

    public SqliteFeatures() {
        super();
    }

    @Override
    public void initArchitectureFeatures() {
        FeatureMap names = new FeatureMap<>(ArchitectureFeatureKey.class,
                ArchitectureFeatureKey.Database, ArchitectureFeatureKey.Schema);

        setFeature(ArchitectureFeatureKey.class, names);
    }

    @Override
    public void initConnectionPropertyFeatures() {
        FeatureMap names = new FeatureMap<>(ConnectionPropertyFeatureKey.class);
        names.put(ConnectionPropertyFeatureKey.MaxResults, "sqlite.maxresults");

        setFeature(ConnectionPropertyFeatureKey.class, names);

    }

    @Override
    public void initFeatures() {
        super.initFeatures();

        // This map is created with only its key class and no entries.
        setFeature(ChangeableContextFeatureKey.class, new FeatureMap(ChangeableContextFeatureKey.class));

        // This map is fetched only after super.initFeatures() and modified in place, so the base
        // setup must run first.
        Map ops = this.getFeature(SetOperatorFeatureKey.class);
        SetOperator[] supported = new SetOperator[]{
                UnionOperator.UNION,
                UnionOperator.UNIONALL,
                UnionOperator.INTERSECT,
                UnionOperator.EXCEPT,
                UnionOperator.CUSTOM,};
        ops.put(SetOperatorFeatureKey.UnionOperator, supported);
    }
}
