package fuck; public class ToolBarBase {}
