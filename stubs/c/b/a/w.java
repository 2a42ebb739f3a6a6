// Stand-in: the DNS library, handing on to dnsjava.
package c.b.a;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.CNAMERecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.TextParseException;

public class w {

  private final Lookup lookup;

  public w(String name, int type, int dclass) throws ga {
    try {
      lookup = new Lookup(name, type, dclass);
    } catch (TextParseException e) {
      throw new ga(e.getMessage());
    }
    // each lookup asks its own server
    lookup.setCache(null);
  }

  public void a(Z resolver) {
    lookup.setResolver(resolver);
  }

  public L[] d() {
    Record[] records = lookup.run();
    L[] result = records == null ? null : new L[records.length];
    for (int i = 0; result != null && i < result.length; i++) {
      Record r = records[i];
      result[i] = r instanceof CNAMERecord ? new c_2(r) : r instanceof ARecord ? new a_2(r) : new L(r);
    }
    return result;
  }
}
