package fuck;

public class LobStorageOptions {
}
