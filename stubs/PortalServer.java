// Stand-in for the recharge portal server: answers the app's pages from a plain-text data file, kept in memory.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** Reached through the app's proxy setting: answers by the last part of the path. */
public class PortalServer {
    /** The app's table (hash in inetload.startApp): after each character of a value stand a digit d and TOKENS[d]. */
    private static final String[] TOKENS = {"cU3n", "4J19", "2iui9", "xiuY", "voT", "3E2R", "1vse", "nMG", "xs", "mJN"};

    private static class Account {
        String password;
        int balance;
    }

    private final Map<String, Account> accounts = new HashMap<String, Account>();
    final HttpServer server;

    /** Lines of the data file: "account NAME PASSWORD BALANCE". */
    public PortalServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile))) {
            String[] fields = line.trim().split("\\s+");
            if (fields[0].equals("account")) {
                Account account = new Account();
                account.password = fields[2];
                account.balance = Integer.parseInt(fields[3]);
                accounts.put(fields[1], account);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new PortalServer(Integer.parseInt(args[0]), args[1]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                params.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body = answer(path.substring(path.lastIndexOf('/') + 1), params).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String page, Map<String, String> params) {
        if (page.equals("invite.jsp")) {
            return Long.toString(System.currentTimeMillis());
        }
        String name = decode(params.get("m_user_name"));
        Account account = accounts.get(name);
        if (account == null || !account.password.equals(decode(params.get("m_password")))) {
            return "Invalid Username Or Password";
        }
        return "Welcome " + name + "\nBalance: " + account.balance + " Taka";
    }

    /** Reads a value back: takes a character, reads the digit d after it and skips TOKENS[d]. */
    static String decode(String encoded) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < encoded.length(); i += 2 + TOKENS[encoded.charAt(i + 1) - '0'].length()) {
            value.append(encoded.charAt(i));
        }
        return value.toString();
    }
}
