/*
 * Turns a 16-hex-digit card number into a 24-character barcode string that is tied to the current
 * second. genBarCodeMsg takes the last eight digits of the Unix time in seconds and builds a
 * 24-byte triple-DES key from them. It encrypts the card's eight bytes with desEncryptCBC,
 * hex-encodes the result through bytes2Hex and byte2Hex, and interleaves the time digits into the
 * hex.
 */
package tw.com.jaltetix.webapp;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class AppUtil {

    public static String genBarCodeMsg(String cardNo) throws Exception {
        // A null card number or one whose length is not 16 gives null, not an exception. Non-hex
        // characters are different: they make the BigInteger constructor throw
        // NumberFormatException, which is rethrown.
        if (cardNo == null || (16 != cardNo.length())) {
            System.out.println("card length != 16");
            return null;
        }
        //取秒級時間戳的末 8 碼
        String time = Long.toString(System.currentTimeMillis() / 1000L);
        String time8 = time.substring(time.length() - 8, time.length());

        StringBuffer reStr = new StringBuffer(time8);
        reStr.reverse();
        // With time8 "12345678", the key string is "123456788765432112345678". That is 24 ASCII
        // digits, so 24 bytes, which is the key length DESedeKeySpec reads.
        String iVstr = time8 + reStr.toString() + time8;

        try {
            byte[] raw = new BigInteger(cardNo, 16).toByteArray();
            byte[] src = new byte[8];
            // toByteArray may return nine bytes because of a leading sign byte, or fewer than
            // eight when the card starts with zeros. The copy right-aligns the last eight bytes
            // into src: for six raw bytes, src[2..7] get them and src[0..1] stay zero.
            System.arraycopy(raw, Math.max(0, raw.length - 8), src, Math.max(0, 8 - raw.length), Math.min(8, raw.length));
            byte[] out = desEncryptCBC(iVstr.getBytes("UTF-8")
                    , src);
            StringBuffer stringBuffer = new StringBuffer();
            if (out != null && 8 == out.length) {
                String outHex = bytes2Hex(out);
                //每三個字元的第三位插入一碼時間戳
                for (int i = 0; i < outHex.length() + time8.length(); i++) {
                    if (2 != (i % 3)) {
                        stringBuffer.append(outHex.charAt(i - i / 3));
                    } else {
                        stringBuffer.append(time8.charAt(i / 3));
                    }
                }

                return stringBuffer.toString();
            } else {
                return null;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Despite its name, this uses DESede (triple DES) in CBC mode with no padding, so src must be
     * a multiple of eight bytes; here it is always exactly eight, and the result is eight bytes.
     */
    private static byte[] desEncryptCBC(byte[] key, byte[] src) throws Exception {
        byte ivBytes[] = new byte[8];
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("desede/CBC/NoPadding");
        IvParameterSpec ips = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.ENCRYPT_MODE, securekey, ips);
        return cipher.doFinal(src);
    }

    private static String byte2Hex(byte b) {
        String rstStr = "";
        int x = 0x0f; //00001111
        // The shift comes before the mask, and the mask clears sign-extension bits: for (byte)
        // 0xA7, b >> 4 is -6, and -6 & 0x0f is 10, giving 'A'.
        int z = b >> 4 & x; //取高位

        rstStr += "" + "0123456789ABCDEF".charAt(z);
        z = b & x; //取低位

        rstStr += "" + "0123456789ABCDEF".charAt(z);
        return rstStr;
    }

    private static String bytes2Hex(byte[] b) {
        StringBuffer stringBuffer = new StringBuffer();

        for (byte b1 : b) {
            stringBuffer.append(byte2Hex(b1));
        }

        return stringBuffer.toString();
    }
}
