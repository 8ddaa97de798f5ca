package fuck;

import com.common.StringUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Clustered By of a Hive storage page: Sorted By and Number of Buckets open once it holds columns. */
final class ClusterListener implements PropertyChangeListener {
    final HiveStoragePanel panel;

    ClusterListener(HiveStoragePanel panel) {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        boolean clustered = !panel.clusteringLocked && StringUtil.isNotEmpty(panel.clusteredBy.get());
        panel.sortedBy.setEditable(clustered);
        panel.numberOfBuckets.setEditable(clustered);
        panel.refreshEditable();
    }
}
