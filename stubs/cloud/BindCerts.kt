// Stand-in for the cloud's certificate service in device binding: it issues the user's certificate and
// key and each device's certificate (EC P-256, X.509, PEM, signed by the stand-in's own CA), which the
// app reads from the bind answer and getDeviceCertsForOwner (BindResponse, DeviceTypeInfo) and turns
// into the device session key by ECDH (base/utils/EcdhKeyHelper). A device stand-in gets its own
// private key from devicePrivateKey(deviceId), as a real device holds it from the factory, and
// derives the same key with sessionKey().
package cloud

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.StringReader
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.spec.ECGenParameterSpec
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.KeyAgreement

class BindCerts {
    private val serials = AtomicLong(1)
    private val ca = newKeyPair()
    private val caName = X500Name("CN=cloud stand-in CA")
    private val userKeys = ConcurrentHashMap<Long, Pair<KeyPair, String>>()
    private val deviceKeys = ConcurrentHashMap<String, Pair<KeyPair, String>>()

    /** The user's certificate and key pair, both PEM; one pair per account. */
    fun user(userId: Long): Pair<String, String> =
        userKeys.getOrPut(userId) { newKeyPair().let { it to cert(it, "user $userId") } }.let { (kp, cert) -> cert to pem(kp) }

    /** The device's certificate, PEM; one key pair per device, kept across re-binds. */
    fun device(deviceId: String): String = deviceKeys.getOrPut(deviceId) { newKeyPair().let { it to cert(it, "device $deviceId") } }.second

    fun devicePrivateKey(deviceId: String): PrivateKey? = deviceKeys[deviceId]?.first?.private

    // BouncyCastle's keys write their curve into the PEM key, which the app's PEMParser needs to read it back.
    private fun newKeyPair(): KeyPair =
        KeyPairGenerator.getInstance("EC", BouncyCastleProvider()).apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    private fun cert(kp: KeyPair, name: String): String {
        val now = System.currentTimeMillis()
        val holder = JcaX509v3CertificateBuilder(
            caName, BigInteger.valueOf(serials.incrementAndGet()), Date(now - 60_000), Date(now + 365L * 24 * 3600 * 1000),
            X500Name("CN=$name"), kp.public
        ).build(JcaContentSignerBuilder("SHA256withECDSA").build(ca.private))
        return pem(holder)
    }

    private fun pem(obj: Any): String = StringWriter().also { w -> JcaPEMWriter(w).use { it.writeObject(obj) } }.toString()

    companion object {
        /**
         * The session key both ends reach after AUTH_SYNC: the first 16 bytes of
         * SHA-256(ECDH(own key, peer certificate's key) + deviceRandom + companionRandom), as hex.
         */
        @JvmStatic
        fun sessionKey(privateKey: PrivateKey, peerCertPem: String, deviceRandom: ByteArray, companionRandom: ByteArray): String {
            val holder = org.bouncycastle.openssl.PEMParser(StringReader(peerCertPem)).use { it.readObject() }
                as org.bouncycastle.cert.X509CertificateHolder
            val peer = JcaX509CertificateConverter().getCertificate(holder).publicKey
            val secret = KeyAgreement.getInstance("ECDH").apply { init(privateKey); doPhase(peer, true) }.generateSecret()
            val digest = MessageDigest.getInstance("SHA-256").digest(secret + deviceRandom + companionRandom)
            return digest.take(16).joinToString("") { "%02x".format(it) }
        }
    }
}
