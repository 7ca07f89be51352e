package ajad.com.ajokeaday.com.ajad.utilities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the SHA-1 hash that signs each api request.
 */
public class ShaGenerator {

    private static ShaGenerator instance;

    public static ShaGenerator getInstance() {
        // The instance is made on the first call and reused after that.
        if (instance == null)
            instance = new ShaGenerator();
        return instance;
    }

    /**
     * @return the SHA-1 of the text's UTF-8 bytes as 40 lowercase hex digits
     */
    public String getSha1Key(String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        // %02x pads each byte to two digits and prints negative bytes unsigned, for example -1 as
        // "ff" and 10 as "0a". Twenty bytes give 40 characters.
        for (byte b : hash)
            builder.append(String.format("%02x", b));
        return builder.toString();
    }
}
