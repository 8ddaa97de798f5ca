package fuck;

import com.common.StringUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Fields Terminated By of a Hive storage page: the escape character opens once a terminator is
 * given (on restricted Hive it always is).
 */
final class TerminatorListener implements PropertyChangeListener {
    final HiveStoragePanel panel;
    final DatabaseDialect dialect;

    TerminatorListener(HiveStoragePanel panel, DatabaseDialect dialect) {
        this.panel = panel;
        this.dialect = dialect;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (!dialect.isRestrictedHive() && !dialect.getServerType().equals("HIVECI")) {
            panel.escapeCharacter.setEditable(StringUtil.isNotEmpty(panel.fieldsTerminator.get()));
            panel.refreshEditable();
        }
    }
}
