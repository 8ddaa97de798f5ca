package com.torsalor.datastudio.tools.diff;

/**
 * A clause or feature of an object that the target may not support, by the words it is written
 * with.
 */
public enum ConstraintIssue
{
    Comment("COMMENT"),
    NoInherit("NO INHERIT"),
    NotValid("NOT VALID"),
    Invisible("INVISIBLE"),
    Columnstore("COLUMNSTORE"),
    Collate("COLLATE"),
    Text("TEXT"),
    LatchFreeIndex("LATCH FREE"),
    Fulltext("FULLTEXT"),
    Spatial("SPATIAL"),
    Authorization("AUTHORIZATION"),
    OwnerTo("OWNER TO");

    private final String clause;

    ConstraintIssue(String clause)
    {
        this.clause = clause;
    }

    @Override
    public String toString()
    {
        return clause;
    }
}
