// Stand-in: the DNS library, handing on to dnsjava.
package c.b.a;

import org.xbill.DNS.SimpleResolver;

import java.net.*;

public class Z extends SimpleResolver {

  public Z(String server, int port) throws UnknownHostException {
    super(server);
    setPort(port);
  }

  public void a(InetAddress address) {
    setAddress(new InetSocketAddress(address, getPort()));
  }
}
