package fuck; public class SubMenu {}
