package com.torsalor.querybuilder.model.query;

import com.torsalor.querybuilder.model.query.criteria.Criterion;
import com.torsalor.querybuilder.model.query.orderby.OrderByItem;
import com.torsalor.querybuilder.model.query.sheet.QuerySheet;

import java.util.ArrayList;
import java.util.List;

/**
 * A query being designed: the tables on its sheet, its criteria and its ORDER BY items.
 */
public final class Query {
    private final QuerySheet sheet = new QuerySheet();
    private final List<Criterion> criteria = new ArrayList<Criterion>();
    private final List<OrderByItem> orderBy = new ArrayList<OrderByItem>();

    public QuerySheet getSheet() {
        return sheet;
    }

    public List<Criterion> getCriteria() {
        return criteria;
    }

    public List<OrderByItem> getOrderBy() {
        return orderBy;
    }
}
