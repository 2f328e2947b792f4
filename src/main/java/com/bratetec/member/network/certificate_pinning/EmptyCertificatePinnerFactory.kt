/*
 * Ignores the certificates and returns OkHttp's default pinner, which holds no pins and so
 * enforces no pinning.
 */
package com.bratetec.member.network.certificate_pinning

import java.security.cert.X509Certificate
import okhttp3.CertificatePinner

class EmptyCertificatePinnerFactory : AbstractCertificatePinnerFactory()
{
    override fun create(certificates: List<X509Certificate>): CertificatePinner
    {
        return CertificatePinner.DEFAULT
    }
}
