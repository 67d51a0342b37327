package com.tapsdk.tapad.nativecore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the ad server of the SDK's own ad network (network type 3), which is not part of
 * this project. The core stand-in fetches an ad from it through the host's HTTP client, at the
 * base URL in the system property {@code tapad.standin.adServer}.
 * <ul>
 * <li>{@code GET /ad?space_id=N}: 200 with {@code {"space_id","title","image_url","reward_name",
 * "reward_amount"}} when it has an ad for space N, else 404 with {@code {"code":-2,"message"}}
 * (no fill).</li>
 * <li>{@code GET /image.png}: the ad's image, a plain solid placeholder made here.</li>
 * </ul>
 * Its ads are given at start as {@code space=rewardName:amount} (default {@code 1001=coin:10}).
 * Run alone: {@code java stubs/com/tapsdk/tapad/nativecore/AdServerStandIn.java <port> [space=name:amount ...]};
 * tests start it in-process with {@link #start(int, String...)} on port 0. It listens on 127.0.0.1.
 */
public final class AdServerStandIn {

    private AdServerStandIn() {
    }

    public static void main(String[] args) throws IOException {
        String[] ads = new String[Math.max(0, args.length - 1)];
        System.arraycopy(args, Math.min(1, args.length), ads, 0, ads.length);
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, ads);
        System.out.println("ad server at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the port (0: any free one); its ads as "space=rewardName:amount". */
    public static HttpServer start(int port, String... ads) throws IOException {
        Map<String, String[]> inventory = new HashMap<>();
        for (String ad : ads.length == 0 ? new String[]{"1001=coin:10"} : ads) {
            String[] spaceAndReward = ad.split("=", 2);
            inventory.put(spaceAndReward[0], spaceAndReward[1].split(":", 2));
        }
        byte[] image = placeholderPng();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ad", exchange -> {
            String space = queryParameter(exchange, "space_id");
            String[] reward = space == null ? null : inventory.get(space);
            if (reward == null) {
                send(exchange, 404, "application/json",
                        ("{\"code\":-2,\"message\":\"no ad for space " + space + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String imageUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/image.png";
            String body = "{\"space_id\":\"" + space + "\",\"title\":\"Win " + reward[1] + " " + reward[0]
                    + "\",\"image_url\":\"" + imageUrl + "\",\"reward_name\":\"" + reward[0]
                    + "\",\"reward_amount\":" + Integer.parseInt(reward[1]) + "}";
            send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/image.png", exchange -> send(exchange, 200, "image/png", image));
        server.start();
        return server;
    }

    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 320 x 180 solid teal PNG. */
    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 180; y++) {
                image.setRGB(x, y, 0x00897B);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
