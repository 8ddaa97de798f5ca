package fuck;

public class MongoUtil {
}
