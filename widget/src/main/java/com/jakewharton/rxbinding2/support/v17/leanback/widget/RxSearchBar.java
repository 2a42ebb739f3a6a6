package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import android.support.annotation.*;
import android.support.v17.leanback.widget.SearchBar;

import io.reactivex.Observable;

public final class RxSearchBar {

  // the bar's listener is set on subscribe and cleared on dispose
  @CheckResult
  @NonNull
  public static Observable<SearchBarSearchQueryEvent> searchQueryChangeEvents(@NonNull final SearchBar view) {
    return Observable.create(emitter -> {
      view.setSearchBarListener(new SearchBar.SearchBarListener() {
        @Override
        public void onSearchQueryChange(String query) {
          emitter.onNext(SearchBarSearchQueryChangedEvent.create(view, query));
        }

        @Override
        public void onSearchQuerySubmit(String query) {
          emitter.onNext(SearchBarSearchQuerySubmittedEvent.create(view, query));
        }

        @Override
        public void onKeyboardDismiss(String query) {
          emitter.onNext(SearchBarSearchQueryKeyboardDismissedEvent.create(view, query));
        }
      });
      emitter.setCancellable(() -> view.setSearchBarListener(null));
    });
  }

  private RxSearchBar() {
  }
}
