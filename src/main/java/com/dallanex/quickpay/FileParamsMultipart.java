package com.dallanex.quickpay;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * A multipart/form-data body of text fields and files; the part marked last closes it.
 */
final class FileParamsMultipart extends AbstractHttpEntity {
    private final String boundary = "----ump" + System.currentTimeMillis();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    FileParamsMultipart() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    private void write(String text) {
        try {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addPart(String key, String value) {
        write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n" + value + "\r\n");
    }

    public void addPart(String key, String fileName, InputStream in, boolean last) {
        addPart(key, fileName, in, "application/octet-stream", last);
    }

    public void addPart(String key, String fileName, InputStream in, String contentType, boolean last) {
        write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: " + contentType + "\r\n\r\n");
        try {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        write(last ? "\r\n--" + boundary + "--\r\n" : "\r\n");
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return out.size();
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        out.writeTo(stream);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
