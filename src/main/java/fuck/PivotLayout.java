package fuck; public class PivotLayout {}
