package fuck; public class ChartLabel {}
