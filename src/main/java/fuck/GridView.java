package fuck; public class GridView extends javax.swing.JPanel {}
