package fuck;

/** Picks the merge's start tag among the tags of the working copy. */
final class StartTagBrowseAction extends NamedAction {
    final CvsMergeDialog dialog;

    StartTagBrowseAction(CvsMergeDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public final void action() {
        dialog.mergeHandler.chooseTag(dialog, dialog.startTagField);
    }
}
