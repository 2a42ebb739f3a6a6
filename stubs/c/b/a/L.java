// Stand-in: the DNS library, handing on to dnsjava.
package c.b.a;

import org.xbill.DNS.Record;

public class L {

  final Record record;

  L(Record record) {
    this.record = record;
  }

  @Override
  public String toString() {
    return record.toString();
  }
}
