/*
 * Derives an ECDH shared secret from a PEM private key and a PEM X.509 certificate, using Bouncy
 * Castle to parse both and the JCA KeyAgreement to combine them. deriveSharedSecret runs the two
 * parsers and then computeEcdhSecret. Input holding a different PEM object, or none, makes the
 * cast fail and throw.
 */
package com.mibetro.hiigge.base.utils

import java.io.StringReader
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.KeyAgreement
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter

object EcdhKeyHelper {

    fun deriveSharedSecret(privateKey: String, deviceCert: String): ByteArray {
        val privateKeyObj = parsePrivateKey(privateKey)
        val publicKeyObj = parsePublicKey(deviceCert)
        return computeEcdhSecret(privateKeyObj, publicKeyObj)
    }

    fun computeEcdhSecret(privateKey: PrivateKey?, publicKey: PublicKey?): ByteArray {
        // A two-party agreement needs one phase, so doPhase is marked last and generateSecret
        // returns the raw shared secret without hashing.
        val keyAgreement = KeyAgreement.getInstance("ECDH")
        keyAgreement.init(privateKey)
        keyAgreement.doPhase(publicKey, true)
        return keyAgreement.generateSecret()
    }

    fun parsePrivateKey(key: String): PrivateKey? {
        val stringReader = StringReader(key)
        val pemParser = PEMParser(stringReader)
        // Only a key-pair block such as "EC PRIVATE KEY" parses to PEMKeyPair; a PKCS#8 "PRIVATE
        // KEY" block yields another type and the cast throws.
        val pemObject = pemParser.readObject() as PEMKeyPair
        pemParser.close()
        val converter = JcaPEMKeyConverter()
        return converter.getPrivateKey(pemObject.privateKeyInfo)
    }

    fun parsePublicKey(certStr: String): PublicKey {
        val pemParser = PEMParser(StringReader(certStr))
        // Only the subject public key is taken from the certificate.
        val certHolder = pemParser.readObject() as X509CertificateHolder
        pemParser.close()
        val converter = JcaPEMKeyConverter()
        return converter.getPublicKey(certHolder.subjectPublicKeyInfo)
    }
}
