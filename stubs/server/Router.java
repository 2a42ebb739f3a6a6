// Stand-in: a home router (its page, HNAP and WAN counters), as the router is a device.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class Router {

  private final HttpServer server;
  private long sent;
  private long received;

  public Router(int port, String name) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      synchronized (this) {
        received += exchange.getRequestBody().readAllBytes().length;
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction"));
        byte[] body = (action.endsWith("/GetDeviceSettings\"") ? "<DeviceName>" + name + "</DeviceName><ModelName>Router</ModelName>"
            : action.endsWith("#GetTotalBytesSent\"") ? "<NewTotalBytesSent>" + sent + "</NewTotalBytesSent>"
            : action.endsWith("#GetTotalBytesReceived\"") ? "<NewTotalBytesReceived>" + received + "</NewTotalBytesReceived>"
            : name).getBytes();
        exchange.getResponseHeaders().set("Server", name);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
        sent += body.length;
      }
    });
    server.start();
  }

  public void stop() {
    server.stop(0);
  }
}
