/*
 * An empty Thread subclass that task and helper threads extend; it adds no behaviour.
 */
package com.garnolix.androidsdk;

public abstract class WorkerThread extends Thread {
}
