/*
 * Wraps an IntegerPreference as a template property, adding no behaviour.
 */
package fuck;

/** A whole-number property. */
public class IntegerProperty extends TemplateProperty {
    public IntegerProperty(IntegerPreference value) {
        super(value);
    }
}
