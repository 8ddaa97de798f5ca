package fuck; public class NodeRef {}
