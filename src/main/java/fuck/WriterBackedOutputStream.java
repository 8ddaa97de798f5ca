package fuck;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/** An output stream that hands each byte to a writer as a character (ISO-8859-1). */
final class WriterBackedOutputStream extends OutputStream {
    private final Writer writer;

    WriterBackedOutputStream(Writer writer) {
        this.writer = writer;
    }

    @Override
    public void write(int b) throws IOException {
        writer.write(b & 0xff);
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }
}
