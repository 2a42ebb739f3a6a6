// Stand-in: the DNS library, handing on to dnsjava.
package c.b.a;

import org.xbill.DNS.CNAMERecord;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;

public class c_2 extends L {

  c_2(Record record) {
    super(record);
  }

  public Name m() {
    return ((CNAMERecord) record).getTarget();
  }
}
