package fuck;

/** Finds a widget by its id on the panel the given widget was on, where it may have been replaced. */
public class WidgetLocator {
    private final WidgetPanel panel;

    public WidgetLocator(ChartWidget widget) {
        this.panel = widget.getWidgetPanel();
    }

    public ChartWidget findWidget(String id) {
        return panel.findWidget(id);
    }
}
