package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;
import fuck.ViewDefinition;

/** The statements held with a view besides its definition (its extended properties). */
public final class ExtraScriptBuilder {

    public static String buildExtraScript(DatabaseDialect dialect, ViewDefinition view, String lineBreak, String openQuote, String closeQuote,
                                          boolean qualify, boolean alter) {
        return PropertyScript.propertyStatements(dialect, view.extendedProps, Boolean.FALSE, Boolean.FALSE);
    }
}
