/*
 * Checks, parses and formats primitive double values. isValid uses Double.parseDouble only to test
 * the string. parse and parseDouble wrap its NumberFormatException in FormatParseException. format
 * writes any Number as a double string.
 */
package fuck;

public final class DoubleFormat implements ValueFormat {
	private boolean rejectFloatSuffix;

	public DoubleFormat() {
		this.rejectFloatSuffix = true;
	}

	@Override
	public final Class getType() {
		return Double.TYPE;
	}

	@Override
	public final boolean isValid(final String s) {
		try {
			// Double.parseDouble accepts a float suffix, so "1.5f" and "1.5F" are rejected here.
			if (this.rejectFloatSuffix && (s.endsWith("f") || s.endsWith("F"))) {
				return false;
			}
			// The parsed result is discarded; only whether an exception is thrown matters.
			Double.parseDouble(s);
		} catch (NumberFormatException ex) {
			return false;
		}
		return true;
	}

	@Override
	public final Object parse(final String s) throws FormatParseException {
		return new Double(this.parseDouble(s));
	}

	public final double parseDouble(final String s) throws FormatParseException {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException ex) {
			throw new FormatParseException(ex);
		}
	}

	@Override
	public final String format(final Object o) {
		if (o == null) {
			return null;
		}
		if (!(o instanceof Number)) {
			throw new IllegalArgumentException("This class can only format Objects of type Number.");
		}
		// An Integer 3 goes through doubleValue and comes out as "3.0".
		return String.valueOf(((Number)o).doubleValue());
	}
}
