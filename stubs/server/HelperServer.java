// Stand-in for the helper and log server that getEnvServer() names (speech to text, answers,
// voices, logs): it recognises no speech and thinks nothing; each answer is computed from the
// request. Start it with `java -cp target/classes server.HelperServer [port]` (default 8080).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HelperServer {
    public static final int RATE = 8000;

    public final HttpServer http;
    public final List<String> logs = new CopyOnWriteArrayList<>();

    public HelperServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/stt", ex -> reply(ex, "text/plain; charset=utf-8", text("(" + read(ex).length + " bytes of speech)")));
        http.createContext("/chat", ex -> {
            String question = new String(read(ex), StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery();
            String card = query == null ? "" : URLDecoder.decode(query.replaceFirst("^card=", ""), "UTF-8");
            reply(ex, "text/plain; charset=utf-8", text(card + ": " + (question.isEmpty() ? "what would you like to know?" : "you asked " + question)));
        });
        http.createContext("/tts", ex -> reply(ex, "audio/wav", wav(new String(read(ex), StandardCharsets.UTF_8))));
        http.createContext("/log", ex -> {
            String entry = new String(read(ex), StandardCharsets.UTF_8);
            logs.add(entry);
            System.out.println("log: " + entry);
            reply(ex, "text/plain", text("ok"));
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] read(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An 8 kHz 8-bit mono WAV tone, 60 ms for each character of the text. */
    static byte[] wav(String text) {
        int samples = RATE * 60 / 1000 * Math.max(1, text.length());
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put(text("RIFF")).putInt(36 + samples).put(text("WAVEfmt ")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8).put(text("data")).putInt(samples);
        for (int i = 0; i < samples; i++) wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        return wav.array();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new HelperServer(port);
        System.out.println("helper server on http://localhost:" + port);
    }
}
