/*
 * Stands in for the desktop side of a pairing: a plain client that joins a relay room as the host
 * and sends the protocol's frames read from a file, one JSON frame a line (blank lines and lines starting with # skipped).
 * What the room sends back (relay state, heartbeats echoed by phones, control_ack) is kept in
 * `received` and printed.
 * Run: DesktopClient SERVER_URL ROOM FRAMES_FILE [DELAY_MS, default 500]; it stays in the room
 * after the last frame until stopped.
 */
package stubs;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class DesktopClient extends WebSocketListener implements AutoCloseable {
    /** Every text frame received from the room, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The close code the relay gave, or -1 while open. */
    public volatile int closeCode = -1;
    private final OkHttpClient client = new OkHttpClient();
    private final CountDownLatch opened = new CountDownLatch(1);
    private final WebSocket socket;

    /** serverUrl: the stub's url(), such as http://127.0.0.1:8787. */
    public DesktopClient(String serverUrl, String room) {
        String url = serverUrl + "/relay.example/relay?room=" + URLEncoder.encode(room, StandardCharsets.UTF_8) + "&role=host";
        socket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public boolean awaitOpen(long millis) throws InterruptedException {
        return opened.await(millis, TimeUnit.MILLISECONDS);
    }

    public boolean send(String frame) {
        return socket.send(frame);
    }

    /** Sends each frame of the file, delayMs apart; returns how many were sent. */
    public int sendFile(Path frames, long delayMs) throws IOException, InterruptedException {
        int sent = 0;
        for (String line : Files.readAllLines(frames, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            String frame = Json.write(Json.parse(line.trim()));
            if (sent > 0) Thread.sleep(delayMs);
            if (!send(frame)) break;
            System.out.println("desktop -> " + frame);
            sent++;
        }
        return sent;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        opened.countDown();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        received.add(text);
        System.out.println("desktop <- " + text);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        closeCode = code;
        webSocket.close(1000, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        closeCode = 1006;
        System.out.println("desktop: connection failed: " + t);
    }

    @Override
    public void close() {
        socket.close(1000, "desktop left");
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: DesktopClient SERVER_URL ROOM FRAMES_FILE [DELAY_MS]");
            System.exit(2);
        }
        DesktopClient desktop = new DesktopClient(args[0], args[1]);
        if (!desktop.awaitOpen(5_000)) {
            System.err.println("desktop: could not join room " + args[1]);
            System.exit(1);
        }
        int sent = desktop.sendFile(Path.of(args[2]), args.length > 3 ? Long.parseLong(args[3]) : 500L);
        System.out.println("desktop: sent " + sent + " frames to room " + args[1] + "; staying until stopped");
        Runtime.getRuntime().addShutdownHook(new Thread(desktop::close));
        new CountDownLatch(1).await();
    }
}
