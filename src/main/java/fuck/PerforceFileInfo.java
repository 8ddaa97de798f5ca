package fuck;

import com.perforce.p4java.core.file.IExtendedFileSpec;

/**
 * PerforceFileInfo
 */
public final class PerforceFileInfo
{
	/** name */
	public final String name;
	/** size */
	public final long size;
	/** type */
	public final String type;
	/** open by */
	public final String openedBy;

	/**
	 * @param name name
	 * @param file file
	 */
	public PerforceFileInfo(final String name, final IExtendedFileSpec file )
	{
		this.name = name;
		// Values are read once here, and later changes to the file spec are not reflected.
		this.size = file.getFileSize();
		this.type = file.getHeadType();
		// Other users' opens are joined into one string.
		this.openedBy = PerforceUtils.joinNames( file.getOtherOpenList() );
	}
}
