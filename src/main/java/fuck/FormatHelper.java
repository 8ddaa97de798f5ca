package fuck;

import com.torsalor.library.common.format.Units;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/** The patterns of formats as an exported sheet writes them. */
public final class FormatHelper {
    private FormatHelper() {
    }

    /**
     * The number format's pattern in spreadsheet form: units of thousands add one trailing comma a
     * thousand (each divides by 1000) and their suffix in quotes.
     */
    public static String toPattern(Number value, DecimalFormat format, Units units) {
        StringBuilder pattern = new StringBuilder(format.toPattern());
        if (units != null && units != Units.None) {
            for (int i = 0; i < units.getThousands(); i++) {
                pattern.append(',');
            }
            pattern.append('"').append(units.getSuffix()).append('"');
        }
        return pattern.toString();
    }

    public static String toPattern(SimpleDateFormat format) {
        return format.toPattern();
    }
}
