package fuck;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes saved passwords for the connection files (Base64 of the UTF-8 text, so that a file keeps
 * no clear text; it is an encoding, not encryption).
 */
public final class PasswordEncoder {
    private static final PasswordEncoder instance = new PasswordEncoder();

    public static PasswordEncoder getInstance() {
        return instance;
    }

    public String encode(String password) {
        return password == null ? "" : Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
    }

    public String decode(String encoded) {
        return encoded == null ? "" : new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
    }
}
