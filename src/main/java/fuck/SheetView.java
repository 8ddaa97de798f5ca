package fuck; public abstract class SheetView extends javax.swing.JPanel {}
