package fuck;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * One SQL Server extended property that gives a table or column comment.
 */
public class ExtendedPropertyComment {
    public String level0Name;
    public String level0Type;
    public String level1Name;
    public String level1Type;
    public String level2Name;
    public String level2Type;
    public String name;
    public String text;
    public String value;

    public ExtendedPropertyComment(String name, String value, String level0Type, String level0Name, String level1Type, String level1Name,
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

    public void setState(byte status) {
        setStatus(status);
    }
}
