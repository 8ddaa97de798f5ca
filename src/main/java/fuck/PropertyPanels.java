package fuck;

/** Another name of {@link ObjectDetailsFactory}. */
public class PropertyPanels extends ObjectDetailsFactory {
}
