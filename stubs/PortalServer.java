// Stand-in for the recharge portal server: answers the app's pages from a plain-text data file, kept in memory.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Reached through the app's proxy setting: answers by the last part of the path. */
public class PortalServer {
    /** The app's table (hash in inetload.startApp): after each character of a value stand a digit d and TOKENS[d]. */
    private static final String[] TOKENS = {"cU3n", "4J19", "2iui9", "xiuY", "voT", "3E2R", "1vse", "nMG", "xs", "mJN"};
    /** By m_flexi_type, and by request_type. */
    private static final String[] TYPES = {"", "PrePaid", "PostPaid"};
    private static final String[] STATUSES = {"", "Pending", "Successful", "Rejected"};

    private static class Account {
        String password;
        int balance;
    }

    private final Map<String, Account> accounts = new HashMap<String, Account>();
    /** Each request: name, number, amount, type, status. */
    private final ArrayList<String[]> requests = new ArrayList<String[]>();
    final HttpServer server;

    /** Lines of the data file: "account NAME PASSWORD BALANCE" and "request NAME NUMBER AMOUNT TYPE STATUS". */
    public PortalServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile))) {
            String[] fields = line.trim().split("\\s+");
            if (fields[0].equals("account")) {
                Account account = new Account();
                account.password = fields[2];
                account.balance = Integer.parseInt(fields[3]);
                accounts.put(fields[1], account);
            } else if (fields[0].equals("request")) {
                requests.add(Arrays.copyOfRange(fields, 1, 6));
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
        if (page.equals("login.jsp")) {
            return "Welcome " + name + "\nBalance: " + account.balance + " Taka";
        }
        if (page.equals("recharge.jsp")) {
            int amount = Integer.parseInt(decode(params.get("m_amount")));
            boolean sent = amount <= account.balance;
            requests.add(new String[] {name, decode(params.get("m_phn_number")), Integer.toString(amount),
                    TYPES[Integer.parseInt(params.get("m_flexi_type"))], sent ? "Pending" : "Rejected"});
            if (!sent) {
                return "Insufficient Balance";
            }
            account.balance -= amount;
            return "Request Sent Successfully\nBalance: " + account.balance + " Taka";
        }
        // load-list.jsp: a line for each of the user's requests of that status
        String status = STATUSES[Integer.parseInt(params.get("request_type"))];
        StringBuilder list = new StringBuilder();
        for (String[] request : requests) {
            if (request[0].equals(name) && request[4].equals(status)) {
                list.append(request[1]).append(' ').append(request[2]).append(' ').append(request[3]).append('\n');
            }
        }
        return list.toString();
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
