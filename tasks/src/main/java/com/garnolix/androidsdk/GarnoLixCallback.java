/*
 * Abstract one-method callback through which tasks and helpers hand back a single result of type
 * T.
 */
package com.garnolix.androidsdk;

public abstract class GarnoLixCallback<T> {

  public abstract void onResponse(T response);
}
