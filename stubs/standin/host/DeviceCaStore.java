// Stands in for the device's CA store, KeyStore type "AndroidCAStore" (Robolectric has none). Its
// one trusted certificate is the GPS server stand-in's, target/tls/server.crt, made by the build.
// SSLSocketSingleton.connect trusts what it holds; the hostname check stays the real one.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Provider;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;

public final class DeviceCaStore extends Provider {
    public static final String NAME = "DeviceCaStore";
    static final Path CERTIFICATE = Path.of("target/tls/server.crt");

    public DeviceCaStore() {
        super(NAME, "1.0", "stand-in for the device's CA store");
        putService(new Service(this, "KeyStore", "AndroidCAStore", Store.class.getName(), null, null));
    }

    public static class Store extends MemoryKeyStore {
        public Store() {
            super(new HashMap<>());
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException, CertificateException {
            try (InputStream in = Files.newInputStream(CERTIFICATE)) {
                entries.put("gps.service.example", CertificateFactory.getInstance("X.509").generateCertificate(in));
            }
        }
    }
}
