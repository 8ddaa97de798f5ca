package fuck; public class ToolBarCommandHandler {}
