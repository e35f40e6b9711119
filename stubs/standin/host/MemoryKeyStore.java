// Part of the device keystore and CA store stand-ins (DeviceKeyStore, DeviceCaStore): a KeyStore
// kept in a map in memory, alias to a key or a trusted certificate.
package standin.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;

/**
 * An in-memory KeyStore engine over the map its subclass passes in; each alias maps to a Key or a
 * Certificate, and the entry's type decides which lookups see it.
 */
abstract class MemoryKeyStore extends KeyStoreSpi {
    final Map<String, Object> entries;

    MemoryKeyStore(Map<String, Object> entries) {
        this.entries = entries;
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        Object entry = entries.get(alias);
        return entry instanceof Key ? (Key) entry : null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        Object entry = entries.get(alias);
        return entry instanceof Certificate ? (Certificate) entry : null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        // Gives the time of each call, unlike a real KeyStore, whose creation date is when the
        // entry was stored.
        return entries.containsKey(alias) ? new Date() : null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        entries.put(alias, key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate certificate) {
        entries.put(alias, certificate);
    }

    @Override
    public void engineDeleteEntry(String alias) {
        entries.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(new ArrayList<>(entries.keySet()));
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return entries.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return entries.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return entries.get(alias) instanceof Key;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return entries.get(alias) instanceof Certificate;
    }

    @Override
    public String engineGetCertificateAlias(Certificate certificate) {
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            if (entry.getValue().equals(certificate)) return entry.getKey();
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) throws java.io.IOException, java.security.cert.CertificateException {
    }
}
