/*
 * Decides server-certificate trust for the SDK's HTTPS connections. checkServerTrusted first
 * delegates to the platform's default X509 trust manager. When useSSLVerification is true, it then
 * also requires the leaf certificate's subject name to contain one of the listed domains. Client
 * certificates are not checked, and no accepted issuers are advertised.
 */
package io.ellarix.sdk.security

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object DefaultTrustManager : X509TrustManager {

    /**
     * Volatile so a value set by a request thread is visible to threads running handshakes.
     */
    @Volatile
    var useSSLVerification: Boolean = true

    internal val domains = listOf("ellarix.io", "cloud-inject.io")

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // Validate the chain against the platform trust store
        if (chain.isNullOrEmpty() || authType.isNullOrEmpty()) {
            throw IllegalArgumentException("Certificate chain or auth type is empty")
        }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Throws CertificateException when the chain does not lead to a trusted root; the domain
        // check runs only after this passes.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first().checkServerTrusted(chain, authType)
        if (!useSSLVerification) return
        // take(1) restricts the check to the first certificate, the server's own.
        for (cert in chain.take(1)) {
            // The server certificate's subject must contain one of the listed domains
            var valid = false
            for (domain in domains) {
                // A plain substring match on the full subject DN, e.g. "CN=api.ellarix.io,O=X"
                // matches "ellarix.io".
                if (cert.subjectX500Principal.name.contains(domain)) {
                    valid = true
                    break
                }
            }
            if (!valid) throw CertificateException("Hostname is unknown - ${cert.subjectX500Principal.name}")
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
}
