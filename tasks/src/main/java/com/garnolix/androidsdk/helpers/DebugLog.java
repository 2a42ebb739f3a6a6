/*
 * Thin static wrappers that pass a tag and message to Android's Log at debug, verbose and info
 * level.
 */
package com.garnolix.androidsdk.helpers;

import android.util.Log;

public class DebugLog {

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void verbose(String tag, String message) {
    Log.v(tag, message);
  }

  public static void info(String tag, String message) {
    Log.i(tag, message);
  }
}
