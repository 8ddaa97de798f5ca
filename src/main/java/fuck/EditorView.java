package fuck; public interface EditorView {}
