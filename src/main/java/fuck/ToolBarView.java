package fuck; public class ToolBarView {}
