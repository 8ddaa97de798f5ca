package fuck; public class MainPanel extends javax.swing.JPanel {}
