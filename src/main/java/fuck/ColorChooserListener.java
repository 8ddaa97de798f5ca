package fuck;

/** Told of a color chooser's changes. */
public interface ColorChooserListener {
    void colorChanged();

    void onValueChanged();
}
