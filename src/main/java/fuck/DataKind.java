/*
 * Classifies a column's data kind by its subclass: each is-test checks the instance's type, and
 * asNumeric casts it to the numeric kind.
 */
package fuck;

/** What kind of data a column holds, apart from any one database's type names. */
public abstract class DataKind {
    public boolean isString() {
        return this instanceof StringKind;
    }

    public boolean isNumber() {
        return this instanceof NumericKind;
    }

    /**
     * Test isNumber first, because the cast throws ClassCastException for any other kind.
     */
    public NumericKind asNumeric() {
        return (NumericKind) this;
    }

    public boolean isDate() {
        return this instanceof DateKind;
    }

    public boolean isTime() {
        return this instanceof TimeKind;
    }

    public boolean isDateTime() {
        return this instanceof DateTimeKind;
    }

    public boolean isBinary() {
        return this instanceof BinaryKind;
    }

    public boolean isRecord() {
        return this instanceof RecordKind;
    }
}
