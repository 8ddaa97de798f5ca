package fuck; public class LayoutChangeHandler {}
