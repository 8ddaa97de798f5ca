package fuck; public class RowsShelf extends com.torsalor.bistudio.FieldShelf {}
