package fuck; public class ReloadItemTask {}
