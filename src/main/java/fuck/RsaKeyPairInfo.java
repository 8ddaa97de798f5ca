/*
 * RSA key pair info built on KeyPairBase. Key generation uses the configured size, and the
 * fingerprint and description both start with that size. The public and private key bytes come
 * straight from the base class's encodings, and ENABLED is the constant false.
 */
package fuck;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public final class RsaKeyPairInfo extends KeyPairBase
{
    public static final boolean ENABLED = false;

    public RsaKeyPairInfo(int size)
    {
        super(size);
    }

    @Override
    protected final KeyPair generateKeyPair()
        throws NoSuchAlgorithmException, NoSuchProviderException
    {
        return createKeyPair(this.getSize());
    }

    @Override
    protected final String getKeyPrefix()
    {
        return "rsa-key-";
    }

    @Override
    public final String getFingerPrint()
    {
        // For example, a 2048-bit key yields "2048 " followed by the formatted fingerprint of its
        // encoded public key.
        return getSize() + " " + formatFingerprint(getPublicKeyBytes());
    }

    @Override
    public final String getDescription()
    {
        return getSize() + " ??.. " + getKeyComment();
    }

    @Override
    public final String describeSignature(String signature)
    {
        return "Needs to be reverse-engineered";
    }

    @Override
    public final String getPublicKeyText()
    {
        return "Needs to be reverse-engineered";
    }

    @Override
    public final byte[] getPublicKeyBytes()
    {
        return getEncodedPublicKey();
    }

    @Override
    public final byte[] getPrivateKey()
    {
        return getEncodedPrivateKey();
    }
}
