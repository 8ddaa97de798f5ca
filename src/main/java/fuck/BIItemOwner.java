package fuck; public class BIItemOwner {}
