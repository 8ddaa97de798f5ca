package fuck; public class ChartAxis {}
