package fuck; public class WidgetPanel {}
