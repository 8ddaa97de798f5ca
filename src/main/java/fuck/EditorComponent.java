package fuck; public class EditorComponent {}
