package fuck;

/** Each insert or removal in the filter text filters the loaded entries again. */
final class FilterDocumentListener extends DocumentChangeAdapter {
    private final ItemPickerDialog dialog;

    FilterDocumentListener(ItemPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged() {
        synchronized (dialog.entryModel) {
            if (dialog.loadingModel) {
                dialog.refreshTable();
            }
        }
    }
}
