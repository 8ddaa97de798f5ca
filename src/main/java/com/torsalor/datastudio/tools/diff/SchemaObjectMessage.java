/*
 * Base for warnings tied to one SchemaSyncRow: its accessors read schema names, type, icon and
 * platform from the row and return null when there is no row. Names in message text are quoted
 * with the row's Quoter and, when a schema is given, prefixed with the quoted schema and a dot.
 * Name comparisons defer to the row, or to ListUtils when the row is absent. Helpers join trigger
 * names and parameters into comma separated text for message details.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.DatabaseDialect;
import fuck.Quoter;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import fuck.TriggerInfo;

import java.util.List;

import javax.swing.Icon;

public class SchemaObjectMessage
extends SchemaSyncMessage
{
    private SchemaSyncRow change;

    public SchemaObjectMessage()
    {
        // With no row, every row-based getter returns null and quoting uses a new default Quoter.
        this(null, Level.Low);
    }

    public SchemaObjectMessage(SchemaSyncRow change, Level level)
    {
        this(change, level, null, null, null);
    }

    public SchemaObjectMessage(SchemaSyncRow change, Level level, String category, String summary, String detail)
    {
        // Severity is always Warning; level and the three texts pass straight through to the
        // superclass.
        super(Severity.Warning, level, category, summary, detail);
        
        setChange(change);
    }

    @Override
    public Icon getIcon2()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return null;
        }
        
        else
        {
            return change.getIcon();
        }
    }

    protected final void setChange(SchemaSyncRow change)
    {
        this.change = change;
    }

    public final SchemaSyncRow getChange()
    {
        return this.change;
    }

    public final DatabaseDialect getDatabaseInfo()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return null;
        }
        
        else
        {
            return change.getTargetPlatform();
        }
    }

    public final String getSourceSchemaName()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return null;
        }
        
        else
        {
            return change.getSourceSchemaName();
        }
    }

    public final String getTargetSchemaName()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return null;
        }
        
        else
        {
            return change.getTargetSchemaName();
        }
    }

    public final String getObjectType()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return null;
        }
        
        else
        {
            return change.getObjectTypeLabel();
        }
    }

    public final String getDisplayName()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return null;
        }
        
        else
        {
            return qualifyName(change.getEffectiveSchemaName(), change.getEffectiveName());
        }
    }

    public final String getSourceDisplayName()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return null;
        }
        
        else
        {
            return qualifyName(change.getSourceSchemaName(), change.getEffectiveName());
        }
    }

    public final String getTargetDisplayName()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return null;
        }
        
        else
        {
            return qualifyName(change.getTargetSchemaName(), change.getEffectiveName());
        }
    }

    /**
     * Asked afresh for each quoteName call, so one qualifyName asks up to twice, once for the
     * schema and once for the name.
     */
    public final Quoter getQuoter()
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            return new Quoter();
        }
        
        else
        {
            return change.buildSyncRow();
        }
    }

    public final boolean isSchemaQualified()
    {
        // Always true, so qualifyName adds a schema whenever one that is not blank is given.
        return true;
    }

    protected final String quote(String name)
    {
        Quoter quoter;
        
        quoter = this.getQuoter();
        
        // Characters inside name are kept as they are; with double-quote quoting, emp becomes
        // "emp".
        return quoter.getOpenQuote() + name + quoter.getCloseQuote();
    }

    public final String quoteName(String name)
    {
        if (name == null)
        {
            return null;
        }
        
        return quote(name);
    }

    public final String qualifyName(String schema, String name)
    {
        // Quotes the name first, then prepends the quoted schema and a dot when the schema is not
        // blank; with double-quote quoting, schema hr and name emp give "hr"."emp", a blank schema
        // gives "emp" and a null name stays null.
        if (((name = this.quoteName(name)) != null) && StringUtil.isNotBlank(schema) && isSchemaQualified())
        {
            name = quoteName(schema) + (char)46 + name;
        }

        return name;
    }

    public final boolean isEqual(String s1, String s2)
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            // With no row, ListUtils decides, passing true as its third argument.
            return ListUtils.equalsName(s1, s2, true);
        }
        
        else
        {
            return change.isEqual(s1, s2);
        }
    }

    public final boolean isSameName(String name1, String name2)
    {
        SchemaSyncRow change;
        
        if ((change = getChange()) == null)
        {
            // With no row, ListUtils decides, passing true as its third argument.
            return ListUtils.sameName(name1, name2, true);
        }
        
        else
        {
            return change.isSameIdentifier(name1, name2);
        }
    }

    /**
     * The triggers' names, quoted and comma separated.
     */
    public final String joinTriggerNames(List<TriggerInfo> triggers)
    {
        StringBuilder names = new StringBuilder();
        for (TriggerInfo trigger : triggers)
        {
            // The separator is written only once something precedes it, so the text never starts
            // with a comma; two triggers t1 and t2 give "t1", "t2" under double-quote quoting, and
            // an empty list gives an empty string.
            if (names.length() > 0)
            {
                names.append(", ");
            }
            names.append(quoteName(trigger.getName()));
        }
        return names.toString();
    }

    /**
     * The parameters' names, comma separated.
     */
    static String formatParameters(List<?> params)
    {
        StringBuilder result = new StringBuilder();
        for (Object param : params)
        {
            if (result.length() > 0)
            {
                result.append(", ");
            }
            // Each parameter is written through its toString, unquoted, and a null element appears
            // as the text null.
            result.append(param);
        }
        return result.toString();
    }
}
