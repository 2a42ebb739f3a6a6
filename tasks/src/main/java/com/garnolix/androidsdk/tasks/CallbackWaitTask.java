/*
 * Starts the wrapped task with a BooleanCallback bound to this wrapper, and reuses the wrapped
 * task's config and reporter.
 */
package com.garnolix.androidsdk.tasks;

public class CallbackWaitTask extends BaseTask {

  private final BaseTask task;

  public CallbackWaitTask(BaseTask task) {
    super(task.settings, task.reporter);
    this.task = task;
  }

  @Override
  void run() {
    task.start(new BooleanCallback(this));
  }
}
