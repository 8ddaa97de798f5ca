/*
 * Reads CVS working-copy metadata to report a file's status, whether it has modifications, and
 * which names listed in CVS/Entries are absent on disk, and it appends names to .cvsignore.
 * getFileStatus and hasModifications both look up the file's Entry and pass it to
 * computeFileStatus, which uses isModified and getEntryTimestamp for the timestamp test and
 * hasMissingEntries for directories. Calls on the shared admin handler are made while holding its
 * lock. Several methods read CVS/Entries directly, where lines starting with "/" name files and
 * lines starting with "D/" name directories. Most failures are printed and turned into null or
 * false.
 */
package fuck;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.netbeans.lib.cvsclient.admin.AdminHandler;
import org.netbeans.lib.cvsclient.admin.Entry;
import org.netbeans.lib.cvsclient.admin.StandardAdminHandler;

public final class CvsUtils {
	
	/**
	 * One handler shared by every caller; the methods here synchronize on it around each use.
	 */
	public static final AdminHandler adminHandler = new StandardAdminHandler();
	
	/**
	 * Keeps only the entries of this directory whose file the handler reports as existing, so
	 * entries for deleted files are left out.
	 */
	protected static List<Entry> listExistingEntries(File file) throws IOException {
		List<Entry> entries = new ArrayList<Entry>();
		synchronized(adminHandler) {
			for (Iterator<?> it = adminHandler.getEntries(file); it.hasNext(); ) {
				Entry entry = (Entry) it.next();
				File configFile = new File(file.getAbsolutePath(),entry.getName());
				if (adminHandler.exists(configFile))
					entries.add(entry);
			}
		}
		return entries;
	}
	
	public static Entry getEntry(File file) throws IOException {
		synchronized(adminHandler) {
			return adminHandler.getEntry(file);
		}
	}
	
