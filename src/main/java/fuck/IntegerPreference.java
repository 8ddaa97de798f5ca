/*
 * Stores an integer preference as a string property in PreferenceBase. Reads turn that string back
 * into an int. When it is missing or does not parse, the result is null for a nullable preference
 * and the default value otherwise.
 */
package fuck;

import com.common.ValueConverter;

public class IntegerPreference extends PreferenceBase {
	private int defaultValue;

	public IntegerPreference(final String s, final int defaultValue) {
		super(s);
		this.defaultValue = defaultValue;
	}

	public IntegerPreference(final String s, final int defaultValue, final boolean nullable) {
		super(s, nullable);
		this.defaultValue = defaultValue;
	}

	public IntegerPreference(final String s, final int defaultValue, final boolean nullable, final boolean advanced) {
		super(s, nullable);
		this.defaultValue = defaultValue;
		// Beyond the nullable constructor, this only marks the preference as advanced.
		this.setAdvanced(advanced);
	}

	public final int getDefaultValue() {
		return this.defaultValue;
	}

	@Override
	public final Object getValue() {
		return this.getIntegerValue();
	}

	@Override
	public final void setValue(final Object o) {
		// ValueConverter.toInteger gets the default and the nullable flag before the result is
		// stored through setIntegerValue.
		this.setIntegerValue(ValueConverter.toInteger(o, this.getDefaultValue(), this.isNullable()));
	}

	public Integer getIntegerValue() {
		final String s;
		if ((s = this.getPropertyValue()) != null) {
			try {
				// "42" yields 42; "4x" throws, the exception is swallowed, and the fallback below
				// applies.
				return Integer.parseInt(s);
			} catch (Exception ex) {}
		}
		// an unset or unparsable value yields null only when the preference allows it
		if (this.isNullable()) {
			return null;
		}
		return this.getDefaultValue();
	}

	public void setIntegerValue(final Integer n) {
		if (n != null) {
			super.setPropertyValue(String.valueOf(n));
			return;
		}
		// Null clears the stored property, so later reads fall back to null or the default.
		super.setPropertyValue(null);
	}
}
