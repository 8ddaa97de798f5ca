package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;

/**
 * A field on one of a chart's marks decks: the field, the role of the deck, and the measure it
 * is attached to (null for a mark of the whole chart). Its flags say whether the deck hides it,
 * whether the model has checked it against the chart, and whether it is registered with the
 * owner's cells.
 */
public class FieldMark {
    private FieldRole role;
    private final DataField field;
    private DataField owner;
    private boolean hidden;
    private boolean checked;
    private boolean registered;

    public FieldMark(FieldRole role, DataField field) {
        this.role = role;
        this.field = field;
    }

    public DataField getField() {
        return field;
    }

    public FieldRole getRole() {
        return role;
    }

    public FieldRole findRole() {
        return getRole();
    }

    public FieldRole getMarkType() {
        return getRole();
    }

    public void setRole(FieldRole role) {
        this.role = role;
    }

    public BIItemType getItemType() {
        return role.getItemType();
    }

    /** The measure the mark is attached to; null for a mark of the whole chart. */
    public DataField getOwner() {
        return owner;
    }

    public void setOwner(DataField owner) {
        this.owner = owner;
    }

    public void attachTo(DataField owner) {
        setOwner(owner);
    }

    public DataField getAttachedField() {
        return getOwner();
    }

    public DataField getTarget() {
        return getOwner();
    }

    public DataField getMeasure() {
        return getOwner();
    }

    public DataField getParentField() {
        return getOwner();
    }

    public DataField getGroup() {
        return getOwner();
    }

    /** What tells the measure apart from the others: its id. */
    public Object getGroupValue() {
        return owner == null ? null : owner.getId();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isVisibleMark() {
        return !hidden;
    }

    public boolean isDisplayed() {
        return !hidden;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
