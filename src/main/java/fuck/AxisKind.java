/*
 * Lists eight axis and header kinds, with helpers that copy the constant array and parse a
 * constant from its name.
 */
package fuck;

enum AxisKind {

    Axis1,
    Axis2,
    DimensionAxis,
    DimensionAxis2,
    ColumnHeaderTop,
    ColumnHeaderBottom,
    RowHeader,
    RowFieldHeader;

    public static AxisKind[] copyValues() {
        return values().clone();
    }
    
    public static AxisKind parse(String stringAxis) {
		// The name must match a constant exactly, e.g. "RowHeader"; any other string throws
		// IllegalArgumentException.
		return Enum.valueOf(AxisKind.class, stringAxis);
    }
}
