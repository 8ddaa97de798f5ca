package fuck;

import com.perforce.p4java.client.IClient;
import com.perforce.p4java.core.file.FileSpecBuilder;
import com.perforce.p4java.core.file.IExtendedFileSpec;
import com.perforce.p4java.core.file.IFileRevisionData;
import com.perforce.p4java.core.file.IFileSpec;
import com.perforce.p4java.option.server.GetExtendedFilesOptions;
import com.perforce.p4java.option.server.GetFileContentsOptions;
import com.perforce.p4java.option.server.GetRevisionHistoryOptions;
import com.perforce.p4java.server.IOptionsServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The files of a Perforce depot path on a server (p4java): their info, their revisions, and a
 * revision's content in a temporary file; with a workspace, also its root.
 */
public class DepotRepository {
    private final IOptionsServer server;
    private final IClient client;

    public DepotRepository(IOptionsServer server) {
        this(server, null);
    }

    /** On a workspace (client) of the server, whose files can be committed. */
    public DepotRepository(IOptionsServer server, IClient client) {
        this.server = server;
        this.client = client;
    }

    public IClient getClient() {
        return client;
    }

    /** The workspace's root folder. */
    public File getRoot() {
        return new File(client.getRoot());
    }

    /** fstat of the path (for example //depot/...). */
    public List<PerforceFileInfo> listFiles(String path) throws Exception {
        List<PerforceFileInfo> files = new ArrayList<PerforceFileInfo>();
        for (IExtendedFileSpec spec : server.getExtendedFiles(FileSpecBuilder.makeFileSpecList(path), new GetExtendedFilesOptions())) {
            if (spec.getDepotPathString() != null) {
                files.add(new PerforceFileInfo(spec.getDepotPathString(), spec));
            }
        }
        return files;
    }

    /** filelog of the file, newest revision first. */
    public List<FileRevision> getRevisions(String path) throws Exception {
        List<FileRevision> revisions = new ArrayList<FileRevision>();
        Map<IFileSpec, List<IFileRevisionData>> history = server.getRevisionHistory(FileSpecBuilder.makeFileSpecList(path), new GetRevisionHistoryOptions());
        for (List<IFileRevisionData> list : history.values()) {
            if (list != null) {
                for (IFileRevisionData data : list) revisions.add(new FileRevision(data));
            }
        }
        return revisions;
    }

    /** The content of the revision (p4 print -q path#revision). */
    public File getRevisionFile(String path, int revision) {
        try (InputStream in = server.getFileContents(FileSpecBuilder.makeFileSpecList(path + "#" + revision), new GetFileContentsOptions(false, true))) {
            File file = File.createTempFile("rev" + revision + "-", "-" + PathUtils.getFileName(path));
            file.deleteOnExit();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
