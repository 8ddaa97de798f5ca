package fuck;

import com.perforce.p4java.core.file.IFileRevisionData;

import java.util.Date;

/**
 * The revision of a file represented by depot and revision spec.
 */
public final class FileRevision
{
    /**
     * Every getter reads straight from this object on each call, so it must not be null.
     */
    private IFileRevisionData revision;

    /**
     * Default Constructor.
     * @param revision the file revision
     */
    public FileRevision(IFileRevisionData revision)
    {
       this.revision = revision;
    }

    /**
     * Gets the revision number.
     */
    public final int getRevision()
    {
       return this.revision.getRevision();
    }

    /**
     * Gets the id of the revisions changelist.
     */
    public final int getChangelistId()
    {
       return this.revision.getChangelistId();
    }

    /**
     * Gets the user that created the revision.
     */
    public final String getUserName()
    {
       return this.revision.getUserName();
    }

    /**
     * Gets the date of the revision.
     */
    public final Date getDate()
    {
       return this.revision.getDate();
    }

    /**
     * Gets the description of the revision.
     */
    public final String getDescription()
    {
       return this.revision.getDescription();
    }

    public final String getFileType()
    {
       return this.revision.getFileType();
    }

    public final String getDepotFileName()
    {
       return this.revision.getDepotFileName();
    }

    /**
     * Returns just the file name without its preceding path.
     */
    public final String getFileName()
    {
       // Only the last path part of the depot name is kept.
       return PathUtils.getFileName(getDepotFileName());
    }
}
