/*
 * Builds an OkHttp CertificatePinner that binds each given certificate's public-key hash to one
 * wildcard host pattern. A connection there passes when any of those pins matches.
 */
package com.bratetec.member.network.certificate_pinning

import java.security.cert.X509Certificate
import okhttp3.CertificatePinner

class BratetecCertificatePinnerFactory : AbstractCertificatePinnerFactory()
{
    override fun create(certificates: List<X509Certificate>): CertificatePinner
    {
        return CertificatePinner
            .Builder()
            .apply {
                // 每張憑證的公鑰皆加入同一個host pattern
                certificates.forEach {
                    add("**.member-app.example", CertificatePinner.pin(it))
                }
            }
            .build()
    }
}
