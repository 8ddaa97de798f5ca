package fuck;

/** When the table writer commits: at the end (Full), every batch size rows (Batch), or at a threshold. */
enum TransactionType {
    Full,
    Batch,
    Threshold
}
