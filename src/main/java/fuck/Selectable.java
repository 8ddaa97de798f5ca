package fuck;

/** What a Select button picks: the picker takes its highlighted item. */
public interface Selectable {
    void select();
}
