package fuck; public class GuideMePanel {}
