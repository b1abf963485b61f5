package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The API token of a takeout request: a small proof of work over the user id and the current time,
 * so the backend can refuse floods and stale requests. The token reads
 * "millis:nonce:sha256hex", where sha256("user:millis:nonce") starts with DIFFICULTY zero bytes.
 */
public final class ProofOfWork {
    static final int DIFFICULTY = 1;

    private ProofOfWork() {
    }

    public static Token mineToken(byte[] userId) {
        String user = new String(userId, StandardCharsets.UTF_8);
        long millis = System.currentTimeMillis();
        MessageDigest sha;
        try {
            sha = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        for (long nonce = 0; ; nonce++) {
            byte[] digest = sha.digest((user + ":" + millis + ":" + nonce).getBytes(StandardCharsets.UTF_8));
            if (leadingZeroBytes(digest) >= DIFFICULTY) {
                return new Token(millis, nonce, digest);
            }
        }
    }

    static int leadingZeroBytes(byte[] digest) {
        int n = 0;
        while (n < digest.length && digest[n] == 0) {
            n++;
        }
        return n;
    }

    public static final class Token {
        public final long millis;
        public final long nonce;
        private final byte[] digest;

        Token(long millis, long nonce, byte[] digest) {
            this.millis = millis;
            this.nonce = nonce;
            this.digest = digest;
        }

        public String format() {
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return millis + ":" + nonce + ":" + hex;
        }
    }
}
