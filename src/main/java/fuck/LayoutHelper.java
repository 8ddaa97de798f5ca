package fuck; public class LayoutHelper {}
