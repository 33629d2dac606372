/*
 * Converts Bouncy Castle key structures into JCA keys: a PKCS#8 PrivateKeyInfo becomes a
 * PrivateKey and a SubjectPublicKeyInfo becomes a PublicKey. Both public methods read the
 * algorithm identifier from the structure and resolve a KeyFactory through getKeyFactory. They
 * then feed that factory the structure's own DER encoding, wrapped in the matching key spec. Any
 * failure along that path reaches the caller as a PEMException.
 */
package keys;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.util.DefaultJcaJceHelper;
import org.bouncycastle.jcajce.util.JcaJceHelper;

import org.bouncycastle.openssl.PEMException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

public class KeyConverter {
    /**
     * Maps the three known algorithm OIDs to JCA algorithm names; the static block fills it once
     * and the code afterwards only reads it.
     */
    private static final Map algorithmNames = new HashMap();
    /**
     * DefaultJcaJceHelper creates factories through the standard JCA lookup over the installed
     * providers.
     */
    private JcaJceHelper converter = new DefaultJcaJceHelper();

    static {
        algorithmNames.put(X9ObjectIdentifiers.id_ecPublicKey, "ECDSA");
        algorithmNames.put(PKCSObjectIdentifiers.rsaEncryption, "RSA");
        algorithmNames.put(X9ObjectIdentifiers.id_dsa, "DSA");
    }

    private KeyFactory getKeyFactory(AlgorithmIdentifier algorithmIdentifier) throws NoSuchAlgorithmException, NoSuchProviderException {
        ASN1ObjectIdentifier algorithm = algorithmIdentifier.getAlgorithm();
        // An OID missing from the map is passed on as its dotted string, so the lookup then needs
        // a provider that registers that OID as an alias.
        String str = (String)algorithmNames.get(algorithm);
        if (str == null) {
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

    public PrivateKey toPrivateKey(PrivateKeyInfo privateKeyInfo) throws PEMException {
        try {
            // Any failure, whether an unknown algorithm or a malformed encoding, surfaces as
            // PEMException with the original cause attached.
            return getKeyFactory(privateKeyInfo.getPrivateKeyAlgorithm()).generatePrivate(new PKCS8EncodedKeySpec(privateKeyInfo.getEncoded()));
        } catch (Exception e) {
            throw new PEMException("unable to convert key pair: " + e.getMessage(), e);
        }
    }

    public PublicKey toPublicKey(SubjectPublicKeyInfo publicKeyInfo) throws PEMException {
        try {
            // The whole encoded SubjectPublicKeyInfo is the X.509 spec's input, so the algorithm
            // identifier travels with the key bytes.
            return getKeyFactory(publicKeyInfo.getAlgorithm()).generatePublic(new X509EncodedKeySpec(publicKeyInfo.getEncoded()));
        } catch (Exception e) {
            throw new PEMException("unable to convert key pair: " + e.getMessage(), e);
        }
    }
}
