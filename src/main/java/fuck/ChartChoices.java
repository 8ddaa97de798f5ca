package fuck;

/**
 * The values the OpenGL chart options offer.
 */
final class ChartChoices {
    /** Samples per pixel of multisample antialiasing; 0 is none. */
    static final String[] NUM_SAMPLES = {"0", "2", "4", "8"};
    /** Bits of the depth buffer. */
    static final String[] BUFFER_SIZES = {"16", "24", "32"};
    /** How a chart is drawn off the screen, for images and printing. */
    static final String[] OFFSCREEN_MODES = {"auto", "fbo", "pbuffer", "bitmap"};
    static final String[] ANALYTICS_OFFSCREEN_MODES = OFFSCREEN_MODES;
    /** What draws the charts' text: OpenGL textures or Java 2D. */
    static final String[] TEXT_RENDERERS = {"texture", "java2d"};
}