	/**
	 * Returns null instead of throwing when the entry lookup or the status computation fails.
	 */
	public static FileStatus getFileStatus(File file, File fileDirectory) {
		try {
			Entry entry = getEntry(file);
			return computeFileStatus(file, fileDirectory, entry);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static boolean hasModifications(File file, File fileDirectory) {
		try {
			// A directory has modifications if any existing versioned child or any child on disk
			// has them; only when none does is the directory's own status checked.
			if (file.isDirectory()) {
				// if at least one of its existing versioned children has modifications
				List<Entry> entries = listExistingEntries(file);
				for (Entry entry : entries) {
					File file2 = new File(file.getAbsolutePath(), entry.getName());
					if (hasModifications(file2, fileDirectory))
						return true;
				}
				
				// if at least one child has modifications
				for (File child : file.listFiles()) {
					// The CVS admin folder is skipped so its bookkeeping files are not checked as
					// working files.
					if (child.isDirectory() && child.getName().equals("CVS"))
						continue;
					if (hasModifications(child, fileDirectory))
						return true;
				}
			}
			Entry entry = getEntry(file);
			FileStatus fileStatus = computeFileStatus(file, fileDirectory, entry);
			// MODIFIED, ADDED and UNVERSIONED count as changes; any other status, such as
			// CONFLICTED or DELETED, does not.
			switch (fileStatus) {
				case MODIFIED:
				case ADDED:
				case UNVERSIONED:
					return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Compares whole seconds, so a file at 5999 ms and an entry at 5000 ms both give 5 and count
	 * as unmodified. A missing file, or an entry time of 0 (no Entries file, no matching line, or
	 * a dummy timestamp), also means unmodified; only a file strictly newer than its entry counts.
	 */
	public static boolean isModified(File file) {
		try {
			if (!file.exists())
				return false;
			long fileTimestamp = file.lastModified() / 1000L;
			long entryTimestamp;
			try {
				entryTimestamp = getEntryTimestamp(file) / 1000L;
			} catch (ParseException e) {
				return true; // an unparsable entry timestamp counts as modified
			}
			if (entryTimestamp == 0L)
				return false;
			if (fileTimestamp > entryTimestamp)
				return true;
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Uses the first Entries line starting with "/name/"; after that prefix the tokens are the
	 * revision and then the timestamp, which is parsed in GMT with a US-locale pattern. Returns 0
	 * when the Entries file is missing, no line matches, or the timestamp is absent or the dummy
	 * marker.
	 */
	public static long getEntryTimestamp(File file) throws IOException, ParseException {
		File entriesFile = new File(file.getParent(),"/CVS/Entries");
		if (!entriesFile.exists())
			return 0L;
		
		String prefix = "/" + file.getName() + "/";
		
		BufferedReader reader = new BufferedReader(new FileReader(entriesFile));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(prefix)) {
					line = line.substring(prefix.length());
					String[] tokens = line.split("/");
					if (tokens.length > 1 && tokens[1] != null && !tokens[1].equals("dummy timestamp")) {
						SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy",Locale.US);
						df.setTimeZone(TimeZone.getTimeZone("GMT"));
						return df.parse(tokens[1].trim()).getTime();
					}
					// only the first matching entry is considered
					break;
				}
			}
		} finally {
			JdbcUtils.close(reader);
		}
		
		return 0L;
	}
	
	/**
	 * Checks run in a fixed order and the first match wins, so a conflicted file reports
	 * CONFLICTED even when newer than its entry, and a newer timestamp outranks the remove and add
	 * flags. A null entry means UNVERSIONED, except for fileDirectory itself, which is NORMAL.
	 */
	private static FileStatus computeFileStatus(File file, File fileDirectory, Entry entry) {
		if (entry == null) {
			if (file.equals(fileDirectory))
				return FileStatus.NORMAL;
			return FileStatus.UNVERSIONED;
		}
		if (ConflictChecker.isConflicted(file.getParent()+"/CVS/Entries", file.getName()))
			return FileStatus.CONFLICTED;
		if (isModified(file))
			return FileStatus.MODIFIED;
		if (entry.isUserFileToBeRemoved())
			return FileStatus.DELETED;
		if (entry.isNewUserFile())
			return FileStatus.ADDED;
		if (file.isDirectory() && hasMissingEntries(file))
			return FileStatus.MODIFIED;
		return FileStatus.NORMAL;
	}

	/**
	 * True as soon as one name listed in CVS/Entries is missing from the directory listing; after
	 * stripping "D/" or "/" the first token is the name, and any other line is ignored.
	 */
	public static boolean hasMissingEntries(File fileDirectory) {
		BufferedReader reader = null;
		
		String[] files = fileDirectory.list();
		List<String> fileList = new ArrayList<String>();
		for (int i=0; i<files.length; i++)
			fileList.add(files[i]);
		
		try {
			File entriesFile = new File(fileDirectory,"/CVS/Entries");
			if (entriesFile.exists()) {
				String line;			
				reader = new BufferedReader(new FileReader(entriesFile));
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("D/")) {
						line = line.substring(2);
					} else if (line.startsWith("/")) {
						line = line.substring(1);
					} else {
						continue;
					}
					String[] tokens = line.split("/");
					if (tokens.length > 0 && !fileList.contains(tokens[0])) {
						return true;
					}
				}
			}
			return false;
		} catch (IOException e) {
			System.out.println(e);
			return false;
		} finally {
			JdbcUtils.close(reader);
		}
	}

	/**
	 * Collects, as Files under the directory, each name listed in CVS/Entries that the directory
	 * listing lacks, reading lines the same way as hasMissingEntries. On a read error it returns
	 * whatever was collected so far.
	 */
	public static File[] getUnversionedFiles(File fileDirectory) {
		BufferedReader reader = null;
		
		HashMap<String, String> fileList = new HashMap<String, String>();
		List<File> unknowFiles = new ArrayList<File>();
		for (String file : fileDirectory.list()) {
			fileList.put(file, file);
		}
		
		try {
			File entriesFile = new File(fileDirectory,"/CVS/Entries");
			if (entriesFile.exists()) {
				String line;			
				reader = new BufferedReader(new FileReader(entriesFile));
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("D/")) {
						line = line.substring(2);
					} else if (line.startsWith("/")) {
						line = line.substring(1);
					} else {
						continue;
					}
					String[] tokens = line.split("/");
					if (tokens.length > 0) {
						String item = tokens[0];
						if (!fileList.containsKey(item)) {
							unknowFiles.add(new File(fileDirectory,item));
						}
					}
				}
			}
		} catch (IOException e) {
			System.out.println(e);
		} finally {
			JdbcUtils.close(reader);
		}
		return unknowFiles.toArray(new File[unknowFiles.size()]);
	}
	
	/**
	 * Matches exact names only: each .cvsignore line is trimmed and compared as a File with the
	 * bare file name, so wildcard patterns never match. Any error gives false.
	 */
	public static boolean isIgnored(File file) {
		try {
			File parentFile = file.getParentFile();
			if (parentFile != null) {
				File cvsIgnoreFile = new File(parentFile, ".cvsignore");
				if (cvsIgnoreFile.exists()) {
					File file2 = new File(file.getName());
					List<String> lines = FileLines.readLines(cvsIgnoreFile, "ISO-8859-1");
					for (String line : lines) {
						File file3 = new File(line.trim());
						if (file3.equals(file2))
							return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Existing lines are read before the output stream opens, because opening it truncates the
	 * file; they are written back with CRLF endings followed by the new name. No duplicate check
	 * is made. Errors are shown in an error dialog over dialogParent.
	 */
	public static void addToCvsIgnore(Window dialogParent, File file) {
		try {
			File cvsIgnoreFile = new File(file.getParent(), ".cvsignore");
			List<String> lines = null;
			if (cvsIgnoreFile.exists())
				lines = FileLines.readLines(cvsIgnoreFile, "ISO-8859-1");
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cvsIgnoreFile), "ISO-8859-1"));
			try {
				if (lines != null) {
					for (String line : lines) {
						writer.write(line);
						writer.write("\r\n");
					}
				}
				writer.write(file.getName());
				writer.write("\r\n");
			} finally {
				JdbcUtils.close(writer);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialogs.showError(dialogParent, e.getLocalizedMessage());
		}
	}
}
