/*
 * Robolectric tests that start a local dnsmasq, a Router and a MeasurementServer once for the
 * whole class. Each test runs a task against a TestConfig built from CONFIG and matches the
 * Reporter's lines against a regular expression. Every test waits for its task's completion
 * callback through a CompletableFuture, so tasks run one at a time. JUnit makes a new instance per
 * test, so each test starts with an empty reporter. Within one test the reporter is shared, so a
 * later pattern must match everything added so far.
 */
import static org.junit.Assert.*;

import android.support.v17.leanback.widget.SearchBar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.tasks.*;
import com.jakewharton.rxbinding2.support.v17.leanback.widget.*;

import io.reactivex.observers.TestObserver;

import java.io.*;
import java.net.DatagramSocket;
import java.util.*;
import java.util.concurrent.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTrafficStats;

import server.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

  // ports: 25353 dnsmasq, 28080 the router, 28081 the measurement server, 28089 closed, 28090-3 free
  static final String CONFIG = "{dnsmasq: ['--host-record=a.test,10.0.0.7', '--host-record=a.test,10.0.0.8', "
      + "'--cname=alias.test,www.test', '--cname=www.test,a.test'], dnsPort: 25353, routerPort: 28080, routerName: 'R1', "
      + "serverPort: 28081, serverUrl: 'http://127.0.0.1:28081', wanControlUrl: 'http://127.0.0.1:28080', durationMillis: "
      + "3000, maxFailures: 1, dnsServer: '127.0.0.1', hostName: 'a.test', tag: 't', dnsTargets: [{hostName: 'alias.test', "
      + "dnsServer: '127.0.0.1', tag: 't1'}, {hostName: 'a.test', dnsServer: 'no-such-server.invalid'}], deviceHosts: "
      + "['127.0.0.1:28080', '127.0.0.1:28089'], scanHosts: ['127.0.0.1', 'no-such-host.invalid'], scanTargets: [{name: "
      + "'web', port: 28080}], scanPorts: [28080, 28089], pingTargets: ['localhost', 'no-such-host.invalid']";
  /**
   * Shared by all tests: opened in startServers and closed in stopServers.
   */
  static AutoCloseable servers;
  final Reporter reporter = new Reporter();

  // also used by the example
  static AutoCloseable start(JSONObject config) throws Exception {
    Process dnsmasq = Runtime.getRuntime().exec("/usr/sbin/dnsmasq -k -C/dev/null --pid-file= --log-facility=- "
        + "--listen-address=127.0.0.1 --bind-interfaces --no-resolv --no-hosts -p" + config.get("dnsPort") + " "
        + config.getJSONArray("dnsmasq").join(" ").replace("\"", ""));
    BufferedReader log = new BufferedReader(new InputStreamReader(dnsmasq.getErrorStream()));
    // Blocks until dnsmasq logs a line containing started, so lookups do not race its startup. If
    // dnsmasq exits first, readLine gives null and this throws.
    while (!log.readLine().contains("started")) {
    }
    Router router = new Router(config.getInt("routerPort"), config.getString("routerName"));
    MeasurementServer server = new MeasurementServer(config.getInt("serverPort"));
    // Closing stops dnsmasq and both HTTP servers; the measurement server also closes every UDP
    // socket it opened.
    return () -> {
      dnsmasq.destroy();
      router.stop();
      server.stop();
    };
  }

  /**
   * Turns a callback into a future. Only the first response completes it; CompletableFuture
   * ignores later ones.
   */
  static class Response<T> extends GarnoLixCallback<T> {
    final CompletableFuture<T> value = new CompletableFuture<>();

    @Override
    public void onResponse(T response) {
      value.complete(response);
    }
  }

  /**
   * Returns the success flag the task reports, or throws TimeoutException if no callback comes
   * within 60 seconds.
   */
  static boolean run(BaseTask task) throws Exception {
    Response<Boolean> done = new Response<>();
    task.start(done);
    return done.value.get(60, TimeUnit.SECONDS);
  }

  @BeforeClass
  public static void startServers() throws Exception {
    servers = start(new JSONObject(CONFIG + "}"));
  }

  @AfterClass
  public static void stopServers() throws Exception {
    servers.close();
  }

  TestConfig with(String keys) throws Exception {
    return new TestConfig(new JSONObject(CONFIG + keys + "}"));
  }

  /**
   * matches needs the whole joined report to fit, and (?s) lets a dot cross lines. An empty
   * pattern therefore demands that nothing was reported.
   */
  void check(BaseTask task, String pattern) throws Exception {
    assertTrue(run(task));
    String results = String.join("\n", reporter.getResults());
    assertTrue(results, results.matches("(?s)" + pattern));
  }

  @Test
  public void dnsLookupFollowsCnamesAndSkipsUnknownServers() throws Exception {
    check(new DnsLookupTask(with(""), reporter),
        "dns\talias.test\talias.test\tIN\tA\n.*CNAME\twww.test.\n.*CNAME\ta.test.\n(.*A\t10.0.0.[78]\n){2}\t127.0.0.1\tt1");
  }

  @Test
  public void hostAddressesAreReported() throws Exception {
    // The two addresses may come in either order, hence the character class in both places.
    check(new HostAddressTask(with(""), reporter), "host\ta.test\t\\[10.0.0.[78], 10.0.0.[78]]\t127.0.0.1\tt");
  }

  @Test
  public void discoveryFindsHostsThatAnswerHttp() throws Exception {
    HttpDeviceDiscoveryTask task = new HttpDeviceDiscoveryTask(with(""), reporter);
    check(task, "");
    // Of the two device hosts only the router answers, since 28089 is closed, and its Server
    // header carries the router name.
    assertEquals(1, task.getDevices().size());
    assertEquals("R1", task.getDevices().get(0).server);
  }

  @Test
  public void hnapReportsDeviceSettingsUnlessSkipped() throws Exception {
    // With the skip flag the task must still succeed but report nothing, so the second run's line
    // is then the whole report.
    check(new HnapInformationTask(with(""), reporter, "127.0.0.1:28080", true), "");
    check(new HnapInformationTask(with(""), reporter, "127.0.0.1:28080", false),
        "hnap\t127.0.0.1:28080\t\\[DeviceName=R1, ModelName=Router]");
  }

  @Test
  public void wanCountersAreReportedAndAFailedRequestStillCompletes() throws Exception {
    // A closed control URL must still end in success, with nothing reported.
    check(new WanSoapTask(with(", wanControlUrl: 'http://127.0.0.1:28089'"), reporter), "");
    // These shadow values are what TrafficSnapshot reads, so the sent and received lines must show
    // them.
    ShadowTrafficStats.setTotalTxBytes(1234);
    ShadowTrafficStats.setTotalRxBytes(5678);
    check(new WanSoapTask(with(""), reporter), "soap\tGetTotalBytesSent\t<NewTotalBytesSent>\\d+<.*\nsent\t1234\t\\d+\n"
        + "soap\tGetTotalBytesReceived\t<NewTotalBytesReceived>\\d+<.*\nreceived\t5678\t\\d+");
  }

  @Test
  public void udpCheckReportsOpenedPortsAndGivesUpOnTakenOnes() throws Exception {
    // Binding an ephemeral port keeps it taken, so the report must hold only the line for 28090.
    try (DatagramSocket taken = new DatagramSocket()) {
      check(new UdpPortCheckTask(with(", udpPorts: [" + taken.getLocalPort() + ", 28090]"), reporter), "udp\t28090\ttrue");
    }
  }

  @Test
  public void probeReportsEachLocalPortAndEndsAfterMaxFailures() throws Exception {
    check(new PortProbeTask(with(", probePorts: [28091, 28092]"), reporter), "probe\t\\d+\t28091\ttrue\t3\nprobe.*2\ttrue\t3");
    // With one local port taken, its line must report false, after the lines already added by the
    // first run.
    try (DatagramSocket taken = new DatagramSocket()) {
      check(new PortProbeTask(with(", probePorts: [" + taken.getLocalPort() + ", 28093]"), reporter),
          ".*\nprobe\t\\d+\t" + taken.getLocalPort() + "\tfalse\t3");
    }
    // With the server port closed, the probe task must end in failure.
    assertFalse(run(new PortProbeTask(with(", serverUrl: 'http://127.0.0.1:28089'"), reporter)));
    // After the failed probe, no non-daemon thread whose name starts with Timer may be left
    // running.
    assertTrue(Thread.getAllStackTraces().keySet().stream().allMatch(t -> t.isDaemon() || !t.getName().startsWith("Timer")));
  }

  @Test
  public void scanReportsReachableHostsAndOpenPorts() throws Exception {
    check(new HostScanTask(with(""), reporter), "reachable\t127.0.0.1\tweb\n(scan\t(127.0.0.1\t\\[28080]\ttrue|"
        + "no-such-host.invalid\t\\[]\tfalse)\n?){2}");
  }

  @Test
  public void pingTargetsAreResolvedAndLoggedOnlyWhenListed() throws Exception {
    Response<List<String>> targets = new Response<>();
    check(new DynamicPingBlasterTargetResolverTask(with(""), reporter, targets), "");
    // localhost must resolve to a list that includes 127.0.0.1. Nothing is reported unless the
    // task is named in loggedTasks.
    assertTrue(targets.value.get().contains("127.0.0.1"));
    check(new DynamicPingBlasterTargetResolverTask(with(", loggedTasks: ['DynamicPingBlasterTargetResolverTask']"),
        reporter, new Response<>()), "log\t\\w+\tlocalhost -> \\[.*127.0.0.1.*]\nlog\t\\w+\tno-such-host.invalid -> unresolved");
  }

  @Test
  public void waitingCompletesWhateverTheTaskGives() throws Exception {
    // The wrapped task is cancelled before it starts, yet the wrapper must still end in success
    // with nothing reported.
    BaseTask cancelled = new DnsLookupTask(with(""), reporter);
    cancelled.cancel();
    check(new CallbackWaitTask(cancelled), "");
  }

  /**
   * Sets the text, submits through the search IME action, then sends a back key release, which
   * dispatchKeyEventPreIme passes to onKeyPreIme.
   */
  static void use(SearchBar bar) {
    bar.setText("ab");
    bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    bar.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void searchBarEventsReachTheSubscriberUntilDisposed() {
    SearchBar bar = new SearchBar(RuntimeEnvironment.getApplication());
    TestObserver<SearchBarSearchQueryEvent> observer = RxSearchBar.searchQueryChangeEvents(bar).test();
    use(bar);
    // After disposal the change to abc must not arrive, so exactly the three events from use
    // remain.
    observer.dispose();
    bar.setText("abc");
    observer.assertValues(SearchBarSearchQueryChangedEvent.create(bar, "ab"),
        SearchBarSearchQuerySubmittedEvent.create(bar, "ab"), SearchBarSearchQueryKeyboardDismissedEvent.create(bar, "ab"));
  }
}
