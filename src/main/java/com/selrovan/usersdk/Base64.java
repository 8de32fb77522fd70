/*
 * Encodes bytes to Base64 text with '=' padding and a newline after every 72 input bytes, and
 * decodes such text back. encode takes one byte at a time and keeps the previous byte to carry its
 * low bits into the next character; decode takes one character at a time, skips newlines and stops
 * at the first character outside the alphabet.
 */
package com.selrovan.usersdk;

/**
 * Base64 编码实现，将字节数据编码成 Base 64 格式的字符串，或将字符串解码成字节数据
 *
 */
final class Base64 {
    private static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static byte[] alphabetBytes = new byte[64];
    static {
        for (int i= 0; i< 64 ; i++){
            alphabetBytes[i] = (byte)alphabet.charAt(i);
        }
    }

    /** 将字节数据编码成 Base 64 格式的字符串 */
    public static String encode(byte[] data) {
        int len = data.length;
        // Four characters per started group of three bytes plus one newline per 72 bytes; for 5
        // bytes, ((5+2)/3)*4 + 0 = 8, which is 4 characters for the first three bytes, 2 more in
        // the loop, then 1 character and one '='.
        byte[] out = new byte[((len+ 2)/ 3)* 4+ len/ 72];
        int outIndex= 0;
        byte c1, t= 0;
        int i= 0, lineLen= 0, b= 0, remain = 0;
        while (i < len) {
            b = data[i];
            // remain is the byte's position in its 3-byte group, and t is the previous byte, whose
            // low 2 or 4 bits begin the second or third character.
            switch (++remain) {
            case 1:
                c1 = (byte)((b>> 2) & 0x3f);
                out[outIndex++] = alphabetBytes[c1];
                break;
            case 2:
                c1 = (byte)(((t<< 4) & 0x30) | ((b >> 4) & 0x0f));
                out[outIndex++] = alphabetBytes[c1];
                break;
            case 3:
                c1 = (byte)(((t<< 2) & 0x3c) | ((b >> 6) & 0x03));
                out[outIndex++] = alphabetBytes[c1];
                c1 = (byte)(b & 0x3f);
                out[outIndex++] = alphabetBytes[c1];
                remain = 0;
                break;
            }
            // 每 72 个输入字节换一行
            lineLen++;
            if (lineLen >= 72) {
                out[outIndex++] = (byte)'\n';
                lineLen = 0;
            }
            i++;
            t = (byte)b;
        }
        // One leftover byte yields its low 2 bits shifted up plus '=='; two leftover bytes yield
        // the last byte's low 4 bits shifted up plus one '='.
        switch(remain) {
        case 1:
            c1 = (byte)((t << 4) & 0x30);
            out[outIndex++]= alphabetBytes[c1];
            out[outIndex++] = (byte)'=';
            out[outIndex++] = (byte)'=';
            break;
        case 2:
            c1 = (byte)((t << 2) & 0x3c);
            out[outIndex++] = alphabetBytes[c1];
            out[outIndex++] = (byte)'=';
            break;
        }
        return new String(out);
    }
    
    /** 将字符串解码成字节数据 */
    public static byte[] decode(String base64str) {
        int i= 0, b = 0, last = 0, outIndex= 0, n = 0;
        int len = base64str.replace("\n", "").length();
        if (base64str.endsWith("=")) {
            last++;
        }
        // A string ending in '==' also ends in '=', so both checks fire and last becomes 2.
        if (base64str.endsWith("==")) {
            last++;
        }
        // Three bytes per 4-character group minus padding; 8 characters ending in one '=' give
        // ((8+3)/4)*3 - 1 = 5.
        byte[] out = new byte[((len+ 3)/ 4)* 3- last];
        try {
            while (i< base64str.length()) {
                char ch = base64str.charAt(i);
                // Line breaks written by encode are skipped.
                if (ch == '\n') {
                    i++;
                    continue;
                }
                b = alphabet.indexOf(ch);
                // Any other character outside the alphabet, including '=', ends decoding.
                if (b == -1) {
                    break;
                }
                // Each character adds 6 bits: cases 1 and 2 finish the current byte and start the
                // next one with the remaining bits, and case 3 finishes it completely.
                switch (n% 4) {
                case 0:
                    out[outIndex]= (byte)(b<< 2);
                    break;
                case 1:
                    out[outIndex]= (byte)(out[outIndex++]| ((b >> 4) & 0x03));
                    out[outIndex]= (byte)(b<< 4);
                    break;
                case 2:
                    out[outIndex]= (byte)(out[outIndex++]| ((b >> 2) & 0x0f));
                    out[outIndex]= (byte)(b<< 6);
                    break;
                case 3:
                    out[outIndex]= (byte)(out[outIndex++]| (b & 0x3f)); 
                    break;
                }
                i++;
                n++;
            }
        }
        catch(ArrayIndexOutOfBoundsException e){}
        return out;
    }
}
