package fuck; public class LayoutFactory {}
