/*
 * Base for SVN commands that also handle SVNKit events; getFilePath gives subclasses the path of
 * the event's file as a string.
 */
package fuck;

import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;

public abstract class SvnEventHandlerBase extends SvnCommandBase implements ISVNEventHandler
{
    public SvnEventHandlerBase(SvnContext ctx)
    {
        super(ctx);
    }

    protected final String getFilePath(SVNEvent anEvent)
    {
        return anEvent.getFile().toString();
    }
}
