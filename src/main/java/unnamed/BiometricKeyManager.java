/*
 * Keeps one AES key in the Android keystore under a fixed alias and hands out ciphers bound to it.
 * One lazily built shared instance holds the keystore and key generator. createCipher loads the
 * store, generates the key the first time it is missing, and sets up an AES/CBC/PKCS7 cipher for
 * encryption or decryption. getCipher adds one retry: if the first attempt returns null, it
 * deletes the key, which makes the next attempt generate a new one.
 */
package unnamed;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class BiometricKeyManager {
    /**
     * volatile makes other threads see the instance only after its construction has finished,
     * which the unlocked first check in getInstance relies on.
     */
    public static volatile BiometricKeyManager instance = null;
    public KeyStore keyStore = null;
    public KeyGenerator keyGenerator = null;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private BiometricKeyManager() {
        // If either lookup throws, the field stays null. createKey then returns early, and
        // createCipher fails inside its try and returns null.
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static BiometricKeyManager getInstance() {
        if (instance == null) {
            synchronized (BiometricKeyManager.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each building an instance.
                if (instance == null) {
                    instance = new BiometricKeyManager();
                }
            }
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final Cipher createCipher(int opMode, IvParameterSpec spec) {
        try {
            // The keystore has to be loaded before it can be queried. A null parameter loads it
            // with no password.
            keyStore.load(null);
            if (!keyStore.containsAlias("biometricAlias")) {
                createKey();
            }
            SecretKey key = (SecretKey) keyStore.getKey("biometricAlias", null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            if (opMode == Cipher.ENCRYPT_MODE) {
                // Encryption is set up without an IV, so the key's provider picks one. The caller
                // must read it with cipher.getIV() and pass it back as spec to decrypt. Decryption
                // with a null spec, or any other mode, returns the cipher without init.
                cipher.init(opMode, key);
            } else if (opMode == Cipher.DECRYPT_MODE && spec != null) {
                cipher.init(opMode, key, spec);
            }
            return cipher;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void createKey() {
        if (keyStore == null || keyGenerator == null) return;
        try {
            // The key is restricted to CBC with PKCS7 padding and requires user
            // authentication.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("biometricAlias",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteKey() {
        try {
            if (keyStore != null) {
                keyStore.deleteEntry("biometricAlias");
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建或重新获取Cipher
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Cipher getCipher(int opMode, IvParameterSpec spec) {
        //如果获取Cipher失败，删除秘钥后重新生成秘钥再获取一次
        Cipher cipher = createCipher(opMode, spec);
        // Only one retry is made, so a second null is returned to the caller.
        if (cipher == null) {
            deleteKey();
            cipher = createCipher(opMode, spec);
        }
        return cipher;
    }
}
