package fuck;

public class HiveStorageOptions {
}
