package com.torsalor.datastudio.mainframe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs after the Options dialog saved changed settings. Handlers are added to getHandlers().
 */
public interface PostSaveHandler {
    List<PostSaveHandler> HANDLERS = new CopyOnWriteArrayList<PostSaveHandler>();

    static List<PostSaveHandler> getHandlers() {
        return HANDLERS;
    }

    void afterSave();
}
