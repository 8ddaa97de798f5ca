/*
 * Identity checks on DatabaseProduct constants: each legacy test matches one constant, the modern
 * test matches either of two.
 */
package fuck;

/**
 * Groups of database products.
 */
public final class ProductChecks {
    public static boolean isLegacyOracle(DatabaseProduct product) {
        return product == DatabaseProduct.ORACLE_8I;
    }

    public static boolean isLegacyOracleVariant(DatabaseProduct product) {
        return product == DatabaseProduct.ORACLE_8I_TNS;
    }

    /**
     * Plain and TNS connections both count as modern.
     */
    public static boolean isModernOracle(DatabaseProduct product) {
        return product == DatabaseProduct.ORACLE || product == DatabaseProduct.ORACLE_TNS;
    }
}
