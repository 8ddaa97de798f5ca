package fuck; public class MainResizeHandler {}
