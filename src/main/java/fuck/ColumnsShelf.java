package fuck; public class ColumnsShelf extends com.torsalor.bistudio.FieldShelf {}
