// Stand-in: the SDK's measurement server, opening real UDP echo ports on request.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.util.*;

public class MeasurementServer {

  private final HttpServer server;
  private final List<DatagramSocket> sockets = new Vector<>();

  // GET /open?port=N (0: any) binds a UDP echo socket and answers "address port"
  public MeasurementServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/open", exchange -> {
      String body = "";
      try {
        DatagramSocket socket = new DatagramSocket(Integer.parseInt(exchange.getRequestURI().getQuery().substring(5)));
        sockets.add(socket);
        new Thread(() -> {
          DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
          try {
            while (true) {
              socket.receive(packet);
              socket.send(packet);
            }
          } catch (IOException closed) {
            // by stop()
          }
        }).start();
        body = exchange.getLocalAddress().getAddress().getHostAddress() + " " + socket.getLocalPort();
      } catch (IOException e) {
        // can't bind it
      }
      exchange.sendResponseHeaders(body.isEmpty() ? 500 : 200, body.length());
      exchange.getResponseBody().write(body.getBytes());
      exchange.close();
    });
    server.start();
  }

  public void stop() {
    server.stop(0);
    sockets.forEach(DatagramSocket::close);
  }
}
