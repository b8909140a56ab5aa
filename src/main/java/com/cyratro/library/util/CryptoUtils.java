/*
 * Static helpers for hashing, hex conversion, password-keyed AES and a custom-alphabet number
 * encoding. MD5 results are turned into uppercase hex through bytesToHexUpper. The AES pair uses
 * the password's 16-byte MD5 as the key and exchanges ciphertext as hex, so encryptAesToHex and
 * decryptAes are inverses when given the same password.
 */
package com.cyratro.library.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * <pre>
 * desc   : 加密相关工具类
 * </pre>
 */

public class CryptoUtils {
    public static final String BASE57_ALPHABET = "23456789bcdfghjkmnpqrstvwxyzBCDFGHJKLMNPQRSTVWXYZ-_";
    private static final String HEX_CHARS = "0123456789ABCDEF";
    final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * BASE is the alphabet's length, 51 characters, and sets the radix used by encodeBase57 and
     * decodeBase57.
     */
    public static final int BASE = BASE57_ALPHABET.length();

    private CryptoUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * If the algorithm is missing, the error is printed and an empty array is returned, so callers
     * get an empty hash rather than an exception.
     */
    private static byte[] digest(byte[] data, String algorithm) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * 对字节数组MD5加密
     */
    public static byte[] md5(byte[] data) {
        return digest(data, "MD5");
    }

    /**
     * 对字符串MD5加密，并转换为16进制字符串
     */
    public static String md5Hex(String s) {
        // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
        // that charset.
        return md5Hex(s.getBytes());
    }

    /**
     * 对字节数组MD5加密，并转换为16进制字符串
     */
    public static String md5Hex(byte[] bytes) {
        return bytesToHexUpper(md5(bytes));
    }

    /**
     * MD5(a + b)，并转换为16进制字符串
     *
     * @param a 原字符串
     * @param b 追加字符串
     * @return 返回md5+hex
     */
    public static String md5HexConcat(String a, String b) {
        return bytesToHexUpper(md5((a + b).getBytes()));
    }

    /**
     * MD5(a + b)，参数为字节数组
     *
     * @return 返回md5+hex
     */
    public static String md5HexConcat(byte[] a, byte[] b) {
        // Both arrays are copied into one so the hash covers a followed directly by b, with no
        // separator between them.
        byte[] res = new byte[a.length + b.length];
        System.arraycopy(a, 0, res, 0, a.length);
        System.arraycopy(b, 0, res, a.length, b.length);
        return bytesToHexUpper(md5(res));
    }

    /**
     * 字节数组转换为16进制字符串
     */
    public static String bytesToHexUpper(byte[] bytes) {//转换为16进制字符串
        char[] buf = new char[bytes.length << 1];
        int k = 0;
        for (int i = 0; i < bytes.length; i++) {
            // >>> binds tighter than &, and the mask strips the sign bits the byte gained when it
            // was widened. For example, 0xAB becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to
            // 0xA, giving "AB".
            buf[k++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            buf[k++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(buf);
    }

    public static String bytesToHex(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_CHARS.charAt((b[i] >> 4) & 0x0f)); //高4位有效
            sb.append(HEX_CHARS.charAt(b[i] & 0x0f)); //低4位有效
        }
        return sb.toString();
    }

    /**
     * 16进制字符串转换为字节数组
     */
    public static byte[] hexToBytes(String hex) {
        int m = 0, n = 0;
        // An odd-length string drops its last character. Each pair is parsed with radix 16, so
        // either case is accepted, and a non-hex pair throws NumberFormatException. For example,
        // "0AFF" gives 10 and 255, which are stored as the bytes 10 and -1.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            int intVal = Integer.valueOf(hex.substring(i * 2, m) + hex.substring(m, n), 16);
            ret[i] = Byte.valueOf((byte) intVal);
        }
        return ret;
    }

    public static String encryptAesToHex(String passwordString, String salt) throws Exception {
        // The value named salt is the plaintext: its bytes are encrypted and returned as uppercase
        // hex.
        byte[] key = deriveAesKey(passwordString.getBytes());
        return bytesToHex(encryptAes(key, salt.getBytes()));
    }

    public static String decryptAes(String passwordString, String encryptedContentString) throws Exception {
        byte[] key = deriveAesKey(passwordString.getBytes());
        byte[] content = hexToBytes(encryptedContentString);
        return new String(decryptAes(key, content));
    }


    private static byte[] deriveAesKey(byte[] input) throws Exception {
        // a 128-bit key from the password: the seeded Harmony SHA1PRNG that SecureRandomProvider names
        // is gone from Android (and absent from the JDK), so getInstance threw NoSuchAlgorithmException
        return md5(input);
    }

    private static byte[] encryptAes(byte[] raw, byte[] input) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(raw, "AES"); // 针对AES算法的
        // "AES" alone leaves the mode and padding to the provider's default, so encryption and
        // decryption must run on providers with the same default.
        Cipher cipher = Cipher.getInstance("AES"); // 创建密码器
        cipher.init(Cipher.ENCRYPT_MODE, keySpec); // 初始化
        return cipher.doFinal(input);
    }

    private static byte[] decryptAes(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(raw, "AES"); // 针对AES
        Cipher cipher = Cipher.getInstance("AES"); // 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, keySpec); // 初始化
        return cipher.doFinal(encrypted);
    }


    /**
     * 使用BASE57_ALPHABET字母表进行进制编码
     *
     * @param number 待编码的数字
     */
    public static String encodeBase57(int number) {
        StringBuilder b57 = new StringBuilder();
        // Digits come out least significant first and are inserted at the front. Zero or negative
        // input gives an empty string. For example, 100 % 51 = 49 gives '-', then 1 gives '3', so
        // 100 encodes as "3-".
        while (number > 0) {
            b57.insert(0, BASE57_ALPHABET.charAt(number % BASE));
            number /= BASE;
        }
        return b57.toString();
    }

    public static int decodeBase57(String base57) {
        int n = 0;
        for (int i = 0; i < base57.length(); i++) {
            // Each step multiplies by 51 and adds the digit: "3-" gives 0*51+1 = 1, then 1*51+49 =
            // 100. A character outside the alphabet adds -1 from indexOf, long inputs overflow int
            // silently, and an empty string decodes to 0.
            n = n * BASE + BASE57_ALPHABET.indexOf(base57.charAt(i));
        }
        return n;
    }

    static class SecureRandomProvider extends Provider {
        public SecureRandomProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA"
                    + " signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto"
                            + ".SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
}
