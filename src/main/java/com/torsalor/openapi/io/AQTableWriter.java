/*
 * Declares a writer that puts rows into a table. It has date, time and number format specs, a
 * choice between batch and full transaction types with a batch size, and a column structure whose
 * names can be written out. Data comes in as one object, one row, a reader or a data set.
 */
package com.torsalor.openapi.io;

import com.torsalor.openapi.data.AQColumnStructure;
import com.torsalor.openapi.data.AQDataRow;
import com.torsalor.openapi.data.AQDataSet;

/** Writes rows into a table, one at a time or in batches. */
public interface AQTableWriter {
    AQDataRow newDataRow();

    void setDateFormat(String spec);

    void setDateTimeFormat(String spec);

    void setTimeFormat(String spec);

    void setNumberFormat(String spec);

    /**
     * This and setFullTransactionType select between the two types, which the two is- methods
     * report.
     */
    void setBatchTransactionType();

    void setFullTransactionType();

    boolean isBatchTransactionType();

    boolean isFullTransactionType();

    void setBatchSize(int size);

    int getBatchSize();

    void write(Object data);

    void write(AQDataReader d) throws Exception;

    void write(AQDataSet dataSet) throws Exception;

    void write(AQDataRow od) throws Exception;

    void close();

    void setColumnStructure(AQColumnStructure structure);

    void writeColumnNames();
}
