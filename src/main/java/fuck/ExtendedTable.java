package fuck;

/** A table whose id is read by ExtendedTableLoader (Aster nCluster). */
public class ExtendedTable extends TableInfo {
}
