/*
 * Background thread that writes the shared settings object to the settings file. It holds the
 * settings object's lock while writing, so other code that locks the same object waits until the
 * save is done. Any error is logged rather than thrown.
 */
package fuck;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

/**
 * Task: 保存文件内容
 */
final class SettingsSaveThread extends Thread {
    @Override
    public final void run() {
        try {
            synchronized (SettingsManager.settings) {
                BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(AppContext.settingsFile));
                try {
                    //写入文件
                    SettingsManager.settings.store(stream);
                } finally {
                    // Closed in finally, so the file handle is released even when store throws.
                    JdbcUtils.close(stream);
                }
            }
        } catch (Exception e) {
            SettingsManager.log.error(e);
        }

    }
}
