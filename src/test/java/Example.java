/*
 * Runs each task once against servers started from example.json and prints whether each ended in
 * success. It then prints every collected report line. Last, it feeds a search bar some text, a
 * search action and a back key, and prints the events its observable emits.
 */
import android.support.v17.leanback.widget.SearchBar;

import com.garnolix.androidsdk.data.*;
import com.garnolix.androidsdk.tasks.*;
import com.jakewharton.rxbinding2.support.v17.leanback.widget.*;

import java.nio.file.*;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class Example {

  @Test
  public void run() throws Exception {
    JSONObject json = new JSONObject(Files.readString(Paths.get("example.json")));
    TestConfig config = new TestConfig(json);
    Reporter reporter = new Reporter();
    try (AutoCloseable servers = JobsTest.start(json)) {
      // JobsTest.run waits for each task in turn. The wrapped HostAddressTask reports to its own
      // Reporter, so its lines are not among those printed below.
      for (BaseTask task : List.of(new DnsLookupTask(config, reporter), new HostAddressTask(config, reporter),
          new HttpDeviceDiscoveryTask(config, reporter), new HnapInformationTask(config, reporter, json.getString("hnapTarget"),
          false), new WanSoapTask(config, reporter), new UdpPortCheckTask(config, reporter), new PortProbeTask(config, reporter),
          new HostScanTask(config, reporter), new DynamicPingBlasterTargetResolverTask(config, reporter, new JobsTest.Response<>()),
          new CallbackWaitTask(new HostAddressTask(config, new Reporter())))) {
        System.out.println(task.getClass().getSimpleName() + " completed: " + JobsTest.run(task));
      }
    }
    reporter.getResults().forEach(System.out::println);
    SearchBar bar = new SearchBar(RuntimeEnvironment.getApplication());
    RxSearchBar.searchQueryChangeEvents(bar).subscribe(System.out::println);
    JobsTest.use(bar);
  }
}
