package fuck;

/** Picks the merge's end tag (the branch or version merged) among the tags of the working copy. */
final class EndTagBrowseAction extends NamedAction {
    final CvsMergeDialog dialog;

    EndTagBrowseAction(CvsMergeDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public final void action() {
        dialog.mergeHandler.chooseTag(dialog, dialog.endTagField);
    }
}
