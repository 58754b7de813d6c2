/*
 * Stand-in for the matting service the app posts photos to (it can't be had here): a small HTTP
 * server on 127.0.0.1. It takes the multipart POST of api/v1/matting (the picture in the field
 * "file") and answers image/png of the same size with the background made transparent: the ground
 * is the colour of the picture's top left corner, and every pixel near that colour that the border
 * reaches through such pixels is cleared. An upload that is no picture gets status 400.
 * Run: java -cp target/classes mattingserver.MattingServer [port]
 */
package mattingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class MattingServer {
    private static final int TOLERANCE = 60;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/matting", MattingServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("matting stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] picture = filePart(body, type.substring(type.indexOf("boundary=") + 9));
        BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        byte[] answer;
        if (image == null) {
            answer = "no picture in the field file".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(400, answer.length);
        } else {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(cutOut(image), "png", png);
            answer = png.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, answer.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * The bytes of the part named "file", or null.
     */
    static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"file\"");
        int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
        int end = start < 0 ? -1 : text.indexOf("\r\n--" + boundary, start);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    static BufferedImage cutOut(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        int ground = pixels[0];
        boolean[] seen = new boolean[pixels.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < width; x++) {
            queue.add(x);
            queue.add((height - 1) * width + x);
        }
        for (int y = 0; y < height; y++) {
            queue.add(y * width);
            queue.add(y * width + width - 1);
        }
        while (!queue.isEmpty()) {
            int at = queue.poll();
            if (seen[at] || distance(pixels[at], ground) > TOLERANCE) {
                continue;
            }
            seen[at] = true;
            pixels[at] = 0;
            int x = at % width;
            if (x > 0) queue.add(at - 1);
            if (x < width - 1) queue.add(at + 1);
            if (at >= width) queue.add(at - width);
            if (at < pixels.length - width) queue.add(at + width);
        }
        result.setRGB(0, 0, width, height, pixels, 0, width);
        return result;
    }

    private static int distance(int a, int b) {
        return Math.abs((a >> 16 & 0xff) - (b >> 16 & 0xff)) + Math.abs((a >> 8 & 0xff) - (b >> 8 & 0xff)) + Math.abs((a & 0xff) - (b & 0xff));
    }
}
