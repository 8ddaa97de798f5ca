/*
 * Lets a script write bytes to a file. setFile checks the context, closes any stream already held
 * and opens the named file, replacing its contents; write passes bytes to that stream until close
 * releases it.
 */
package fuck;

import com.torsalor.aquacore.open.ContextChecks;
import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQFileWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes bytes to the file it is set to, replacing what the file held. */
final class FileWriterImpl extends ScriptIoObject implements AQFileWriter {
    private OutputStream out;

    FileWriterImpl(OpenApiContext context) {
        super(context);
    }

    @Override
    public void setFile(String fileName) throws IOException {
        ContextChecks.verify(context);
        ArgChecks.checkArgument(fileName, "fileName");
        // Closing first releases the stream of an earlier setFile before the new one replaces it.
        close();
        out = new FileOutputStream(fileName);
    }

    @Override
    public void write(byte[] data) throws IOException {
        ContextChecks.verify(context);
        out.write(data);
    }

    @Override
    public void close() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
