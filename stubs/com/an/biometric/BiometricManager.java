/*
 * Stand-in for biometric-auth (com.an.biometric:biometric-auth), which no registry serves.
 * The biometric prompt needs a sensor and the system's prompt: this stand-in has neither, so it
 * reports biometrics as unavailable through the callback and shows nothing.
 */
package com.an.biometric;

import android.content.Context;

public class BiometricManager {

    private BiometricManager() {
    }

    /** Reports at once that biometrics are not available on this device. */
    public void authenticate(BiometricCallback callback) {
        callback.onBiometricAuthenticationNotAvailable();
    }

    /** Nothing is shown, so there is nothing to cancel. */
    public void cancelAuthentication() {
    }

    /** Whether biometric authentication can be used here: never, for this stand-in. */
    public boolean isBiometricAvailable(Context context) {
        return false;
    }

    /** Collects the texts of the prompt. */
    public static class BiometricBuilder {

        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager();
        }
    }
}
