/*
 * A record of one LOB column's storage clause settings, all held as public strings that stay null
 * until assigned. It has no behaviour of its own.
 */
package fuck;

/** The storage of one LOB column of an Oracle table. */
public class LobStorageOptions {

    /**
     * The column these settings belong to.
     */
    public String _columnName;
    public String secureFile;
    public String tablespace;
    public String storageInRow;
    public String initialExtent;
    public String nextExtent;
    public String minExtents;
    public String maxExtents;
    public String pctIncrease;
    public String freeLists;
    public String freeListGroups;
    public String bufferPool;
    public String chunk;
    public String pctVersion;
    public String retention;
    public String freePools;
    public String cache;
    public String logging;
}
