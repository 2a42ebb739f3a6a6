// Stand-in: leanback's SearchBar, telling its listener of changes, the search action and the back key.
package android.support.v17.leanback.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * This stub is itself an EditText, unlike leanback's SearchBar, which is a RelativeLayout holding
 * a separate text field.
 */
public class SearchBar extends EditText {

  public interface SearchBarListener {
    void onSearchQueryChange(String query);

    void onSearchQuerySubmit(String query);

    void onKeyboardDismiss(String query);
  }

  private SearchBarListener listener;

  public SearchBar(Context context) {
    super(context);
  }

  public void setSearchBarListener(SearchBarListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    if (listener != null) {
      listener.onSearchQueryChange(text.toString());
    }
  }

  @Override
  public void onEditorAction(int actionCode) {
    if (actionCode == EditorInfo.IME_ACTION_SEARCH && listener != null) {
      listener.onSearchQuerySubmit(getText().toString());
    }
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
      listener.onKeyboardDismiss(getText().toString());
    }
    return super.onKeyPreIme(keyCode, event);
  }
}
