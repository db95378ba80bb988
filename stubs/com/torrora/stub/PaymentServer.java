// Stand-in for the SDK's payment server.
package com.torrora.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PaymentServer {
    public static String start() throws IOException {
        Set<String> reported = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String order = exchange.getRequestURI().getQuery().replaceAll(".*\\b(orderId|channelOrderNo)=([^&]*).*", "$2");
            String error = order.isEmpty() ? "empty channelOrderNo" : null;
            if (exchange.getRequestURI().getPath().equals("/checkOrder")) {
                error = reported.contains(order) ? null : "unknown order";
            } else if (error == null) {
                reported.add(order);
            }
            byte[] body = ("{\"code\":" + (error == null ? "0}" : "1,\"message\":\"" + error + "\"}")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }
}
