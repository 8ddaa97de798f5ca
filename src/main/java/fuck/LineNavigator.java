package fuck;

/**
 * The owner of a GoToLineAction: moves to a line, counted from 1.
 */
interface LineNavigator {
    void goToLine(int line);
}
