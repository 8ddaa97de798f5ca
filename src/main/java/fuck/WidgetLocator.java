package fuck; public class WidgetLocator {}
