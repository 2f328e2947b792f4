/*
 * Makes an OkHttp builder trust the platform certificates plus the given ones. It also pins
 * connections with a pinner created from the same list and returns the builder for chaining.
 */
package com.bratetec.member.extension

import com.bratetec.member.network.certificate_pinning.CertificatePinnerFactory
import java.security.cert.X509Certificate
import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates

fun OkHttpClient.Builder.enableCertificatePinning(
    certificates: List<X509Certificate>
): OkHttpClient.Builder {
    val handshakeCertificates = HandshakeCertificates.Builder()
        .addPlatformTrustedCertificates()

    // The given certificates are added on top of platform trust rather than replacing it.
    certificates.forEach { certificate ->
        handshakeCertificates.addTrustedCertificate(certificate)
    }

    val clientCertificates = handshakeCertificates.build()
    // override sslSocketFactory and X509TrustManager
    sslSocketFactory(
        sslSocketFactory = clientCertificates.sslSocketFactory(),
        trustManager = clientCertificates.trustManager
    )


    // A connection must pass both the trust manager set above and this pinner.
    this.certificatePinner(CertificatePinnerFactory.create(certificates))

    return this
}
