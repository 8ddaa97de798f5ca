package fuck;

/**
 * Call init first, then update any number of times, then generateSignature or verifySignature.
 * Call reset to start over with the same init.
 */
public interface Signer
{
    /**
     * Initialize the signer for signing or verification.
     * @param forSigning true if for signing, false otherwise
     * @param param key parameters
     */
    void init(boolean forSigning, KeyParameters param);

    /**
     * Update with the byte in.
     */
    void update(byte in);

    /**
     * Update with a range of the byte array in.
     */
    void update(byte[] in, int inOff, int length);

    /**
     * Generate a signature for the data passed in so far.
     */
    byte[] generateSignature() throws SigningException;

    /**
     * Return true if the passed in array is a valid signature for the data passed in so far.
     */
    boolean verifySignature(byte[] signature);

    /**
     * reset the internal state
     */
    void reset();
}
