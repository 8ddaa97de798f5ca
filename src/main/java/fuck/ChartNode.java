package fuck;

/** The node of a sheet tree that stands for a worksheet's chart. */
public class ChartNode {
}
