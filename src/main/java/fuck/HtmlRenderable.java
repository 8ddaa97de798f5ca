package fuck;

/** Something that writes itself as HTML. */
public interface HtmlRenderable {
    String toHtml();
}
