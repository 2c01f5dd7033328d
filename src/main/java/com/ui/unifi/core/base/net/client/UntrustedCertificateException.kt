/*
 * Certificate error that carries the rejected certificate chain for the caller to inspect.
 */
package com.ui.unifi.core.base.net.client

import java.security.cert.Certificate
import java.security.cert.CertificateException

class UntrustedCertificateException(
    val certificates: Array<Certificate>,
    cause: Throwable? = null
) : CertificateException("Untrusted certificate", cause)
