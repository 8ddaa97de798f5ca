/*
 * Declares callbacks for shared filter events: open, change, remove and close notifications, plus
 * createEditor, which returns a FilterEditor for an event.
 */
package com.torsalor.bistudio.filter.shared;

import fuck.Listener;

/**
 * A listener for shared filter related events.
 */
public interface SharedFilterListener extends Listener {

  public void onOpen(SharedFilterEvent e);

  public FilterEditor createEditor(SharedFilterEvent e);

  public void onChange(SharedFilterEvent e);

  public void onRemove(SharedFilterEvent e);

  public void onClose(SharedFilterEvent e);

}
