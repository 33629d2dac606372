package keys;

import keyinfo.AlgorithmIdentifier;
import keyinfo.PublicKeyInfo;

import x9.X9Oids;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import jca.DefaultJcaHelper;
import jca.JcaHelper;

import errors.PemException;

import asn1.ObjectIdentifier;

import pkcs.PkcsOids;
import pkcs.PrivateKeyInfo;

/**
 * Converts parsed key structures into JCA keys, choosing the KeyFactory from the key's algorithm
 * identifier.
 */
public class KeyConverter {
    /**
     * Maps algorithm OIDs to JCA algorithm names. The lookup relies on ObjectIdentifier equality.
     */
    private static final Map algorithmNames = new HashMap();
    private JcaHelper converter = new DefaultJcaHelper();

    static {
        algorithmNames.put(X9Oids.EC_PUBLIC_KEY, "ECDSA");
        algorithmNames.put(PkcsOids.RSA_ENCRYPTION, "RSA");
        algorithmNames.put(X9Oids.DSA, "DSA");
    }

    private KeyFactory getKeyFactory(AlgorithmIdentifier algorithmIdentifier) throws NoSuchAlgorithmException {
        ObjectIdentifier algorithm = algorithmIdentifier.getAlgorithm();
        String str = (String)algorithmNames.get(algorithm);
        if (str == null) {
            // For an unmapped OID, the dotted OID string itself is used as the algorithm name, so
            // a provider that registers that OID as an alias can still resolve it.
            str = algorithm.getId();
        }
        try {
            return this.converter.createKeyFactory(str);
        } catch (NoSuchAlgorithmException e) {
            // fall back to the generic EC name when ECDSA is not available
            if (str.equals("ECDSA")) {
                return this.converter.createKeyFactory("EC");
            }
            throw e;
        }
    }

    public PrivateKey toPrivateKey(PrivateKeyInfo privateKeyInfo) throws PemException {
        try {
            // Any failure, whether an unknown algorithm or a malformed encoding, surfaces as
            // PemException with the original cause attached.
            return getKeyFactory(privateKeyInfo.getAlgorithm()).generatePrivate(new PKCS8EncodedKeySpec(privateKeyInfo.getEncoded()));
        } catch (Exception e) {
            throw new PemException("unable to convert key pair: " + e.getMessage(), e);
        }
    }

    public PublicKey toPublicKey(PublicKeyInfo publicKeyInfo) throws PemException {
        try {
            return getKeyFactory(publicKeyInfo.getAlgorithm()).generatePublic(new X509EncodedKeySpec(publicKeyInfo.getEncoded()));
        } catch (Exception e) {
            throw new PemException("unable to convert key pair: " + e.getMessage(), e);
        }
    }
}
