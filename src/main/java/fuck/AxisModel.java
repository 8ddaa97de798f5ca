package fuck; public class AxisModel {}
