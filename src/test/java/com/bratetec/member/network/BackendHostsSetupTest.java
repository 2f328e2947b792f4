/*
 * A JUnit test that runs the in-process backend on port 443 for the whole class and talks to it
 * over HTTPS with OkHttp. The client trusts only the certificate read from the app's assets. The
 * login call's Data supplies the IdNo and AccessToken that the member-data call sends next. The
 * phone number in the reply is then decoded and compared with the account used to log in.
 */
package com.bratetec.member.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.tls.HandshakeCertificates;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stub.backend.StandInBackend;

/**
 * The app's host names reach the in-process stand-in backend through the JVM hosts file, over TLS
 * trusted only by the certificate shipped in the app's assets.
 */
public class BackendHostsSetupTest {
    private static StandInBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Path.of("stubs") is resolved against the working directory of the test run.
        backend = new StandInBackend(Path.of("stubs"));
        // Port 443 is the HTTPS default, so the request URLs carry no port.
        backend.start(443);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void logInThenReadMemberData() throws Exception {
        X509Certificate shipped;
        try (InputStream in = Files.newInputStream(Path.of("src/main/assets/certificates/bratetec_com_20251109.crt"))) {
            shipped = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        // Only this certificate is added, with no platform roots, so the TLS handshake fails
        // unless the server's chain leads to it.
        HandshakeCertificates trust = new HandshakeCertificates.Builder().addTrustedCertificate(shipped).build();
        OkHttpClient client = new OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()).build();

        // The password is sent as its SHA-256 hash from StandInBackend.sha256, not as plain text.
        JsonObject login = post(client, "Member/LoginHash",
                "{\"accountNo\":\"0912345678\",\"password\":\"" + StandInBackend.sha256("Member@2024") + "\",\"isExtended\":false}", null);
        JsonObject session = login.getAsJsonObject("Data");
        // The access token from login goes in the Authorization header; the ID number goes in the
        // body.
        JsonObject member = post(client, "Member/ReadDataCipher",
                "{\"idNo\":\"" + session.get("IdNo").getAsString() + "\"}", session.get("AccessToken").getAsString());

        assertEquals("Success", member.get("Status").getAsString());
        String phone = member.getAsJsonObject("Data").get("PhoneNo").getAsString();
        // PhoneNo arrives Base64-encoded; decoding it as UTF-8 must give back the account number
        // used to log in.
        assertEquals("0912345678", new String(Base64.getDecoder().decode(phone), StandardCharsets.UTF_8));
    }

    /**
     * Posts the JSON body and adds a Bearer Authorization header only when a token is given. The
     * whole response body is parsed as a JSON object.
     */
    private static JsonObject post(OkHttpClient client, String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url("https://api.example/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        // try-with-resources closes the response and its body after the body is read.
        try (Response response = client.newCall(request.build()).execute()) {
            // getAsJsonObject throws if the body parses to anything other than a JSON object.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
