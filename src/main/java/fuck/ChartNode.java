package fuck; public class ChartNode {}
