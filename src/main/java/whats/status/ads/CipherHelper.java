/*
 * Decrypts Base64 text with AES in CBC mode, using a key that PBKDF2 derives from a password, salt
 * and IV given once to create. create fills a CipherConfig with the algorithm names and sizes, and
 * decrypt reads those settings on every call. The constructor is private, so a helper can only be
 * obtained through create. Every failure shows up as a null return rather than an exception.
 */
package whats.status.ads;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherHelper {

    final CipherConfig config;

    private CipherHelper(CipherConfig config) {
        this.config = config;
    }

    /**
     * A plain holder for every setting decrypt uses. Its fields are package-private and are set
     * only in create.
     */
    public static final class CipherConfig {
        IvParameterSpec ivSpec;
        int iterationCount;
        int keySize; 
        byte[] iv;
        SecureRandom secureRandom;
        String transformation, digestAlgorithm, password, salt, charset, keyAlgorithm, randomAlgorithm;
        int base64Flags;
    }

    /**
     * Returns null when the platform lacks SHA1PRNG, so callers must check the result before
     * calling decrypt. The iv must be 16 bytes to match the AES block size; otherwise cipher.init
     * in decrypt throws and decrypt returns null.
     */
    public static CipherHelper create(String password, String salt, byte[] iv) {
        try {
            CipherConfig config = new CipherConfig();
            config.iv = iv;
            config.password = password;
            config.salt = salt;
            // The size is in bits, so PBKDF2 yields a 16-byte key and the cipher runs as AES-128.
            config.keySize = 128;
            config.charset = "UTF8";
            config.iterationCount = 65536;
            config.digestAlgorithm = "SHA1";
            config.base64Flags = 0;
            config.transformation = "AES/CBC/PKCS5Padding";
            config.randomAlgorithm = "SHA1PRNG";
            config.keyAlgorithm = "PBKDF2WithHmacSHA1";
            config.secureRandom = SecureRandom.getInstance(config.randomAlgorithm);
            config.ivSpec = new IvParameterSpec(config.iv);

            return new CipherHelper(config);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Null input returns null without doing any work.
     */
    public final String decrypt(String encryptedBase64) {
        if (encryptedBase64 != null) {
            try {
                // Invalid Base64 throws IllegalArgumentException, which the catch below turns into
                // null.
                byte[] encrypted = Base64.decode(encryptedBase64, config.base64Flags);

                // the PBKDF2 password is the Base64 of the password's digest
                String password = config.password;
                MessageDigest md = MessageDigest.getInstance(config.digestAlgorithm);
                md.update(password.getBytes(config.charset));
                byte[] digest = md.digest();
                char[] passphrase = Base64.encodeToString(digest, 1).toCharArray();

                // The key is rebuilt on every call, so each decrypt pays for all 65536 PBKDF2
                // iterations.
                SecretKey sk =
                        SecretKeyFactory.getInstance(config.keyAlgorithm)
                                .generateSecret(new PBEKeySpec(passphrase, config.salt.getBytes(config.charset),
                                        config.iterationCount, config.keySize));
                SecretKeySpec key = new SecretKeySpec(sk.getEncoded(), config.transformation);

                Cipher cipher = Cipher.getInstance(config.transformation);
                cipher.init(Cipher.DECRYPT_MODE, key, config.ivSpec, config.secureRandom);

                // A wrong key, a wrong IV or corrupted input normally fails the PKCS5 padding
                // check here. That throws, and decrypt returns null.
                byte[] utf8 = cipher.doFinal(encrypted);

                // The bytes are decoded with the platform default charset, not with
                // config.charset.
                return new String(utf8);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
