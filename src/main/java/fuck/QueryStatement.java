/*
 * Holds a query's text, an optional result limit and an optional parameter map, and converts to
 * and from BIQueryInfoData. The text goes through ArgChecks on every set, including in each
 * constructor, while the limit and params may be null. The copy constructor shares the params map
 * with its source instead of duplicating it.
 */
package fuck;

import com.torsalor.bistudio.databindings.BIQueryInfoData;

import java.util.Map;

public final class QueryStatement {

    private String _text;
    private Integer maxResults;
    private Map<String, String> params;


    public QueryStatement(String text) {
        this(text, null);
    }

    public QueryStatement(String text, Integer maxResults) {
        setText(text);
        setMaxResults(maxResults);
    }

    /**
     * Params are not read from the info object, and toQueryInfoData writes the text into statement
     * only, so params are lost in either direction.
     */
    public QueryStatement(BIQueryInfoData info) {
        setMaxResults(info.maxResults);
        // prefer statement, fall back to text
        setText(info.statement == null ? info.text : info.statement);
    }

    public QueryStatement(QueryStatement statement) {
        setText(statement.getText());
        setMaxResults(statement.getMaxResults());
        setParams(statement.getParams());
    }


    public final QueryStatement copy() {
        return new QueryStatement(this);
    }


    public final void setText(String text) {
        ArgChecks.checkArgument(text, "text");
        this._text = text;
    }

    public final String getText() {
        return this._text;
    }


    public final Integer getMaxResults() {
        return maxResults;
    }

    public final void setMaxResults(Integer maxResults) {
        // null is valid for this argument
        this.maxResults = maxResults;
    }


    public final Map<String, String> getParams() {
        return this.params;
    }

    public final void setParams(Map<String, String> params) {
        // null is allowed
        this.params = params;
    }


    @Override
    public final String toString() {
        // A null limit prints as NULL, e.g. "statement=select 1, maxResults=NULL", and params are
        // left out of the string.
        String maxResults = getMaxResults() == null ? "NULL" : String.valueOf(getMaxResults());

        StringBuilder b = new StringBuilder();
        b.append("statement=").append(getText());
        b.append(", maxResults=").append(maxResults);

        return b.toString();
    }


    public final BIQueryInfoData toQueryInfoData() {
        BIQueryInfoData newObject = new BIQueryInfoData();
        newObject.maxResults = getMaxResults();
        newObject.statement = getText();
        return newObject;
    }
}
