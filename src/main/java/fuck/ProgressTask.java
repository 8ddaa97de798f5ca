package fuck;

import java.awt.Component;

/**
 * A background task under the name some tasks are built on; everything is in BackgroundTask.
 */
public abstract class ProgressTask extends BackgroundTask {

    protected ProgressTask(Component owner, String title) {
        super(owner, title);
    }
}
