package fuck; public class TitleEditorDialog {}
