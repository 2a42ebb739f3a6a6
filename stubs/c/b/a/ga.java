// Stand-in: the DNS library, handing on to dnsjava.
package c.b.a;

public class ga extends org.xbill.DNS.TextParseException {

  ga(String message) {
    super(message);
  }
}
