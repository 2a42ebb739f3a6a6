// Stand-in: the HTTP library's error.
package a.a.a;

public class x extends Exception {

  public x(Throwable cause) {
    super(cause);
  }
}
