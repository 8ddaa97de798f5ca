/*
 * Finds SUM, AVG, COUNT, MIN and MAX calls on a bracketed column in a calculated field's formula
 * text and turns each into an aggregate holding its upper-cased name and parameters. findAll
 * builds them from the pattern's groups, and getAggregation maps the name to a code through its
 * position in the name list.
 */
package com.torsalor.bistudio.calcField;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prefuse.data.expression.ColumnExpression;
import prefuse.data.expression.Expression;
import prefuse.data.expression.NumericLiteral;

/**
 * An aggregate inside a calculated field's expression, such as SUM([Sales]): the aggregation,
 * the column it aggregates and its further parameters.
 */
public class AggregateExpression {
    /**
     * Group 1 is the function name in any case, group 2 the column name inside the brackets, and
     * group 3 an optional trailing number; for example, sum([Sales], 2) gives sum, Sales and 2.
     */
    private static final Pattern AGGREGATE = Pattern.compile("\\b(SUM|AVG|COUNT|MIN|MAX)\\(\\s*\\[([^\\]]+)\\]\\s*(?:,\\s*([0-9.]+)\\s*)?\\)", Pattern.CASE_INSENSITIVE);
    private static final List<String> NAMES = java.util.Arrays.asList("SUM", "AVG", "COUNT", "MIN", "MAX");

    private final String name;
    private final List<Expression> params = new ArrayList<Expression>();

    public AggregateExpression(String name, Expression... params) {
        // Upper-casing lets getAggregation find the name in NAMES whatever case the formula used.
        this.name = name.toUpperCase();
        this.params.addAll(java.util.Arrays.asList(params));
    }

    /** The aggregates of the expression text, in their order. */
    public static AggregateExpression[] findAll(String expressionText) {
        List<AggregateExpression> found = new ArrayList<AggregateExpression>();
        Matcher matcher = AGGREGATE.matcher(expressionText == null ? "" : expressionText);
        while (matcher.find()) {
            ColumnExpression column = new ColumnExpression(matcher.group(2));
            found.add(matcher.group(3) == null ? new AggregateExpression(matcher.group(1), column)
                    : new AggregateExpression(matcher.group(1), column, new NumericLiteral(Double.parseDouble(matcher.group(3)))));
        }
        return found.toArray(new AggregateExpression[0]);
    }

    /** What is aggregated: the first parameter. */
    public Expression getExpression() {
        return params.get(0);
    }

    /** The field aggregation (see FieldUtils.toAggregationCode) of the function. */
    public int getAggregation() {
        // SUM is at index 0 and gives 11, and MAX gives 15; a name not in the list gets -1 from
        // indexOf, so 10.
        return NAMES.indexOf(name) + 11;
    }

    public int getParameterCount() {
        return params.size();
    }

    public Expression param(int index) {
        return params.get(index);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('(');
        for (int i = 0; i < params.size(); i++) {
            text.append(i == 0 ? "" : ", ").append(params.get(i));
        }
        return text.append(')').toString();
    }
}
