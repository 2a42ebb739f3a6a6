// Stand-in: the DNS library, handing on to dnsjava.
package c.b.a;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.Record;

import java.net.InetAddress;

public class a_2 extends L {

  a_2(Record record) {
    super(record);
  }

  public InetAddress l() {
    return ((ARecord) record).getAddress();
  }
}
