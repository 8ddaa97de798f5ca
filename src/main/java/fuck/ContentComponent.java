package fuck;

/** A component that fills a slot of a dashboard: a dock leaf or an empty dashboard panel. */
public interface ContentComponent {
}
