// Stand-in: the HTTP library's callbacks.
package a.a.a;

public class s {

  public interface a {
    void a(x error);
  }

  public interface b<T> {
    void a(T response);
  }
}
