/*
 * Loads the app's bundled X.509 certificates from the assets certificates folder and returns them
 * as a list, in the fixed order they are added.
 */
package com.bratetec.member.network

import android.content.Context
import java.io.BufferedInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class TrustCertificateProvider(val context: Context)
{
    companion object
    {
        const val DIR = "certificates/"
    }

    private fun getCertificateInternal(fileName: String): X509Certificate
    {
        val certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
        // use closes the stream even when parsing fails. A missing asset throws from open, and a
        // file that is not a valid certificate throws from generateCertificate.
        return context.assets.open(fileName).buffered().use { inputStream ->
            certificateFactory.generateCertificate(inputStream) as X509Certificate
        }
    }

    fun provideCertificates(): List<X509Certificate>
    {
        return mutableListOf<X509Certificate>().apply {
            add(getCertificateInternal("${DIR}bratetec_com_20231209.crt"))
            add(getCertificateInternal("${DIR}bratetec_com_20241125.crt"))
            add(getCertificateInternal("${DIR}bratetec_com_20251109.crt"))
        }
    }
}
