package com.torsalor.bistudio;

import java.awt.event.MouseAdapter;

/** Handles the mouse on a shelf's labels; a shelf installs the one it creates. */
public abstract class ShelfHandler extends MouseAdapter {
}
