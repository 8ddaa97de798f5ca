/*
 * Number label that shows blank text for zero and the number otherwise.
 */
package fuck;

final class ZeroHidingLabel extends NumberLabel {
    final StatusPanel owner;

    ZeroHidingLabel(StatusPanel owner, int num) {
        super(num);
        this.owner = owner;
    }

    @Override
    public void setValue(Integer value) {
        // The value must be non-null, since it is unboxed before anything else.
        if (value.intValue() == 0) {
            super.setText("");
        } else {
            super.setValue(value);
        }
    }

}
