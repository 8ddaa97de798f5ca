package fuck;

/**
 * Menu support a frame is built with; a frame may be given none.
 */
public interface MenuSupport {
}
