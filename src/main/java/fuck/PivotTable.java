package fuck; public class PivotTable {}
