/*
 * Asks the HNAP service at a host and port for its device settings and hands back every text-only
 * element of the reply as a name and value. The request and the callback both run on the calling
 * thread. The callback gets the parsed entries, or an empty list when the exchange throws an
 * IOException.
 */
package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.regex.*;

public class HnapClient {

  public static class Entry {
    public final String name;
    public final String value;

    Entry(String name, String value) {
      this.name = name;
      this.value = value;
    }

    @Override
    public String toString() {
      return name + "=" + value;
    }
  }

  // an element holding only text
  private static final Pattern TEXT_ELEMENT = Pattern.compile("<(?:[\\w.-]+:)?([\\w.-]+)[^>]*>([^<]*)</");

  private final String target;

  public HnapClient(String target) {
    this.target = target;
  }

  public void getDeviceSettings(GarnoLixCallback<List<Entry>> callback) {
    List<Entry> entries = new ArrayList<>();
    try {
      Matcher matcher = TEXT_ELEMENT.matcher(post("http://" + target + "/HNAP1/",
          "http://purenetworks.com/HNAP1/GetDeviceSettings",
          "<GetDeviceSettings xmlns=\"http://purenetworks.com/HNAP1/\"/>"));
      while (matcher.find()) {
        entries.add(new Entry(matcher.group(1), matcher.group(2)));
      }
    } catch (IOException e) {
      // no settings
    }
    callback.onResponse(entries);
  }

  /**
   * Wraps the body in a SOAP envelope and sends the action header in quotes. HttpURLConnection
   * throws an IOException from getInputStream on an error status, so a failing server reaches
   * callers as that exception.
   */
  public static String post(String url, String soapAction, String body) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "text/xml");
    connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
          + "</soap:Body></soap:Envelope>").getBytes());
    }
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes());
    }
  }
}
