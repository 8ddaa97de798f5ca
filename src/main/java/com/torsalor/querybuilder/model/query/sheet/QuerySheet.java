package com.torsalor.querybuilder.model.query.sheet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The tables a query reads, as placed on its sheet.
 */
public final class QuerySheet {
    private final List<String> tables = new ArrayList<String>();

    public List<String> getTables() {
        return tables;
    }

    public void removeTables(Collection<String> removed) {
        tables.removeAll(removed);
    }
}
