package fuck; public class ChartView extends javax.swing.JPanel {}
