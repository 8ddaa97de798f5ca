package fuck;

/**
 * Settings of the SSH terminal: whether keys come from the SSH agent.
 */
public final class SshAgentSettings {
    private static boolean useKeyAgent = true;

    public static boolean isUseKeyAgent() {
        return useKeyAgent;
    }

    public static void setUseKeyAgent(boolean use) {
        useKeyAgent = use;
    }
}
