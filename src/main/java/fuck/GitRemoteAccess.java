package fuck;

/** The session whose remote a transport reaches. */
public interface GitRemoteAccess {
}
