package fuck; public class CellSpan {}
