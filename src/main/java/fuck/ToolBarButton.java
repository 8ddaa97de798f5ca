package fuck; public class ToolBarButton {}
