/*
 * Lists the kinds of change the review summary can show, each with an English default label.
 * getDescription passes a key built from the constant's name, together with that default, to
 * Messages.get.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

/**
 * What the deployment does to an object, as the review summary names it.
 */
public enum SchemaSyncReviewSummaryActionType
{
    CreateObject("Create object"),
    DropObject("Drop object"),
    ModifyTable("Alter table"),
    ModifyIndex("Rebuild index"),
    ModifyConstraint("Rebuild constraint"),
    CreateCheckConstraint("Create check constraint"),
    DropCheckConstraint("Drop check constraint"),
    CreateForeignKeyConstraint("Create foreign key constraint"),
    DropForeignKeyConstraint("Drop foreign key constraint"),
    CreatePrimaryKeyConstraint("Create primary key constraint"),
    DropPrimaryKeyConstraint("Drop primary key constraint"),
    CreateRuleConstraint("Create rule constraint"),
    DropRuleConstraint("Drop rule constraint"),
    CreateUniqueConstraint("Create unique constraint"),
    DropUniqueConstraint("Drop unique constraint"),
    ModifyDatabaseTrigger("Alter database trigger"),
    ModifyObjectPermissions("Alter object permissions"),
    ModifyPackageBody("Alter package body"),
    ModifyRule("Alter rule");

    private final String description;

    SchemaSyncReviewSummaryActionType(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        // ModifyRule, for example, uses the key "SchemaSyncReviewSummaryActionType.ModifyRule"
        // with the default "Alter rule", so renaming a constant changes its key.
        return Messages.get("SchemaSyncReviewSummaryActionType." + name(), description);
    }
}
