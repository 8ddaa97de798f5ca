package fuck; public class ChartWidget {}
