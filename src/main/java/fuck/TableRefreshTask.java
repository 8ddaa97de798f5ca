package fuck;

/** Shows the loaded entries that pass the picker's filter, and how many of how many. */
final class TableRefreshTask implements Runnable {
    private final ItemPickerDialog dialog;

    TableRefreshTask(ItemPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.table.getModel() != dialog.entryModel) {
            dialog.table.setModel(dialog.entryModel);
        }
        dialog.entryModel.filter(dialog.synModel.getText());
        dialog.statusLabel.setText(PickerMessages.count(dialog.entryModel.getRowCount(), dialog.entryModel.getEntryCount()));
    }
}
