package fuck; public class PivotModel {}
