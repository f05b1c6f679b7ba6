// Stands in for the translation/OCR API the app talks to: GET /models, POST /v1/tools/ocr (Debian's tesseract reads the picture; each line comes back as <|ref|>text<|/ref|><|box|>[[x1,y1,x2,y2]]<|/box|> on 0..1000, then its text), POST /chat/completions (stand-in rule: each line becomes "[<target language>] " plus its words in reverse order).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A local HTTP server in the API's shapes; checks the Bearer key, and answers failStatus when set. */
public final class ApiStandInServer {
    /** When not 0, every request with the right key is answered with this HTTP status and an error body. */
    public volatile int failStatus;
    /** How many requests have come in. */
    public final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
    private final String key;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ApiStandInServer(int port, String key) throws IOException {
        this.key = key;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on a free port that accepts [key]. */
    public static ApiStandInServer start(String key) {
        try {
            return new ApiStandInServer(0, key);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: port (0 for a free one) and key. Prints the base URL and runs until killed. */
    public static void main(String[] args) throws IOException {
        System.out.println(new ApiStandInServer(Integer.parseInt(args[0]), args[1]).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (!("Bearer " + key).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                error(ex, 401, "Authentication Fails, Your api key is invalid");
            } else if (failStatus != 0) {
                error(ex, failStatus, "Stand-in failure " + failStatus);
            } else if (path.endsWith("/models")) {
                send(ex, 200, new JSONObject().put("object", "list").put("data", new JSONArray()
                        .put(new JSONObject().put("id", "deepseek-flash").put("object", "model").put("owned_by", "stand-in"))));
            } else if (path.endsWith("/v1/tools/ocr")) {
                byte[] picture = filePart(body, ex.getRequestHeaders().getFirst("Content-Type"));
                String text = picture == null ? null : ocr(picture);
                if (text == null) error(ex, 400, "The image could not be decoded");
                else send(ex, 200, new JSONObject().put("pages", new JSONArray().put(new JSONObject().put("text", text))));
            } else if (path.endsWith("/chat/completions")) {
                send(ex, 200, chat(new JSONObject(new String(body, StandardCharsets.UTF_8))));
            } else {
                error(ex, 404, "Not found: " + path);
            }
        } catch (Exception e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The bytes of the multipart part that carries a filename, or null. */
    private static byte[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps every byte to one char and back, so the picture's bytes survive.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** Runs tesseract on [picture]; one "text" ref, box (0..1000) and the line per line. Null if it cannot read it. */
    private static String ocr(byte[] picture) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), picture);
            Process p = new ProcessBuilder("/usr/bin/tesseract", file.getPath(), "stdout", "-l", "eng", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) return null;
            double width = 1, height = 1;
            Map<String, int[]> boxes = new LinkedHashMap<>();
            Map<String, StringBuilder> texts = new LinkedHashMap<>();
            for (String row : tsv.split("\n")) {
                // level page block par line word left top width height conf text
                String[] c = row.split("\t", -1);
                if (c.length < 12 || !c[0].matches("\\d+")) continue;
                int left = Integer.parseInt(c[6]), top = Integer.parseInt(c[7]);
                int w = Integer.parseInt(c[8]), h = Integer.parseInt(c[9]);
                if (c[0].equals("1")) { width = w; height = h; }
                String word = c[11].trim();
                if (!c[0].equals("5") || word.isEmpty()) continue;
                String line = c[2] + "/" + c[3] + "/" + c[4];
                int[] b = boxes.get(line);
                if (b == null) {
                    boxes.put(line, new int[] {left, top, left + w, top + h});
                    texts.put(line, new StringBuilder(word));
                } else {
                    b[0] = Math.min(b[0], left); b[1] = Math.min(b[1], top);
                    b[2] = Math.max(b[2], left + w); b[3] = Math.max(b[3], top + h);
                    texts.get(line).append(' ').append(word);
                }
            }
            List<String> out = new ArrayList<>();
            for (String line : boxes.keySet()) {
                int[] b = boxes.get(line);
                // The ref holds the segment's label; the line's text follows its box.
                out.add("<|ref|>text<|/ref|><|box|>[[" + Math.round(b[0] * 1000 / width) + ","
                        + Math.round(b[1] * 1000 / height) + "," + Math.round(b[2] * 1000 / width) + ","
                        + Math.round(b[3] * 1000 / height) + "]]<|/box|>\n" + texts.get(line));
            }
            return String.join("\n", out);
        } finally {
            file.delete();
        }
    }

    /** Translates the user message's numbered lines by the stand-in rule. */
    private static JSONObject chat(JSONObject request) throws JSONException {
        JSONArray messages = request.getJSONArray("messages");
        JSONObject input = new JSONObject();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if (m.optString("role").equals("user")) input = new JSONObject(m.getString("content"));
        }
        String target = input.optString("target_language", "English");
        String source = input.optString("source_language", "auto");
        JSONArray lines = input.optJSONArray("lines"), out = new JSONArray();
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            List<String> words = new ArrayList<>(List.of(line.optString("text").trim().split("\\s+")));
            Collections.reverse(words);
            out.put(new JSONObject().put("id", line.getInt("id")).put("text", "[" + target + "] " + String.join(" ", words)));
        }
        String content = new JSONObject().put("source_language", source.equals("auto") ? "English" : source)
                .put("lines", out).put("groups", new JSONArray()).toString();
        return new JSONObject().put("id", "stand-in").put("object", "chat.completion").put("choices", new JSONArray()
                .put(new JSONObject().put("index", 0).put("message", new JSONObject().put("role", "assistant")
                        .put("content", content)).put("finish_reason", "stop")));
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        send(ex, status, "{\"error\":{\"message\":" + JSONObject.quote(message) + "}}");
    }

    private static void send(HttpExchange ex, int status, Object json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
