// Replacement for the fortune server (not here): a small in-memory HTTP server on the address of the app's
// server_url setting, serving the six endpoints that DeviceApi and FalApi name. A human reader answers fals on the
// real server; here answerFal is that reader's one call, for tests and runs, and no reading is ever invented.
package fortuneserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.di.NetworkModule;
import app.fortune.model.ExpansionMode;
import app.fortune.model.FalStage;
import app.fortune.model.KahveFali;
import app.fortune2.APIResponse;
import app.fortune2.FalStatus;

import okhttp3.MultipartReader;
import okio.Okio;

public class FortuneServer {
    /** Registered devices: token to device id and to the OS it named. */
    public final Map<String, Integer> deviceIds = new HashMap<>();
    public final Map<String, String> deviceOs = new HashMap<>();
    /** Every fal by id, with the photos each came with. */
    public final Map<Integer, KahveFali> fals = new HashMap<>();
    public final Map<Integer, List<byte[]>> photos = new HashMap<>();
    /** The reader applications received, each as its form fields. */
    public final List<Map<String, String>> readerApplications = new ArrayList<>();

    private final Gson gson = new GsonBuilder().setDateFormat(NetworkModule.DATE_FORMAT).create();
    private final HttpServer http;

    /** Starts serving at the host and port of baseUrl. */
    public FortuneServer(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The reader's answer: the fal gets its reading and is FalaBakildi. */
    public synchronized void answerFal(int falId, int falciId, String analiz) {
        KahveFali fal = fals.get(falId);
        fals.put(falId, new KahveFali(falId, fal.getDeviceID(), FalStage.FalaBakildi, fal.getRequestDate(), falciId,
                new Date(), fal.getFalType(), analiz));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        List<byte[]> files = new ArrayList<>();
        if (contentType.startsWith("multipart/")) {
            MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())),
                    contentType.substring(contentType.indexOf("boundary=") + 9));
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition.contains("filename=")) files.add(part.body().readByteArray());
                else form.put(disposition.replaceAll(".*name=\"([^\"]*)\".*", "$1"), part.body().readUtf8());
            }
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        Serializable payload;
        switch (path) {
            case "/devices":
                deviceIds.putIfAbsent(form.get("token"), deviceIds.size() + 1);
                deviceOs.put(form.get("token"), form.get("device_os"));
                payload = true;
                break;
            case "/fal":
                int id = fals.size() + 1;
                ExpansionMode type = Integer.parseInt(form.get("falType")) == ExpansionMode.Manual.getValue() ? ExpansionMode.Manual : ExpansionMode.Auto;
                fals.put(id, new KahveFali(id, deviceIds.get(form.get("token")), FalStage.Gonderildi, new Date(), null, null, type, null));
                photos.put(id, files);
                payload = fals.get(id);
                break;
            case "/fal/getAllFalsForDevice/":
                ArrayList<KahveFali> own = new ArrayList<>();
                for (KahveFali fal : fals.values()) {
                    if (fal.getDeviceID() != null && fal.getDeviceID().equals(deviceIds.get(form.get("token")))) own.add(fal);
                }
                payload = own;
                break;
            case "/fal/unreadFalCountForDevice/":
                int unread = 0;
                for (KahveFali fal : fals.values()) {
                    if (fal.getDeviceID() != null && fal.getDeviceID().equals(deviceIds.get(form.get("token")))
                            && fal.getStatus() == FalStage.FalaBakildi) unread++;
                }
                payload = unread;
                break;
            case "/fal/updateStatus/":
                KahveFali fal = fals.get(Integer.parseInt(form.get("falID")));
                if (fal != null) {
                    FalStage status = FalStage.values()[Integer.parseInt(form.get("status")) - 1];
                    fals.put(fal.getFalID(), new KahveFali(fal.getFalID(), fal.getDeviceID(), status, fal.getRequestDate(),
                            fal.getFalciID(), fal.getResponseDate(), fal.getFalType(), fal.getAnaliz()));
                }
                payload = fal != null;
                break;
            case "/fal/sendFalciContactForm/":
                readerApplications.add(form);
                payload = true;
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] json = gson.toJson(new APIResponse<>(path, FalStatus.Success, "", payload, 1)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
