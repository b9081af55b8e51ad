/*
 * Static helpers for network text and digests. requestURL fetches a URL's body as UTF-8 text
 * through readString, and writeString writes text to a stream and then closes it. md5 and
 * getFileMD5 produce 32-character lowercase hex digests of a string or a file's bytes, and
 * getFileDirByUrl turns a URL's folder part into a path string. requestURL, readString and
 * getFileMD5 print any exception they catch and return null instead of throwing.
 */
package com.quavalin.cs;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class utils {

    /**
     * The connection is wrapped by Firebase Performance so the request is measured. Any
     * IOException, including the one an error HTTP status raises from getInputStream, makes this
     * return null.
     */
    static public String requestURL(String u) {
        try {
            URL url = new URL(u);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            return readString(connection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads line by line and appends \n after every line, so \r\n endings become \n and non-empty
     * input always ends with a newline. Empty input gives "". The stream is always closed.
     */
    static public String readString(InputStream inputStream) {
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            StringBuilder str=new StringBuilder();
            String tmp;
            while((tmp=bufferedReader.readLine())!=null){
                str.append(tmp);
                str.append("\n");
            }
            return str.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes with the platform default charset, then closes both writers and the stream itself, so
     * the caller cannot reuse the stream afterwards.
     */
    static public void writeString(String s, OutputStream outputStream) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(s);
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStreamWriter.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes the string's UTF-8 bytes. BigInteger with signum 1 reads the digest as a positive
     * number, and toString(16) drops leading zero digits.
     */
    static public String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            digest = md5.digest(str.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String res = new BigInteger(1, digest).toString(16);
        // 左侧补零到 32 位
        while (res.length() < 32) res = "0" + res;
        return res;
    }

    static public String getFileDirByUrl(String url) {
        return url.substring(0, url.lastIndexOf('/') + 1).replaceFirst("://", "/").replace(":", "#0A");
    }

    /**
     * Returns null for anything that is not a regular file, including directories and missing
     * paths.
     */
    static public String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        StringBuffer md5 = null;
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            FileChannel ch = fileInputStream.getChannel();
            long SIZE = ch.size();
            // 按 Integer.MAX_VALUE 分段映射文件
            int mapCount = (int) Math.ceil(SIZE / (double) Integer.MAX_VALUE);
            MappedByteBuffer[] mbbs = new MappedByteBuffer[mapCount];
            long position = 0L;
            long size = Integer.MAX_VALUE;
            for (int i = 0; i < mapCount; i++) {
                // Every chunk is Integer.MAX_VALUE bytes except the last, which takes whatever
                // remains. An empty file maps no chunks, so the digest covers no bytes.
                if ((SIZE - position) < Integer.MAX_VALUE) {
                    size = SIZE - position;
                }
                mbbs[i] = ch.map(FileChannel.MapMode.READ_ONLY, position, size);
                position += size;
            }

            digest = MessageDigest.getInstance("MD5");
            for (int m = 0; m < mapCount; m++) {
                digest.update(mbbs[m]);
            }
            byte[] bytes = digest.digest();
            md5 = new StringBuffer(bytes.length * 2);
            for (int j = 0; j < bytes.length; j++) {
                // Masking with 0xf0 and 0xf keeps negative bytes from sign-extending into the
                // index, so 0xff yields 'f' and 'f'.
                byte byte0 = bytes[j];
                // 取字节中高 4 位的数字转换
                char c0 = HEX_DIGITS[(byte0 & 0xf0) >> 4];
                // 取字节中低 4 位的数字转换
                char c1 = HEX_DIGITS[byte0 & 0xf];
                md5.append(c0);
                md5.append(c1);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null means the file could not be read or hashed.
        return md5 != null ? md5.toString() : null;
    }

}
