/*
 * Adds emoji handling to an EditText by wrapping the pieces the platform hands it. The constructor
 * attaches an EmojiTextWatcher and installs one EmojiEditableFactory, kept in a static field and
 * shared by every helper. setEnabled flips that watcher's flag and reprocesses the current text
 * when turning on. Input connections and key listeners are wrapped at most once.
 */
package app.core;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.Objects;

public class EmojiEditTextHelper extends EmojiInputHelper {
  public final EditText editText;
  public final EmojiTextWatcher watcher;

  public EmojiEditTextHelper(EditText editText, boolean expectInitializedEmojiCompat) {
    this.editText = editText;
    watcher = new EmojiTextWatcher(editText, expectInitializedEmojiCompat);
    editText.addTextChangedListener(watcher);

    // Lazily create the shared editable factory.
    if (EmojiEditableFactory.instance == null) {
      synchronized (EmojiEditableFactory.lock) {
        // The second null check inside the lock stops two threads that both passed the outer check
        // from each creating a factory.
        if (EmojiEditableFactory.instance == null) {
          EmojiEditableFactory.instance = new EmojiEditableFactory();
        }
      }
    }
    editText.setEditableFactory(EmojiEditableFactory.instance);
  }

  @Override
  public void setEnabled(boolean enabled) {
    EmojiTextWatcher textWatcher = watcher;
    // Passing the current value returns at once, so repeated calls neither touch the callback nor
    // rerun text processing.
    if (textWatcher.enabled != enabled) {
      if (textWatcher.initCallback != null) {
        androidx.emoji2.text.dyJ12pdUCa6WZUAJse4KVufhlt emojiCompat = androidx.emoji2.text.dyJ12pdUCa6WZUAJse4KVufhlt.jAtptGc3KfYpxf3p();
        Object initCallback = textWatcher.initCallback;
        Objects.requireNonNull(emojiCompat);
        Checks.checkNotNull(initCallback, "initCallback cannot be null");
        // The removal runs under the instance's write lock, and the finally block releases it even
        // if remove throws.
        emojiCompat.jAtptGc3KfYpxf3p.writeLock().lock();
        try {
          emojiCompat.ZEuG2mb5Nsj1pUyFuF8Wn5.remove(initCallback);
        } finally {
          emojiCompat.jAtptGc3KfYpxf3p.writeLock().unlock();
        }
      }
      textWatcher.enabled = enabled;
      if (enabled) {
        EmojiTextWatcher.processTextOnEnable(textWatcher.editText,
            androidx.emoji2.text.dyJ12pdUCa6WZUAJse4KVufhlt.jAtptGc3KfYpxf3p().ZEuG2mb5Nsj1pUyFuF8Wn5());
      }
    }
  }

  @Override
  public InputConnection onCreateInputConnection(InputConnection ic, EditorInfo outAttrs) {
    if (ic instanceof EmojiInputConnection) {
      // Returning an existing EmojiInputConnection as it is prevents wrapping it twice.
      return ic;
    }
    return new EmojiInputConnection(editText, ic, outAttrs);
  }

  @Override
  public KeyListener getKeyListener(KeyListener listener) {
    if (listener instanceof EmojiKeyListener) {
      return listener;
    }
    if (listener == null) {
      // A null listener stays null rather than being wrapped.
      return null;
    }
    return new EmojiKeyListener(listener);
  }
}
