package fuck;

import com.torsalor.bistudio.databindings.BISheetData;

/**
 * Gives a duplicated dashboard the content of its source, from the sheet data taken when it was
 * duplicated. It runs on a later event-queue pass, once the copy stands in the workbook.
 */
public class DuplicateDashboardTask implements Runnable {
    private final DashboardView source;
    private final DashboardView copy;
    private final BISheetData data;

    public DuplicateDashboardTask(DashboardView source, DashboardView copy, BISheetData data) {
        this.source = source;
        this.copy = copy;
        this.data = data;
    }

    @Override
    public void run() {
        copy.applyData(data.dashboard);
        copy.setShareFlag(source.isShareFlag());
    }
}
