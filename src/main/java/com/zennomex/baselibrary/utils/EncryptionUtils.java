package com.zennomex.baselibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** Encryption of values sent to the gateway. */
public final class EncryptionUtils {

    private EncryptionUtils() {
    }

    /** RSA with a Base64 X.509 public key. */
    public static final class RSA {

        private RSA() {
        }

        /** Base64 of the PKCS#1 RSA cipher text; null when the key or data is unusable. */
        public static String encrypt(String data, String publicKeyBase64) {
            if (data == null || publicKeyBase64 == null) {
                return null;
            }
            try {
                byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
                PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
