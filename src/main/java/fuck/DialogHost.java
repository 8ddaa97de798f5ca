package fuck;

import java.awt.Frame;

/** Whatever opens a modal dialog over its frame. */
public class DialogHost {
    public Frame dialogOwner;
}
