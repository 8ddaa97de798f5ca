package fuck;

/**
 * The owner of a DelegatingAction2: runs its action and says whether it takes input now.
 */
interface DialogController {
    void runAction();

    boolean isInputEnabled();
}
