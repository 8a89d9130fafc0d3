package com.po.nimtTeamSpace.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a multipart/form-data body part by part and POSTs it with HttpURLConnection. Text is
 * written in the charset given to the constructor. finish() sends the body and returns the reply
 * lines; a reply status outside 2xx throws IOException.
 */
public class MultipartUtility {

    private static final String LINE_END = "\r\n";
    private final String requestURL;
    private final String charset;
    private final String boundary;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public MultipartUtility(String requestURL, String charset) {
        this.requestURL = requestURL;
        this.charset = charset;
        this.boundary = "----TeamSpaceBoundary" + System.currentTimeMillis();
    }

    /**
     * A null value is sent as an empty field.
     */
    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE_END);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        write(LINE_END);
        write((value == null ? "" : value) + LINE_END);
    }

    /**
     * The part's content type is guessed from the file name, application/octet-stream when unknown.
     */
    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        write("--" + boundary + LINE_END);
        write("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_END);
        write("Content-Type: " + (contentType == null ? "application/octet-stream" : contentType) + LINE_END);
        write(LINE_END);
        InputStream in = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        write(LINE_END);
    }

    public List<String> finish() throws IOException {
        write("--" + boundary + "--" + LINE_END);
        HttpURLConnection connection = (HttpURLConnection) new URL(requestURL).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(body.size());
            OutputStream out = connection.getOutputStream();
            body.writeTo(out);
            out.close();

            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("Server returned status " + status);
            }
            List<String> lines = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } finally {
                reader.close();
            }
            return lines;
        } finally {
            connection.disconnect();
        }
    }

    private void write(String text) throws IOException {
        body.write(text.getBytes(charset));
    }
}
