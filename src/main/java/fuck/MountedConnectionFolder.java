package fuck;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Responsible for mounting connection folders
 *
 */
public final class MountedConnectionFolder {
	private String _name = null;
	private String folder = null;
	/**
	 * Number taken from a "mountConnectionN" key. saveMounts renumbers from 1, so it does not
	 * persist as set.
	 */
	int _propertyIndex = 0;

	MountedConnectionFolder() {
	}

	MountedConnectionFolder(String _name, String folder) {
		this._name = _name;
		this.folder = folder;
	}

	public final String getName() {
		return this._name;
	}

	public final void setName(String name) {
		this._name = name;
	}

	public final String getFolder() {
		return this.folder;
	}

	public final void setFolder(String folder) {
		this.folder = folder;
	}

	/**
	 * Mounts a connection folder
	 * @param mountName  the name of the connection folder mount
	 * @param mountFolder the folder to mount
	 * @throws Exception if failed to add the mount
	 */
	public static void addMount(String mountName, String mountFolder) throws Exception {

		AppContext ctx = AppContext.getInstance();
		Properties props = ctx.getConnectionProperties();
		
		//load connection mounts
		ArrayList mounts = MountedConnectionFolder.loadMounts(props);
		
		// File.equals compares path names, not canonical locations, so another spelling of the
		// same folder passes.
		if (new File(AppContext.getConnectionFolder()).equals(new File(mountFolder))) {
			throw new Exception(I18n.get("MountedConnectionFolder.exception.already.mounted",
					"Connection folder is already mounted."));
		}
		
		for (Iterator iter = mounts.iterator(); iter.hasNext(); ) {
			MountedConnectionFolder mount = (MountedConnectionFolder)iter.next();
			
			//verify mount name
			if (mount.getName().equalsIgnoreCase(mountName)) {
				throw new Exception(I18n.get("MountedConnectionFolder.exceptionDupMountName",
					"Duplicate mount name found.  Please choose a different name."));
			}
			
			//verify mount folder
			if (mount.getFolder().equalsIgnoreCase(mountFolder)) {
				throw new Exception(I18n.get("MountedConnectionFolder.exceptionDupFolder",
					"Duplicate folder found.  Please choose a different folder."));
			}
		}
		
		//add new mount and save
		MountedConnectionFolder mount = new MountedConnectionFolder(mountName, mountFolder);
		mount._propertyIndex = mounts.size();
		mounts.add(mount);
		MountedConnectionFolder.saveMounts(props, mounts);
		
		//reload connections
		AppContext.getInstance();
		AppContext.reloadConnections();
	}
	
	/**
	 * Removes a mounted connection folder
	 * @param mountName the name of the mounted connection folder
	 */
	public static void removeMount(String mountName) {

		AppContext ctx = AppContext.getInstance();
		Properties props = ctx.getConnectionProperties();
		
		ArrayList mounts = MountedConnectionFolder.loadMounts(props);

		for (Iterator iter = mounts.iterator(); iter.hasNext(); ) {
			MountedConnectionFolder mount = (MountedConnectionFolder)iter.next();
			if (mount.getName().equals(mountName)) {
				// Iteration stops right after the removal, so the iterator is never advanced on
				// the modified list.
				mounts.remove(mount);
				break;
			}
		}

		// Properties are always rewritten and renumbered, even when no mount matched.
		MountedConnectionFolder.saveMounts(props, mounts);
		
		//reload connections
		AppContext.getInstance();
		AppContext.reloadConnections();
	}	
	
	/**
	 * Create a list of connection mounts.
	 * @param props  the connection properties where the mount information is saved
	 * @return list
	 */
	public static ArrayList<MountedConnectionFolder> loadMounts(Properties props) {
		
		// Groups properties by key prefix. "mountConnection3.name" gives key "mountConnection3"
		// and field "name", and substring(15) skips the 15-char prefix to give index 3.
		ArrayList mounts = new ArrayList();
		HashMap map = new HashMap();
		
		Enumeration enum1 = props.propertyNames();
		while (enum1.hasMoreElements()) {
			String prop = (String)enum1.nextElement();
			
			if (prop.startsWith("mountConnection")) {
				// A key with no "." or a non-numeric index throws.
				int i = prop.indexOf(".");
				String key = prop.substring(0, i);
				String name = prop.substring(i + 1);

				MountedConnectionFolder mount = null;
				Object obj = map.get(key);
				if (obj == null) {
					mount = new MountedConnectionFolder();
					map.put(key, mount);
				} else {
					mount = (MountedConnectionFolder)obj;
				}
				
				mount._propertyIndex = Integer.valueOf(key.substring(15)).intValue();
				
				// Suffixes other than name and folder are ignored.
				if (name.equalsIgnoreCase("name")) {
					mount._name = (String)props.get(prop);
				} else if (name.equalsIgnoreCase("folder")) {
					mount.folder = (String)props.get(prop);
				}
			}
		}
		
		// HashMap order is arbitrary, hence the sort.
		mounts.addAll(map.values());
		MountedConnectionFolder.sort(mounts);
		
		return mounts;
	}
	
	/**
	 * Remove all mount related properties.
	 * @param props  The properties that will be cleared
	 */
	public static void clearMountProperties(Properties props) {

		// A null props is ignored.
		if (props != null) {
			Enumeration enum1 = props.propertyNames();
			
			while (enum1.hasMoreElements()) {
				String prop = (String)enum1.nextElement();
				
				if (prop.startsWith("mountConnection")) {
					props.remove(prop);
				}
			}
		}
	}
	
	/**
	 * Saves the mounted connection folders to the properties
	 * @param props the properties where mount information is saved
	 * @param mounts a list of mounted connection folders 
	 */
	public static void saveMounts(Properties props, 
			ArrayList<MountedConnectionFolder> mounts) {
		// Old entries are cleared first so none linger. Numbering restarts at 1: mounts stored at
		// 1 and 3 become 1 and 2.
		MountedConnectionFolder.clearMountProperties(props);
		int i = 1;
		for (Iterator iter = mounts.iterator(); iter.hasNext(); i++) {
			MountedConnectionFolder mount = (MountedConnectionFolder)iter.next();
			// Properties rejects null values, so every mount needs both a name and a folder.
			props.put("mountConnection" + i + ".name", mount.getName());
			props.put("mountConnection" + i + ".folder", mount.getFolder());
		}		
	}
	
	/**
	 * Sort a list of connection folder mounts
	 * @param mounts the list to sort
	 */
	public static void sort(List<MountedConnectionFolder> mounts) {
		Collections.sort(mounts, new MountComparator());
	}
	
	/**
	 * Finds a mount based on a name.
	 * @param props the properties where mounted connection information is saved
	 * @param name the name of the mounted connection
	 * @return the mounted connection folder entry or null if mount not found.
	 */
	public static MountedConnectionFolder findMount(Properties props, String name) {
		
		ArrayList mounts = MountedConnectionFolder.loadMounts(props);
		for (Iterator iter = mounts.iterator(); iter.hasNext(); ) {
			MountedConnectionFolder mount = (MountedConnectionFolder)iter.next();
			// Case-sensitive; returns the first match.
			if (mount.getName().equals(name)) {
				return mount;
			}
		}
		
		return null;
	}
}
