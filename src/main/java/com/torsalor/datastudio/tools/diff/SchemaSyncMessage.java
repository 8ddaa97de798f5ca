/*
 * Base class for deployment warnings. Severity, level and category are fixed at construction,
 * while subclasses fill in the object, summary and detail later through the protected setters. The
 * short constructor leaves category, summary and detail null, and no constructor sets the object.
 */
package com.torsalor.datastudio.tools.diff;

import javax.swing.Icon;

/**
 * A deployment warning: how bad it is, the object it is about, a one-line summary and the detail.
 */
public abstract class SchemaSyncMessage
{
    public enum Severity
    {
        Error, Warning, Information
    }

    public enum Level
    {
        High, Medium, Low
    }

    private final Severity severity;
    private final Level level;
    private final String category;
    private String object;
    private String summary;
    private String detail;

    protected SchemaSyncMessage(Severity severity, Level level)
    {
        this(severity, level, null, null, null);
    }

    protected SchemaSyncMessage(Severity severity, Level level, String category, String summary, String detail)
    {
        this.severity = severity;
        this.level = level;
        this.category = category;
        this.summary = summary;
        this.detail = detail;
    }

    public final Severity getSeverity()
    {
        return severity;
    }

    public final Level getLevel()
    {
        return level;
    }

    public final String getCategory()
    {
        return category;
    }

    public final String getObject()
    {
        return object;
    }

    protected final void setObject(String object)
    {
        this.object = object;
    }

    public final String getSummary()
    {
        return summary;
    }

    protected final void setSummary(String summary)
    {
        this.summary = summary;
    }

    public final String getDetail()
    {
        return detail;
    }

    protected final void setDetail(String detail)
    {
        this.detail = detail;
    }

    public Icon getIcon2()
    {
        // Gives no icon unless a subclass overrides it.
        return null;
    }

    @Override
    public String toString()
    {
        // Shows the level, then the summary, for example "Medium: Reference to another schema". A
        // message whose summary was never set shows "High: null".
        return level + ": " + summary;
    }
}
