package fuck; public class GridResizeHandler {}
