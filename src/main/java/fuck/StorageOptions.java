/*
 * Plain holder of an index partition's storage settings, filled and read through public fields.
 * Most values are kept as text, prefixLength as a number and reverse as a flag. No field has a
 * default beyond Java's null, zero and false.
 */
package fuck;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Storage properties of an index partition.
 */
public class StorageOptions {
    public String bufferPool;
    public String compression;
    public String flashCache;
    public String freelistGroups;
    public String freelists;
    public String initTrans;
    public String initialExtent;
    public String logging;
    public String maxExtents;
    public String maxSize;
    public String maxTrans;
    public String minExtents;
    public String nextExtent;
    public String pctFree;
    public String pctIncrease;
    public int prefixLength;
    public boolean reverse;
    public String tablespace;
}
