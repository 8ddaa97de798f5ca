package fuck; public class TitleRowPanel extends javax.swing.JPanel {}
