package com.bratetec.member.network.certificate_pinning

import com.bratetec.member.config.AppConfig
import java.security.cert.X509Certificate
import okhttp3.CertificatePinner

object CertificatePinnerFactory : AbstractCertificatePinnerFactory()
{
    /**
     * Debug and release builds both use BratetecCertificatePinnerFactory, so pinning applies in
     * either mode.
     */
    override fun create(certificates: List<X509Certificate>): CertificatePinner =
        when (AppConfig.isDebug)
        {
            true -> BratetecCertificatePinnerFactory().create(certificates)
            false -> BratetecCertificatePinnerFactory().create(certificates)
        }
}
