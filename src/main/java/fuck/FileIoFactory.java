/*
 * Factory for the open API's readers and writers; every object it creates gets the OpenApiContext
 * that was checked at construction. The new methods only construct objects. The saveToFile methods
 * write right away and check the context again on each call. Bytes go through a FileWriterImpl
 * that is closed even when writing fails; text goes through FileLines with an explicit encoding,
 * UTF-8 when none is given.
 */
package fuck;

import com.torsalor.aquacore.open.ContextChecks;
import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.io.AQExcelReader;
import com.torsalor.openapi.io.AQExcelWriter;
import com.torsalor.openapi.io.AQFileWriter;
import com.torsalor.openapi.io.AQHtmlWriter;
import com.torsalor.openapi.io.AQHttpLogReader;
import com.torsalor.openapi.io.AQInputOutputFactory;
import com.torsalor.openapi.io.AQTextFileReader;
import com.torsalor.openapi.io.AQTextFileWriter;
import com.torsalor.openapi.io.AQTextStringReader;
import com.torsalor.openapi.io.AQTextStringWriter;
import com.torsalor.openapi.io.AQXmlWriter;

import java.io.File;
import java.io.IOException;

public final class FileIoFactory implements AQInputOutputFactory {

    private OpenApiContext connectionInfo;

    public FileIoFactory(OpenApiContext connectionInfo) {
        // The check runs before the field is set, so every reader and writer created later
        // receives a context that has passed ContextChecks.
        ContextChecks.verify(connectionInfo);
        this.connectionInfo = connectionInfo;
    }

    @Override
    public final AQTextFileReader newTextReader() {
        return new TextFileReaderImpl(this.connectionInfo);
    }

    @Override
    public final AQTextStringReader newStringReader() {
        return new TextStringReaderImpl(this.connectionInfo);
    }

    @Override
    public final AQExcelReader newExcelReader() {
        return new ExcelReaderImpl(this.connectionInfo);
    }

    @Override
    public final AQTextFileWriter newTextWriter() {
        return new TextFileWriterImpl(this.connectionInfo);
    }

    @Override
    public final AQTextStringWriter newStringWriter() {
        return new TextStringWriterImpl(this.connectionInfo);
    }

    @Override
    public final AQExcelWriter newExcelWriter() {
        // The two Excel writers differ only in the format passed: EXCEL here and EXCEL2007 in the
        // next method.
        return new ExcelWriterImpl(this.connectionInfo, ExcelFormat.EXCEL);
    }

    @Override
    public final AQExcelWriter newExcel2007Writer() {
        return new ExcelWriterImpl(this.connectionInfo, ExcelFormat.EXCEL2007);
    }

    @Override
    public final AQHtmlWriter newHtmlWriter() {
        return new HtmlWriterImpl(this.connectionInfo);
    }

    @Override
    public final AQHttpLogReader newHttpLogReader() {
        return new HttpLogReaderImpl(this.connectionInfo);
    }

    @Override
    public final AQXmlWriter newXmlWriter() {
        return new XmlWriterImpl(this.connectionInfo);
    }

    @Override
    public final AQFileWriter newFileWriter() {
        return new FileWriterImpl(this.connectionInfo);
    }

    @Override
    public final void saveToFile(String fileName, byte[] data) throws IOException {
        // The context is checked again on every save, not only at construction.
        ContextChecks.verify(this.connectionInfo);
        FileWriterImpl writer;
        (writer = new FileWriterImpl(this.connectionInfo)).setFile(fileName);
        try {
            writer.write(data);
        } finally {
            writer.close();
        }
    }

    @Override
    public final void saveToFile(String fileName, String text) throws IOException {
        // Text saved without an encoding is written as UTF-8.
        this.saveToFile(fileName, text, "UTF-8");
    }

    @Override
    public final void saveToFile(String fileName, String text, String encoding) throws IOException {
        ContextChecks.verify(this.connectionInfo);
        // The text overload validates the file name under the label filename; the byte overload
        // performs no such check in this class.
        ArgChecks.checkArgument(fileName, "filename");
        FileLines.writeText(new File(fileName), text, encoding);
    }
}
