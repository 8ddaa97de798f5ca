/*
 * Holds one extended property: its name, its current and original value, and a type and name for
 * each of three object levels, with a status byte and a comment text.
 */
package fuck;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * One SQL Server extended property (description) of an object.
 */
public class ExtendedProperty {
    public String level0Name;
    public String level0Type;
    public String level1Name;
    public String level1Type;
    public String level2Name;
    public String level2Type;
    public String name;
    public String originalValue;
    public String value;

    /**
     * Takes the name and value first, then a type and name pair for each level; originalValue,
     * comment and status keep their defaults.
     */
    public ExtendedProperty(String name, String value, String level0Type, String level0Name, String level1Type, String level1Name,
            String level2Type, String level2Name) {
        this.name = name;
        this.value = value;
        this.level0Type = level0Type;
        this.level0Name = level0Name;
        this.level1Type = level1Type;
        this.level1Name = level1Name;
        this.level2Type = level2Type;
        this.level2Name = level2Name;
    }

    public byte status;

    public void setStatus(byte status) {
        this.status = status;
    }

    /** The description text a trigger's property carries. */
    public String comment;

    /**
     * setScope and setState both go through setStatus, so all three setters write the same status
     * field.
     */
    public void setScope(byte status) {
        setStatus(status);
    }

    public void setState(byte status) {
        setStatus(status);
    }
}
