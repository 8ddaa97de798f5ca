package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;
import fuck.RuleInfo;

/**
 * What the kinds can do with a rule in place: PostgreSQL renames a rule and replaces it with
 * CREATE OR REPLACE RULE.
 */
public final class RuleSupport {
    private RuleSupport() {
    }

    public static boolean isRenameable(DatabaseDialect dialect) {
        return dialect.isPostgreSQL();
    }

    public static boolean isReplaceable(DatabaseDialect dialect, RuleInfo source, RuleInfo target) {
        return dialect.isPostgreSQL();
    }
}
