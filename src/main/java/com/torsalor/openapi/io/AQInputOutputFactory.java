/*
 * Declares a factory for a script's readers and writers, each made by its own new method, and
 * three ways to save data straight to a file: bytes, text, or text in a named encoding.
 */
package com.torsalor.openapi.io;

import java.io.IOException;

/** Makes the readers and writers of a script and saves data to files. */
public interface AQInputOutputFactory {
    AQTextFileReader newTextReader();

    AQTextStringReader newStringReader();

    AQExcelReader newExcelReader();

    AQTextFileWriter newTextWriter();

    AQTextStringWriter newStringWriter();

    AQExcelWriter newExcelWriter();

    AQExcelWriter newExcel2007Writer();

    AQHtmlWriter newHtmlWriter();

    AQHttpLogReader newHttpLogReader();

    AQXmlWriter newXmlWriter();

    AQFileWriter newFileWriter();

    void saveToFile(String fileName, byte[] data) throws IOException;

    void saveToFile(String fileName, String text) throws IOException;

    /**
     * encoding names the character set used to write text.
     */
    void saveToFile(String fileName, String text, String encoding) throws IOException;
}
