package app.home.actions;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HostnameVerifier whose verify() checks the host name with the platform's default verifier.
 */
public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    // Taken when the class is first used, before an instance is installed as the default, so
    // verify() never calls itself.
    private static final HostnameVerifier PLATFORM = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return PLATFORM.verify(hostname, session);
    }
}
