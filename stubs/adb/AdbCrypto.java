// Stand-in for the ADB client library's key pair (AdbCrypto; not served by any registry): an RSA
// key pair that is really created, saved to two files (Base64 of its X.509 / PKCS#8 encodings)
// and loaded back.
package adb;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class AdbCrypto {
    private final AdbBase64 base64;
    private final KeyPair keyPair;

    private AdbCrypto(AdbBase64 base64, KeyPair keyPair) {
        this.base64 = base64;
        this.keyPair = keyPair;
    }

    public static AdbCrypto generateAdbKeyPair(AdbBase64 base64) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return new AdbCrypto(base64, generator.generateKeyPair());
    }

    public static AdbCrypto loadAdbKeyPair(AdbBase64 base64, File privateKey, File publicKey)
            throws IOException, GeneralSecurityException {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return new AdbCrypto(base64, new KeyPair(
                factory.generatePublic(new X509EncodedKeySpec(read(base64, publicKey))),
                factory.generatePrivate(new PKCS8EncodedKeySpec(read(base64, privateKey)))));
    }

    public void saveAdbKeyPair(File privateKey, File publicKey) throws IOException {
        Files.write(privateKey.toPath(), base64.encodeToString(keyPair.getPrivate().getEncoded())
                .getBytes(StandardCharsets.US_ASCII));
        Files.write(publicKey.toPath(), base64.encodeToString(keyPair.getPublic().getEncoded())
                .getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] read(AdbBase64 base64, File file) throws IOException {
        return base64.decode(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII));
    }
}
