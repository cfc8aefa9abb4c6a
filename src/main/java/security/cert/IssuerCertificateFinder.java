/*
 * Lookup contract for the certificate that issued and signed a given certificate.
 */
package security.cert;

import java.security.cert.X509Certificate;

public interface IssuerCertificateFinder {

    X509Certificate findByIssuerAndSignature(X509Certificate certificate);
}
