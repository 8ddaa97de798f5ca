package fuck;

import com.torsalor.openapi.AQException;
import com.torsalor.openapi.filesystem.AQFileSet;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;

/**
 * The &lt;fileset&gt; triplet Utility Class. This is in lieu of the direct usage of the &lt;fileset&gt; triplet
 *
 */
public final class AntFileSet extends FileSet implements AQFileSet {
    /**
     * Whether the base directory has been set
     */
    private boolean baseDirSet = false;
    /**
     * Whether a file has been specified
     */
    private boolean fileSpecified = false;


    /**
     * Creates the AQFileSet object
     */
    public AntFileSet()
    {
        // the file set gets its own Ant project
        setProject(new Project());
    }


    /**
     * Creates the AQFileSet object
     *
     * @param set the file set to copy
     */
    public AntFileSet(AntFileSet set)
    {
        // Ant's FileSet copies the file selection. The baseDirSet and fileSpecified flags are not
        // copied, so they start out false in the copy.
        super(set);
    }



    /*-------------------------------------------------------------------------------------------------------------
     * METHODS FROM FILESET
     *-------------------------------------------------------------------------------------------------------------*/


    /**
     * <p>getBaseDir.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    @Override
    public final String getBaseDir()
    {
        String fileName = null;
        // Returns null when no directory has been set, so toString can also return null.
        File file = getDir();
        if (file != null) {
            fileName = file.getAbsolutePath();
        }
        return fileName;
    }


    /**
     * Add specified directory to the file set
     *
     * @param dirName The feature to be added to the BaseDir attribute
     */
    @Override
    public final void setBaseDir(String dirName)
    {
        // Once setFile has succeeded, the base directory is locked. Before that it may be set any
        // number of times.
        ArgChecks.checkNotNull(dirName, "dirName");
        ArgChecks.checkNotEmpty(dirName, "dirName");
        if (fileSpecified == true) {
            throw new AQException("File name has been set, setBaseDir is not allowed");
        }
        File file = new File(dirName);
        setDir(file);
        baseDirSet = true;
    }


    /**
     * <p>setFile.</p>
     *
     * @param fileName a {@link java.lang.String} object.
     */
    @Override
    public final void setFile(String fileName)
    {
        // setFile may succeed only once, and only if setBaseDir was never called. Any other order
        // throws AQException.
        if (fileSpecified == true) {
            throw new AQException("File has already been specified for this file set");
        }
        if (baseDirSet == true) {
            throw new AQException("Base directory has already been specified; setFile is not allowed");
        }
        ArgChecks.checkNotNull(fileName, "fileName");
        ArgChecks.checkNotEmpty(fileName, "fileName");
        File file = new File(fileName);
        // Is this a complete path name?
        String parent = file.getParent();
        // A name with a parent part, such as "logs/a.txt", uses "logs" as the directory. A bare
        // "a.txt" is resolved against user.dir.
        if (parent != null) {
            // This calls Ant's setFile(File) overload, not this method again.
            setFile(file);
        } else {
            // Not a complete path, so prepend the current directory
            String curDir = System.getProperty("user.dir");
            File newFile = new File(curDir, fileName);
            setFile(newFile);
        }
        // The flag is set only after the path has been applied, so a failed call leaves the set
        // open to another attempt.
        fileSpecified = true;
    }


    /**
     * <p>toString.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    @Override
    public final String toString()
    {
        return getBaseDir();
    }


    /*-------------------------------------------------------------------------------------------------------------
     * METHODS FROM AQFILESET
     *-------------------------------------------------------------------------------------------------------------*/

    /**
     * <p>getSize.</p>
     *
     * @return a int.
     */
    @Override
    public final int getSize()
    {
        // Ant's size() counts the files the set currently selects.
        return size();
    }
}
