/*
 * A plain stand-in for the game's server, which is not part of this project.
 * It answers every request for path P (any method) with the file "<answers>/P.json",
 * e.g. "/user/exist" -> "<answers>/user/exist.json", or 404 when there is no such file.
 * It computes nothing and keeps no state; it only prints each request.
 *
 * Run: java stubs/server/StandInServer.java [port] [answers folder]
 * (defaults: 8080 and stubs/server/answers). JDK only, no dependencies.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path answers = Paths.get(args.length > 1 ? args[1] : "stubs/server/answers").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, answers));
        server.start();
        System.out.println("Stand-in server on port " + port + ", answers from " + answers);
    }

    private static void answer(HttpExchange exchange, Path answers) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : "\n  body: " + body));

        Path file = answers.resolve(path.replaceAll("^/+|/+$", "") + ".json").normalize();
        byte[] out;
        int status;
        if (!path.contains("..") && file.startsWith(answers) && Files.isRegularFile(file)) {
            out = Files.readAllBytes(file);
            status = 200;
        } else {
            String message = "No answer for " + path;
            out = ("{\"error\":true,\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
