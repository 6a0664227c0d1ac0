// Stand-in for the spreadsheet service the translation data run reads (its "values" request, over HTTPS), answering from
// a local sheet file. Run it with the JDK alone: java stubs/sheets/SheetServer.java <sheet.tsv> <work dir> [port]
// The sheet file is tab-separated, line N being sheet row N. In the work dir it makes (once, with the JDK's keytool) a
// self-signed certificate for the service's host name, a trust store holding it, and a hosts file pointing that name at
// this machine; a client reaches it unchanged with -Djdk.net.hosts.file=<dir>/hosts -Djavax.net.ssl.trustStore=<dir>/truststore.p12
// -Djavax.net.ssl.trustStorePassword=changeit. If SW_TRANSLATION_API_KEY is set here, requests must carry that key.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SheetServer {
    static final String HOST = "sheets.googleapis.com";
    static final char[] PASSWORD = "changeit".toCharArray();
    /**
     * Only a full A1-style range with row numbers on both ends matches, and any sheet name before
     * '!' is ignored; range forms the real service accepts, such as A:B or a bare sheet name, get
     * 404 here.
     */
    static final Pattern VALUES = Pattern.compile("/v4/spreadsheets/[^/]+/values/(?:[^!]*!)?([A-Z]+)(\\d+):([A-Z]+)(\\d+)");

    public static void main(String[] args) throws Exception {
        Path sheet = Path.of(args[0]), dir = Path.of(args[1]);
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        Files.createDirectories(dir);
        if (!Files.exists(dir.resolve("truststore.p12"))) makeCertificate(dir);
        Files.writeString(dir.resolve("hosts"), "127.0.0.1 " + HOST + "\n127.0.0.1 localhost\n");

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir.resolve("server.p12").toFile())) { keys.load(in, PASSWORD); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v4/spreadsheets/", ex -> {
            try {
                answer(ex, sheet);
            } finally {
                ex.close();
            }
        });
        server.start();
        System.out.println("Sheet server on https://" + HOST + ":" + port + " serving " + sheet);
    }

    // The self-signed certificate (server.p12) and the trust store for clients (truststore.p12), by the JDK's keytool.
    static void makeCertificate(Path dir) throws IOException, InterruptedException {
        String pw = new String(PASSWORD);
        keytool("-genkeypair", "-alias", "sheets", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HOST,
                "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12", "-keystore", dir.resolve("server.p12").toString(), "-storepass", pw);
        keytool("-exportcert", "-alias", "sheets", "-keystore", dir.resolve("server.p12").toString(), "-storepass", pw, "-file", dir.resolve("sheets.cer").toString());
        keytool("-importcert", "-noprompt", "-alias", "sheets", "-file", dir.resolve("sheets.cer").toString(), "-storetype", "PKCS12",
                "-keystore", dir.resolve("truststore.p12").toString(), "-storepass", pw);
    }

    static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    // GET .../values/<A1 range>?key=...: the cells of that range, rows without their trailing empty cells, trailing empty rows left out.
    static void answer(HttpExchange ex, Path sheet) throws IOException {
        Matcher m = VALUES.matcher(ex.getRequestURI().getPath());
        String key = query(ex.getRequestURI().getRawQuery(), "key"), wanted = System.getenv("SW_TRANSLATION_API_KEY");
        if (!ex.getRequestMethod().equals("GET") || !m.matches()) { send(ex, 404, error(404, "Not found")); return; }
        // When SW_TRANSLATION_API_KEY is unset or empty, any non-empty key passes, unlike the real
        // service, which checks the key itself.
        if (key == null || key.isEmpty() || (wanted != null && !wanted.isEmpty() && !wanted.equals(key))) { send(ex, 403, error(403, "The caller does not have permission")); return; }
        int col0 = column(m.group(1)), row0 = Integer.parseInt(m.group(2)), col1 = column(m.group(3)), row1 = Integer.parseInt(m.group(4));
        List<String> lines = Files.readAllLines(sheet, StandardCharsets.UTF_8);
        List<List<String>> rows = new ArrayList<>();
        for (int r = row0; r <= row1 && r <= lines.size(); r++) {
            List<String> cells = new ArrayList<>(Arrays.asList(lines.get(r - 1).split("\t", -1)));
            List<String> row = new ArrayList<>(cells.subList(Math.min(col0, cells.size()), Math.min(col1 + 1, cells.size())));
            while (!row.isEmpty() && row.get(row.size() - 1).isEmpty()) row.remove(row.size() - 1);
            rows.add(row);
        }
        while (!rows.isEmpty() && rows.get(rows.size() - 1).isEmpty()) rows.remove(rows.size() - 1);
        // The reply always names Sheet1, whatever sheet the request named, whereas the real
        // service echoes the sheet that was asked for.
        StringBuilder json = new StringBuilder("{\"range\":").append(string("Sheet1!" + m.group(1) + row0 + ":" + m.group(3) + row1)).append(",\"majorDimension\":\"ROWS\"");
        if (!rows.isEmpty()) {
            json.append(",\"values\":[");
            for (int r = 0; r < rows.size(); r++) {
                json.append(r > 0 ? ",[" : "[");
                for (int c = 0; c < rows.get(r).size(); c++) json.append(c > 0 ? "," : "").append(string(rows.get(r).get(c)));
                json.append(']');
            }
            json.append(']');
        }
        send(ex, 200, json.append('}').toString());
    }

    static int column(String letters) {
        int c = 0;
        for (char ch : letters.toCharArray()) c = c * 26 + (ch - 'A' + 1);
        return c - 1;
    }

    static String query(String raw, String name) {
        if (raw == null) return null;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(name)) return URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    static String error(int code, String message) { return "{\"error\":{\"code\":" + code + ",\"message\":" + string(message) + "}}"; }

    static String string(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
