package app.security;

import java.io.Serializable;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * A secure number's X.509 certificate with its subject and issuer names split into the parts that
 * the certificate details show.
 */
public final class NumberEntry implements Serializable {

    public final X509Certificate certificate;
    public final Name subject;
    public final Name issuer;

    /**
     * A null certificate is accepted; both names then have every part null.
     */
    public NumberEntry(X509Certificate certificate) {
        this.certificate = certificate;
        this.subject = new Name(certificate == null ? null : certificate.getSubjectX500Principal());
        this.issuer = new Name(certificate == null ? null : certificate.getIssuerX500Principal());
    }

    /**
     * The subject alternative names joined by ", ", or null when the certificate has none.
     */
    public String alternativeName() {
        if (certificate == null) return null;
        final Collection<List<?>> names;
        try {
            // A parsing failure is treated like a certificate without alternative names.
            names = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            return null;
        }
        if (names == null) return null;
        final List<String> values = new ArrayList<>();
        for (List<?> name : names) {
            // Each entry is [type, value]. Only String values are kept; values given as byte
            // arrays are skipped.
            if (name.size() > 1 && name.get(1) instanceof String) values.add((String) name.get(1));
        }
        return values.isEmpty() ? null : String.join(", ", values);
    }

    /**
     * The CN, O and OU parts of a distinguished name; a part the name lacks is null.
     */
    public static final class Name implements Serializable {
        public String commonName;
        public String organization;
        public String organizationalUnit;

        public Name(X500Principal principal) {
            if (principal == null) return;
            // Splits on commas not preceded by a backslash, since RFC 2253 escapes a comma inside
            // a value as "\,". Example: "CN=A\, B,O=C" gives "CN=A\, B" and "O=C".
            for (String rdn : principal.getName(X500Principal.RFC2253).split("(?<!\\\\),")) {
                final int eq = rdn.indexOf('=');
                // A part without '=' is skipped.
                if (eq < 0) continue;
                final String key = rdn.substring(0, eq).trim();
                // Drops the backslashes, so "A\, B" reads "A, B".
                final String value = rdn.substring(eq + 1).trim().replace("\\", "");
                // Keys match in any case. Only the first CN, O and OU of the string are kept;
                // later ones are ignored.
                if ("CN".equalsIgnoreCase(key) && commonName == null) commonName = value;
                else if ("O".equalsIgnoreCase(key) && organization == null) organization = value;
                else if ("OU".equalsIgnoreCase(key) && organizationalUnit == null) organizationalUnit = value;
            }
        }
    }
}
