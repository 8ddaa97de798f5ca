package fuck;

/**
 * A tool window of a frame that navigates its content, such as the Servers and Scripts trees.
 */
public interface NavigationPanel {
}
