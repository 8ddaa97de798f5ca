package fuck;

/**
 * Stand-in for the Google sign-in service BigQuery connections use (OAuth refresh tokens). The
 * service is not rebuilt: no token signs in, and revoking one does nothing.
 */
public final class BigQueryTokens {
    private BigQueryTokens() {
    }

    /** Whether the refresh token signs in: never, here. */
    public static boolean isAuthenticated(String refreshToken, boolean saveRefreshToken) {
        return false;
    }

    /** Revokes the refresh token (and forgets the saved one): nothing to do, here. */
    public static void revoke(String refreshToken, Boolean saveRefreshToken) {
    }
}
