/*
 * Serves every path through handle, which records the path and reads the whole body. It then
 * routes /ocr/ paths to ocr and all others to answer, which parses the body as a form. A null
 * reply answers 404. A thrown exception becomes resp_code 1 for form routes, but HTTP 500 with the
 * exception text for OCR. The constructor loads the confusion pairs before starting the loopback
 * server on a cached thread pool. correct scans the text left to right, taking at each place the
 * first pair in file order whose wrong text matches.
 */
package com.zalrotia.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app server, a small JDK HTTP server on this machine. Form posts carry userId.
 * /cute adds size points (refused unless positive), /consume takes size points (refused when short), /balance tells them,
 * /changePassword sets newPassword when oldPassword matches (a user's first password is DEFAULT_PASSWORD),
 * /pcSession is the PC side's: without token it opens a session and answers its token, with one the user it is
 * logged in as ("" until then); /pcLogin logs the session of a known token in as userId.
 * /errorRecovery corrects text with the confusion pairs of confusion.txt (blank text refused). Replies are OauthResp
 * JSON: resp_code 0 success, 1 failure with resp_msg.
 * Also the stand-in OCR service: /ocr/general and /ocr/plate take an image as the request body and
 * hand it to Debian's tesseract; a failure answers HTTP 500.
 * Run alone: see the README.
 */
public class StubServer {
    /** Points of each user. */
    public final Map<String, Integer> points = new ConcurrentHashMap<>();
    /** Paths of the requests served, in order. */
    public final List<String> requests = new ArrayList<>();
    public static final String DEFAULT_PASSWORD = "123456";
    /** Passwords of the users who changed theirs. */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** PC sessions: token to the user logged in, "" until one is. */
    public final Map<String, String> pcSessions = new ConcurrentHashMap<>();
    private final Map<String, String> confusions = new LinkedHashMap<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    public StubServer(int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("confusion.txt");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split("\t");
                if (pair.length == 2 && !line.startsWith("#")) {
                    confusions.put(pair[0], pair[1]);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server on http://localhost:" + stub.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (requests) {
            requests.add(path);
        }
        byte[] body = readAll(exchange.getRequestBody());
        Object reply;
        try {
            reply = path.startsWith("/ocr/") ? ocr(path.substring(5), body) : answer(path, body);
        } catch (Exception e) {
            if (path.startsWith("/ocr/")) {
                send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply = resp(1, e.toString(), null);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private Object answer(String path, byte[] body) throws Exception {
        Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
        String user = form.get("userId");
        int size = form.containsKey("size") ? Integer.parseInt(form.get("size")) : 0;
        switch (path) {
            case "/cute":
                if (size <= 0) {
                    return resp(1, "无效的积分数: " + size, null);
                }
                synchronized (points) {
                    points.merge(user, size, Integer::sum);
                }
                return resp(0, "ok", null);
            case "/consume":
                synchronized (points) {
                    int have = points.getOrDefault(user, 0);
                    if (have < size) {
                        return resp(1, "积分不足: " + have + " < " + size, null);
                    }
                    points.put(user, have - size);
                }
                return resp(0, "ok", null);
            case "/balance":
                return resp(0, "ok", points.getOrDefault(user, 0));
            case "/changePassword":
                if (!passwords.getOrDefault(user, DEFAULT_PASSWORD).equals(form.get("oldPassword"))) {
                    return resp(1, "原密码错误", null);
                }
                passwords.put(user, form.get("newPassword"));
                return resp(0, "ok", null);
            case "/pcSession":
                if (form.get("token") == null) {
                    String token = UUID.randomUUID().toString();
                    pcSessions.put(token, "");
                    return resp(0, "ok", token);
                }
                return pcSessions.containsKey(form.get("token")) ? resp(0, "ok", pcSessions.get(form.get("token"))) : resp(1, "未知的登录码", null);
            case "/pcLogin":
                if (form.get("token") == null || pcSessions.replace(form.get("token"), user) == null) {
                    return resp(1, "未知的登录码", null);
                }
                return resp(0, "ok", null);
            case "/errorRecovery":
                String text = form.get("text");
                if (text == null || text.trim().isEmpty()) {
                    return resp(1, "文本为空", null);
                }
                return resp(0, "ok", correct(text));
            default:
                return null;
        }
    }

    /** Runs tesseract on the image: its lines for "general", its one line without spaces for "plate". */
    private Object ocr(String kind, byte[] image) throws IOException, InterruptedException {
        if (!kind.equals("general") && !kind.equals("plate")) {
            return null;
        }
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "--psm", kind.equals("plate") ? "7" : "3")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed on the image");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("log_id", System.nanoTime());
            if (kind.equals("plate")) {
                result.put("words_result", Collections.singletonMap("number", text.replaceAll("\\s", "")));
                return result;
            }
            List<Map<String, String>> words = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    words.add(Collections.singletonMap("words", line.trim()));
                }
            }
            result.put("words_result", words);
            result.put("words_result_num", words.size());
            return result;
        } finally {
            file.delete();
        }
    }

    /**
     * Replaces every confusion pair found; each fragment is given at its place in the corrected text,
     * with positions counted two per character.
     */
    private Map<String, Object> correct(String text) {
        StringBuilder out = new StringBuilder();
        List<Map<String, Integer>> fragments = new ArrayList<>();
        int changed = 0;
        for (int i = 0; i < text.length(); ) {
            String wrong = null;
            for (String candidate : confusions.keySet()) {
                if (text.startsWith(candidate, i)) {
                    wrong = candidate;
                    break;
                }
            }
            if (wrong == null) {
                out.append(text.charAt(i++));
                continue;
            }
            String right = confusions.get(wrong);
            Map<String, Integer> fragment = new HashMap<>();
            fragment.put("begin_pos", 2 * out.length());
            fragment.put("end_pos", 2 * (out.length() + right.length()));
            fragments.add(fragment);
            out.append(right);
            changed += wrong.length();
            i += wrong.length();
        }
        Map<String, Object> item = new HashMap<>();
        item.put("correct_query", out.toString());
        item.put("score", Math.round(100.0 * (text.length() - changed) / text.length()) / 100.0);
        item.put("vec_fragment", fragments);
        return item;
    }

    static Map<String, Object> resp(int code, String msg, Object datas) {
        Map<String, Object> resp = new HashMap<>();
        resp.put("resp_code", code);
        resp.put("resp_msg", msg);
        resp.put("datas", datas);
        return resp;
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
