/*
 * Output-only console that writes text to a BufferedWriter and flushes after every write. Byte
 * arrays are decoded with the configured output encoding, or the platform default when it is
 * blank, and then take the same text path. Reading returns null, the echoing and console flags are
 * false, close leaves the writer open, and getOutputStream returns a WriterBackedOutputStream over
 * the same writer.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public final class WriterConsole extends AbstractConsole {
   private static final AppLogger _logger = AppLogger.getInstance();
   private BufferedWriter _writer;
   private OutputSettings settings;
   private OutputStream _outputStream;

   public WriterConsole(BufferedWriter writer, OutputSettings settings) {
      super(writer);
      this._writer = writer;
      this.settings = settings;
      this._outputStream = new WriterBackedOutputStream(writer);
   }

   public final String getOutputEncoding() {
      return this.settings.getOutputEncoding();
   }

   @Override
   public final void write(byte[] bytes) {
      if(bytes != null) {
         String text = null;
         String encoding = this.getOutputEncoding();

         try {
            if(StringUtil.isBlank(encoding)) {
               text = new String(bytes);
            } else {
               text = new String(bytes, encoding);
            }
         } catch (UnsupportedEncodingException e) {
            // An unsupported encoding is logged and text stays null, so those bytes are dropped.
            _logger.error("Error converting bytes array to string using charset \'" + encoding + "\': " + e.getMessage());
         }

         if(text != null) {
            this.write(text);
         }

      }
   }

   @Override
   public final void write(String text) {
      BufferedWriter writer;
      // A null writer makes writes do nothing.
      if((writer = this._writer) != null) {
         try {
            writer.write(text);
            writer.flush();
         } catch (Exception e) {
            // write failures are logged
            _logger.error("Error writing to console writer: " + e.getMessage());
         }

      }
   }

   @Override
   public final String readLine() {
      return null;
   }

   @Override
   public final void close() {
   }

   @Override
   public final boolean isEchoing() {
      return false;
   }

   @Override
   public final boolean isConsole() {
      return false;
   }

   @Override
   public final OutputStream getOutputStream() {
      return this._outputStream;
   }
}
