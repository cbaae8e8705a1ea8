// Stand-in for every server the app calls (recipe backend, search service, Graph API, image hosts): HTTP on 127.0.0.1:80 and HTTPS on :443.
package stubs.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The transport of the stand-in: a small HTTP/1.1 server on plain and TLS sockets that hands each
 * request to {@link Backend}. It reads the request target as sent, because the app puts raw quotes,
 * braces, bars and spaces in its URLs, which {@code com.sun.net.httpserver} rejects with 400.
 */
public final class StubServer {

    private static final String RESET_PATH = "/__stub/reset";
    private static Backend running;

    private StubServer() {
    }

    /**
     * Starts the stand-in on 127.0.0.1:80 and :443 from stubs/data.json and stubs/stub.p12 (paths
     * relative to the project), or, when it already runs in this JVM, puts its state back to the
     * data file's start (no users, pans, shopping lists or feedback).
     */
    public static synchronized void startOrReset() throws Exception {
        if (running != null) {
            running.reset();
            return;
        }
        Backend backend = new Backend(new File("stubs/data.json"));
        try {
            start(backend, 80, 443, new File("stubs/stub.p12"), "changeit");
            running = backend;
        } catch (BindException e) {
            // Started by a copy of this class in another class loader (another Robolectric sandbox).
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + RESET_PATH).openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new IOException("port 80 is taken by another server", e);
        }
    }

    /** Serves the backend on both ports until the JVM ends. */
    public static void start(Backend backend, int httpPort, int httpsPort, File keyStore, String password)
            throws Exception {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        char[] pw = password.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pw);
        // The first provider's TLS: under Robolectric that is Conscrypt, which then also serves the app.
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        ServerSocket plain = new ServerSocket(httpPort, 50, lo);
        ServerSocket secure;
        try {
            secure = tls.getServerSocketFactory().createServerSocket(httpsPort, 50, lo);
        } catch (IOException e) {
            plain.close();
            throw e;
        }
        accept(plain, backend);
        accept(secure, backend);
    }

    private static void accept(final ServerSocket server, final Backend backend) {
        daemon(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket s = server.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                serve(s, backend);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        t.start();
    }

    /** Answers the requests of one connection, keeping it open between them. */
    private static void serve(Socket socket, Backend backend) {
        try (Socket s = socket) {
            s.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                Map<String, String> headers = new HashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                int a = line.indexOf(' '), b = line.lastIndexOf(' ');
                String method = a < 0 ? line : line.substring(0, a);
                String version = b > a ? line.substring(b + 1) : "HTTP/1.0";
                String target = b > a ? line.substring(a + 1, b) : line.substring(a + 1);
                byte[] body = readBody(in, headers);
                Backend.Res res;
                if (target.equals(RESET_PATH)) {
                    backend.reset();
                    res = Backend.Res.text(200, "text/plain", "reset");
                } else {
                    try {
                        res = backend.handle(target, headers.get("content-type"), body);
                    } catch (RuntimeException e) {
                        res = Backend.Res.text(500, "text/plain", "stand-in failed: " + e);
                    }
                }
                String conn = headers.get("connection");
                boolean close = "close".equalsIgnoreCase(conn) || version.equals("HTTP/1.0") && !"keep-alive".equalsIgnoreCase(conn);
                String head = version + " " + res.code + " " + (res.code < 300 ? "OK" : res.code == 404 ? "Not Found" : "Error")
                        + "\r\nContent-Type: " + res.type + "\r\nContent-Length: " + res.body.length
                        + (res.cacheControl == null ? "" : "\r\nCache-Control: " + res.cacheControl)
                        + "\r\nConnection: " + (close ? "close" : "keep-alive\r\nKeep-Alive: timeout=5") + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!method.equals("HEAD")) out.write(res.body);
                out.flush();
                if (close) return;
            }
        } catch (IOException | RuntimeException e) {
            // The client went away or sent something unreadable: drop the connection.
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        DataInputStream data = new DataInputStream(in);
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String size = readLine(in); size != null; size = readLine(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (size != null && !size.isEmpty()) size = readLine(in);
                    break;
                }
                byte[] chunk = new byte[n];
                data.readFully(chunk);
                all.write(chunk);
                readLine(in);
            }
            return all.toByteArray();
        }
        String length = headers.get("content-length");
        byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
        data.readFully(body);
        return body;
    }

    /** One line without its CR LF, as UTF-8; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A PNG of one plain colour (0xRRGGBB), made here so no picture file is needed. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
