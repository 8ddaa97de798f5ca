package fuck; public class PanelAction {}
