package com.torsalor.datastudio.mainframe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Told after the options were saved, so it can apply them.
 */
public interface PostSaveHandler {

    List<PostSaveHandler> HANDLERS = new CopyOnWriteArrayList<>();

    static List<PostSaveHandler> getHandlers() {
        return HANDLERS;
    }

    void afterSave();
}
