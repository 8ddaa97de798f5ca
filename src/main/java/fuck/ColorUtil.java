package fuck;

import com.torsalor.bistudio.ColorMixer;

import java.awt.Color;

/** Colour helpers of the exports. */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** The colour halfway between the two. */
    public static Color blend(Color first, Color second) {
        return ColorMixer.mix(first, second, 0.5f);
    }
}
