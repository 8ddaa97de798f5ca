/*
 * Holds one int table per enum that turns a constant's ordinal into a fixed case number, counting
 * from 1 in the order the static block assigns them, for switch statements to index. Each table is
 * sized from the enum's values().length, so every ordinal is a valid index, and a slot with no
 * assignment reads 0. Every store is guarded on its own against NoSuchFieldError, so a constant
 * absent from the enum class at run time leaves its slot at 0 instead of failing class
 * initialization.
 */
package fuck;

/**
 * Ordinal lookup tables for switches over enums.
 */
final class SwitchMaps
{
    /**
     * Privilege maps to 1 and Role to 2.
     */
    static final int[] $SwitchMap$fuck$GrantKind;
    /**
     * DATABASE maps to 1 and COLLECTION to 2.
     */
    static final int[] $SwitchMap$fuck$StatsScope;
    /**
     * DATABASE, COLLECTION, USER and ROLE map to 1 through 4.
     */
    static final int[] $SwitchMap$fuck$MongoObjectKind;
    /**
     * Drop, Rename and Capped map to 1 through 3.
     */
    static final int[] $SwitchMap$fuck$CollectionAction;
    /**
     * ALL maps to 1 and ONE to 2.
     */
    static final int[] $SwitchMap$fuck$ApplyScope;
    /**
     * The fifteen node types map to 1 through 15; this is the one table sized where it is
     * declared, while the other five are created inside the static block.
     */
    static final int[] $SwitchMap$fuck$MongoNodeType = new int[MongoNodeType.values().length];

    /**
     * Runs once at class initialization; when it finishes, all six tables are non-null, since each
     * array is created outside any try.
     */
    static
    {
        try
        {
            // If Databases had ordinal 4, element 4 would become 1, so a switch reading this table
            // takes case 1 for Databases wherever the constant sits in the enum.
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Databases.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        // A separate try per store means a missing constant skips only its own slot; later entries
        // are still filled.
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Database_Stats.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Status.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.SH_Status.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.RS_Status.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Collections.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Collection_Stats.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Views.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Sessions.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Fields.ordinal()] = 10;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Indexes.ordinal()] = 11;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Index_Stats.ordinal()] = 12;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.IndexFields.ordinal()] = 13;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Users.ordinal()] = 14;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoNodeType[MongoNodeType.Roles.ordinal()] = 15;
        }
        catch (NoSuchFieldError e)
        {
        }
        // Created before its stores, so a NoSuchFieldError in them cannot leave the table null.
        $SwitchMap$fuck$ApplyScope = new int[ApplyScope.values().length];
        try
        {
            $SwitchMap$fuck$ApplyScope[ApplyScope.ALL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$ApplyScope[ApplyScope.ONE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$fuck$CollectionAction = new int[CollectionAction.values().length];
        try
        {
            $SwitchMap$fuck$CollectionAction[CollectionAction.Drop.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$CollectionAction[CollectionAction.Rename.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$CollectionAction[CollectionAction.Capped.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$fuck$MongoObjectKind = new int[MongoObjectKind.values().length];
        try
        {
            $SwitchMap$fuck$MongoObjectKind[MongoObjectKind.DATABASE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoObjectKind[MongoObjectKind.COLLECTION.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoObjectKind[MongoObjectKind.USER.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$MongoObjectKind[MongoObjectKind.ROLE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$fuck$StatsScope = new int[StatsScope.values().length];
        try
        {
            $SwitchMap$fuck$StatsScope[StatsScope.DATABASE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$StatsScope[StatsScope.COLLECTION.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        // Filled last; any GrantKind constant besides Privilege and Role keeps the default 0.
        $SwitchMap$fuck$GrantKind = new int[GrantKind.values().length];
        try
        {
            $SwitchMap$fuck$GrantKind[GrantKind.Privilege.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$fuck$GrantKind[GrantKind.Role.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
