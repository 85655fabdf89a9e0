/*
 * Decides whether fingerprint sign-in can run, and runs it. isSupported and
 * hasEnrolledFingerprints gate the prompt. startInput takes an encrypt cipher from
 * BiometricKeyManager and passes it to the system BiometricPrompt as a CryptoObject. Once a
 * fingerprint unlocks the cipher, it encrypts 32 random bytes. Every outcome is mapped onto one of
 * the InputCallback methods, and no state is kept between prompts.
 */
package com.alibaba.android.user.login.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;

import unnamed.AppContextHolder2;
import unnamed.BiometricKeyManager;

/**
 * The device's fingerprint sign-in: whether the device has a sensor and fingerprints, whether the
 * key of the biometric key store works, and the fingerprint prompt, which on success hands back a
 * fresh token encrypted with that key (Base64) and the IV it took.
 */
public class FingerprintAuthManager {
    /**
     * Shared instance; the class has no fields of its own, so calls from different pages do not
     * affect one another.
     */
    private static final FingerprintAuthManager INSTANCE = new FingerprintAuthManager();

    /** How a fingerprint prompt ended. */
    public interface InputCallback {
        /**
         * Also heard for API levels below R and for devices without the fingerprint feature, not
         * only when nothing is enrolled.
         */
        void onFingerprintInputNotEnrolled();

        void onFingerprintInputLocked();

        void onFingerprintUserCancel();

        /**
         * Both values are Base64 without line breaks: the encrypted 32-byte token and the IV the
         * cipher chose for it.
         */
        void onFingerprintInputSuccess(String encryptToken, String ivDataStr);

        /**
         * The code is "key_invalid" (message null) when no cipher could be made, "encrypt_failed"
         * with the exception's message, or the prompt's numeric error code as a decimal string.
         */
        void onFingerprintInputFailed(String errorCode, String errorMsg);
    }

    public static FingerprintAuthManager getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContextHolder2.getInstance().getContext();
    }

    /**
     * Checks only for the sensor feature; enrolment is checked separately.
     */
    public boolean isSupported() {
        return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    public boolean hasEnrolledFingerprints() {
        // The Authenticators constants and canAuthenticate(int) exist only from API 30, so older
        // devices report false and startInput treats them as not enrolled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        BiometricManager manager = context().getSystemService(BiometricManager.class);
        // Only BIOMETRIC_SUCCESS for the strong class counts; no hardware, none enrolled or only
        // weak biometrics all give false.
        return manager != null
                && manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Whether the key store's key makes a cipher. */
    public boolean isKeyValid() {
        // The cipher made here is only tested and then dropped; startInput asks for a fresh one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && BiometricKeyManager.getInstance().getCipher(Cipher.ENCRYPT_MODE, null) != null;
    }

    /** Asks for a fingerprint; the callback hears once how it ended. */
    public void startInput(Activity activity, final InputCallback callback) {
        // Any failed gate, even a missing sensor, is reported as not enrolled, and no prompt is
        // shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !isSupported() || !hasEnrolledFingerprints()) {
            callback.onFingerprintInputNotEnrolled();
            return;
        }
        final Cipher cipher = BiometricKeyManager.getInstance().getCipher(Cipher.ENCRYPT_MODE, null);
        // A null cipher means no usable key, so the prompt is skipped.
        if (cipher == null) {
            callback.onFingerprintInputFailed("key_invalid", null);
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(com.alibaba.android.rimet.R.string.login_factor_biometric))
                .setNegativeButton(activity.getString(android.R.string.cancel), activity.getMainExecutor(),
                        (dialog, which) -> callback.onFingerprintUserCancel())
                .build();
        // The CancellationSignal is not kept, so this class cannot cancel a running prompt; only
        // the user or the system ends it.
        prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), new CancellationSignal(), activity.getMainExecutor(),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        try {
                            // The cipher must come from the result, because only the cipher the
                            // prompt unlocked may encrypt.
                            Cipher unlocked = result.getCryptoObject().getCipher();
                            byte[] token = new byte[32];
                            new SecureRandom().nextBytes(token);
                            // getIV is read after doFinal, so the IV is the one actually used for
                            // this token.
                            callback.onFingerprintInputSuccess(Base64.encodeToString(unlocked.doFinal(token), Base64.NO_WRAP),
                                    Base64.encodeToString(unlocked.getIV(), Base64.NO_WRAP));
                        } catch (Exception e) {
                            // Covers any failure while encrypting or reading the result, including
                            // a missing crypto object.
                            callback.onFingerprintInputFailed("encrypt_failed", e.getMessage());
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Temporary and permanent lockout are both reported as locked.
                        if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT
                                || errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                            callback.onFingerprintInputLocked();
                        } else if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
                                || errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                            callback.onFingerprintUserCancel();
                        } else if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS) {
                            callback.onFingerprintInputNotEnrolled();
                        } else {
                            // Any other code, for example a hardware or timeout error, passes
                            // through with its system message, or null.
                            callback.onFingerprintInputFailed(String.valueOf(errorCode), errString == null ? null : errString.toString());
                        }
                    }
                });
    }
}
