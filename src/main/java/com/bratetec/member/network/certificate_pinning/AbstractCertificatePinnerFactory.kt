/*
 * Declares how certificates become an OkHttp CertificatePinner, implemented by each pinning
 * factory.
 */
package com.bratetec.member.network.certificate_pinning

import java.security.cert.X509Certificate
import okhttp3.CertificatePinner

abstract class AbstractCertificatePinnerFactory
{
    abstract fun create(certificates: List<X509Certificate>): CertificatePinner
}
