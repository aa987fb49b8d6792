/*
 * Builds an SSLContext whose only trust manager accepts any certificate chain: both check methods
 * return without inspecting it, and getAcceptedIssuers returns null. createTrustAllContext gets a
 * context for the named protocol and initializes it with that manager, leaving key managers and
 * the random source at their defaults.
 */
package app.remote2;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class UnsafeSsl {
    public static class TrustAllManager implements X509TrustManager {
        /**
         * The private constructor means instances are made only inside UnsafeSsl.
         */
        private TrustAllManager() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] cert, String string) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] cert, String string) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    /**
     * An unknown protocol name throws NoSuchAlgorithmException; a KeyManagementException from init
     * is rethrown wrapped in a RuntimeException.
     */
    public static SSLContext createTrustAllContext(String protocol) throws NoSuchAlgorithmException {
        return initTrustAll(SSLContext.getInstance(protocol));
    }

    private static SSLContext initTrustAll(SSLContext context) {
        try {
            context.init(null, new TrustManager[]{new TrustAllManager()}, null);
            return context;
        } catch (KeyManagementException e) {
            throw new RuntimeException("Failed to initialize an SSLContext.", e);
        }
    }
}
