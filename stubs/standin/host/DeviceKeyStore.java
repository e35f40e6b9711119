// Stands in for the device keystore, provider "AndroidKeyStore" (Robolectric has none): its
// KeyStore and its AES KeyGenerator, as MasterKeys and Tink's AndroidKeystoreKmsClient call them.
// Keys are made with the JDK and kept in memory for the process, so EncryptedSharedPreferences
// opens again after an activity restart.
package standin.host;

import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class DeviceKeyStore extends Provider {
    public static final String NAME = "AndroidKeyStore";
    static final Map<String, Object> KEYS = new ConcurrentHashMap<>();

    public DeviceKeyStore() {
        super(NAME, "1.0", "stand-in for the device keystore");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", "AES", AesKeyGenerator.class.getName(), null, null));
    }

    public static class Store extends MemoryKeyStore {
        public Store() {
            super(KEYS);
        }
    }

    /** Takes a KeyGenParameterSpec: its alias names the key, its key size gives the length. */
    public static class AesKeyGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits;

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Read by name: the spec's class may come from another Robolectric sandbox than this one.
            try {
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                bits = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed", e);
            }
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[(bits > 0 ? bits : 256) / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(alias, key);
            return key;
        }
    }
}
