/*
 * Immutable value pairing a SearchBar with a query string. The constructor checks both for null,
 * so the accessors, equals and hashCode can dereference them with no further checks. Equality and
 * hashing combine the same two fields, so equal events always give equal hashes.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import android.support.annotation.NonNull;
import android.support.v17.leanback.widget.SearchBar;

final class AutoValue_SearchBarSearchQueryChangedEvent extends SearchBarSearchQueryChangedEvent {

  private final SearchBar view;
  private final String searchQuery;

  AutoValue_SearchBarSearchQueryChangedEvent(
      SearchBar view,
      String searchQuery) {
    // Each null check runs before its assignment, so a null argument throws before the object is
    // ever built.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    if (searchQuery == null) {
      throw new NullPointerException("Null searchQuery");
    }
    this.searchQuery = searchQuery;
  }

  @NonNull
  @Override
  public SearchBar view() {
    return view;
  }

  @NonNull
  @Override
  public String searchQuery() {
    return searchQuery;
  }

  @Override
  public String toString() {
    return "SearchBarSearchQueryChangedEvent{"
        + "view=" + view + ", "
        + "searchQuery=" + searchQuery
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any instance of the parent type, not just this class, and reads its fields through
    // the accessors. A null argument fails instanceof and returns false.
    if (o instanceof SearchBarSearchQueryChangedEvent) {
      SearchBarSearchQueryChangedEvent that = (SearchBarSearchQueryChangedEvent) o;
      return (this.view.equals(that.view()))
           && (this.searchQuery.equals(that.searchQuery()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    h *= 1000003;
    h ^= this.searchQuery.hashCode();
    return h;
  }

}
