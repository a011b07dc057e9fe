// Stand-in for the dial server that the app logs in to: it can't be had here.
// Run with the JDK alone: java stubs/dial-server/DialServer.java PORT DATAFILE
// (PORT 0 takes a free port). It listens on this machine only and serves the
// /PP_Phoner/ pages that the app calls, each answering inside <span id="Label1">.
// DATAFILE: one account a line, "userID login password" and then the numbers
// waiting to be dialled for that user, first first.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialServer {

    record Account(String userID, String login, String password, Deque<String> numbers) {}

    private final Map<String, Account> byUserID = new HashMap<>();

    DialServer(List<String> lines) {
        for (String line : lines) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 3) {
                continue;
            }
            Deque<String> numbers = new ArrayDeque<>(Arrays.asList(words).subList(3, words.length));
            byUserID.put(words[0], new Account(words[0], words[1], words[2], numbers));
        }
    }

    public static void main(String[] args) throws IOException {
        DialServer dialServer = new DialServer(Files.readAllLines(Path.of(args[1])));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/PP_Phoner/", dialServer::handle);
        server.start();
        System.out.println("Dial server listening on port " + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/PP_Phoner/".length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String user = query.getOrDefault("userID", "");
        String answer;
        switch (page) {
            case "Register.aspx" -> {
                user = query.getOrDefault("login", "");
                answer = register(user, query.getOrDefault("password", ""));
            }
            case "ReceivePush.aspx" -> {
                Account account = byUserID.get(user);
                String next = account == null ? null : account.numbers().poll();
                answer = next == null ? "" : next;
            }
            case "CallReceived.aspx", "CallEnd.aspx", "CallReceivedEnded.aspx" ->
                answer = byUserID.containsKey(user) ? "noted" : "false";
            default -> {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        }
        System.out.println(page + " " + user + " " + answer);
        byte[] body = ("<html><body><span id=\"Label1\">" + answer + "</span></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String register(String login, String password) {
        for (Account account : byUserID.values()) {
            if (account.login().equals(login) && account.password().equals(password)) {
                return account.userID();
            }
        }
        return "false";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
