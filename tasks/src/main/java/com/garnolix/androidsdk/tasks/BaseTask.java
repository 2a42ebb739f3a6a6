/*
 * Base class for the tasks: start keeps the listener and runs the subclass's run on a new
 * WorkerThread. complete or stop ends the task and tells the listener the result at most once.
 * cancel only sets a flag that other code reads through isCancelled.
 */
package com.garnolix.androidsdk.tasks;

import com.garnolix.androidsdk.*;
import com.garnolix.androidsdk.data.*;

import org.xbill.DNS.DClass;

public abstract class BaseTask {

  final TestConfig settings;
  final Reporter reporter;
  private GarnoLixCallback<Boolean> listener;
  private volatile boolean cancelled;
  private boolean completed;

  public BaseTask(TestConfig settings, Reporter reporter) {
    this.settings = settings;
    this.reporter = reporter;
  }

  abstract void run();

  /**
   * complete reads this listener, so it is set before the thread that may end the task starts.
   */
  public void start(GarnoLixCallback<Boolean> listener) {
    this.listener = listener;
    new WorkerThread() {
      @Override
      public void run() {
        BaseTask.this.run();
      }
    }.start();
  }

  public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  // the listener hears the first end only
  static void complete(BaseTask task, boolean success) {
    // The completed mark is set under the task's lock, but the listener is called outside it, so
    // two racing ends produce one notification.
    synchronized (task) {
      if (task.completed) {
        return;
      }
      task.completed = true;
    }
    task.listener.onResponse(success);
  }

  static void stop(BaseTask task, boolean success) {
    task.cancel();
    complete(task, success);
  }

  static TestConfig getConfig(BaseTask task) {
    return task.settings;
  }

  static Reporter getReporter(BaseTask task) {
    return task.reporter;
  }

  static int getResolverPort(BaseTask task) {
    return task.settings.getDnsPort();
  }

  static int getLookupClass(BaseTask task) {
    return DClass.IN;
  }
}
