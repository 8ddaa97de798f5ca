package fuck;

/** A viewer of a {@link GlyphModel}. */
public interface GlyphViewer {
    GlyphModel getGlyphModel();
}
