/*
 * Encrypts and decrypts byte arrays with RSA key pairs held in the Android KeyStore, reached
 * through a process-wide singleton. createKeyPair must first store a pair under an alias; encrypt
 * then uses the public key from that alias's certificate, and decrypt uses its private key. Data
 * longer than one RSA block is cut into chunks that are processed separately, and the results are
 * concatenated. Errors are printed and turn into a null result.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class KeyStoreUtils {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile KeyStoreUtils sInstance = null;
    private static Object sLock = new Object();

    private Context mContext;
    private KeyStore mKeyStore;
    private X500Principal mSubject;

    private KeyStoreUtils(Context context) {
        initKeyStore(context);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static KeyStoreUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null)
                    sInstance = new KeyStoreUtils(context);
            }
        }
        return sInstance;
    }

    private void initKeyStore(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a shorter-lived context.
        mContext = context.getApplicationContext();
        try {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
            // A KeyStore must be loaded before use, and AndroidKeyStore takes a null parameter. If
            // this throws, mKeyStore can be left unloaded or null, and hasKey then returns false.
            mKeyStore.load(null);
            mSubject = new X500Principal("CN=Example, OU=Example, O=Example, C=CN");
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the process default locale and the app's resource configuration, not only this
     * object's state.
     */
    private void setLocale(Locale locale) {
        Locale.setDefault(locale);
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Returns false for a null or empty alias, a missing or unloaded store, or any lookup error.
     */
    public boolean hasKey(String alias) {
        boolean result = false;
        if (mKeyStore != null && !TextUtils.isEmpty(alias)) {
            try {
                result = mKeyStore.containsAlias(alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public byte[] decrypt(byte[] data, String alias) {
        ByteArrayOutputStream bOut = null;
        byte[] result = null;

        try {
            // Ciphertext is taken in 256-byte blocks, each decrypted with its own doFinal, so the
            // input must consist of whole RSA blocks. Example: 512 bytes gives blockNum 2 and two
            // doFinal calls.
            int blockNum = data.length / 256;
            if (data.length % 256 != 0) {
                blockNum += 1;
            }
            bOut = new ByteArrayOutputStream(256 * blockNum);
            PrivateKey key = (PrivateKey) mKeyStore.getKey(alias, null);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            int length = data.length;
            for (int i = 0; i < length; i += 256) {
                int len = length - i > 256 ? 256 : length - i;
                bOut.write(cipher.doFinal(data, i, len));
            }
            bOut.flush();
            result = bOut.toByteArray();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bOut != null) {
                try {
                    bOut.close();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    public byte[] encrypt(byte[] data, String alias) {
        ByteArrayOutputStream bOut = null;
        byte[] result = null;

        try {
            // 245 is the PKCS#1 v1.5 plaintext limit for a 256-byte RSA block (256 minus 11
            // padding bytes). Example: 500 bytes gives blockNum 3 and chunks of 245, 245 and 10.
            // blockNum only presizes the buffer.
            int blockNum = data.length / 245;
            if (data.length % 245 != 0) {
                blockNum += 1;
            }
            bOut = new ByteArrayOutputStream(245 * blockNum);

            Certificate certificate = mKeyStore.getCertificate(alias);
            // An alias without a certificate gives null, and the finally block still closes the
            // buffer.
            if (certificate == null) {
                return null;
            }
            PublicKey key = certificate.getPublicKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int length = data.length;
            for (int i = 0; i < length; i += 245) {
                int len = length - i > 245 ? 245 : length - i;
                bOut.write(cipher.doFinal(data, i, len));
            }
            bOut.flush();
            result = bOut.toByteArray();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bOut != null) {
                try {
                    bOut.close();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    /**
     * Returns null both when the alias already exists and when generation fails, so a null result
     * doesn't tell the caller which happened. The default locale is switched to English during
     * generation and restored in finally, even if generation throws. The certificate has serial
     * number 1 and the fixed subject, and is valid from now until ten years later.
     */
    public KeyPair createKeyPair(String alias) {
        if (hasKey(alias)) {
            return null;
        }

        Locale systemLocale = Locale.getDefault();
        KeyPair result = null;

        setLocale(Locale.ENGLISH);
        try {
            KeyPairGenerator kpGenerator = null;
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 10);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext).setAlias(alias).setSubject(mSubject)
                    .setSerialNumber(BigInteger.ONE).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
            kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpGenerator.initialize(spec);
            result = kpGenerator.generateKeyPair();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            setLocale(systemLocale);
        }

        return result;
    }
}
