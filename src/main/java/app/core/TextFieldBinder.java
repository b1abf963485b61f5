/*
 * Binds the rename text field inside an item view. It fills the field with the item's current
 * title, uses the label as the hint, picks the input type from the item's active state, focuses
 * the field and shows the soft keyboard. It then attaches a focus listener built from the state
 * and an editor action listener that wraps EditorSubmitAction. It is called as a two-argument
 * function with the state and the view.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dralalio.launcher.R;

import com.google.android.material.textfield.TextInputEditText;

public final class TextFieldBinder extends Lambda implements Function2 {
    public final RenameHost attribute;
    public final String label;

    public TextFieldBinder(RenameHost attribute, String label) {
        super(2);
        this.attribute = attribute;
        this.label = label;
    }

    @Override
    public final Object invoke(Object itemState, Object itemView) {
        ItemState state = (ItemState) itemState;
        TextInputEditText textInput = (TextInputEditText) ((View) itemView).findViewById(R.id.edit_text);

        RenameHost attribute = this.attribute;
        String changeAmount = this.label;

        LauncherItem changeAttributeValuePublicTest = attribute.item;
        textInput.setText(changeAttributeValuePublicTest.title);

        textInput.setHint(changeAmount);
        LauncherItem launcherItem = attribute.item;
        boolean noSuggestions = false;

        // XOR with true negates the test, so suggestions are turned off unless the item is an
        // ActiveStateItem that reports active; any other item type counts as inactive.
        if ((launcherItem instanceof ActiveStateItem ? ((ActiveStateItem) launcherItem).isActive() : false) ^ true) {
            noSuggestions = true;
        } else {
            noSuggestions = false;
        }

        int i;
        if (noSuggestions) {
            // This value equals the other branch's 131072 plus 524288, so the two input types
            // differ by one extra flag bit.
            i = 655360;
        } else {
            i = 131072;
        }
        textInput.setInputType(i);
        // Focus is requested first so that the keyboard request that follows targets this field.
        textInput.requestFocus();
        InputMethodManager imm = state.owner.getInputMethodManager();
        imm.showSoftInput(textInput, 1);
        initSaveOnBackPressedCallback saveBackPressedImpl =
                new initSaveOnBackPressedCallback(state);
        textInput.setOnFocusChangeListener(saveBackPressedImpl);
        final int[] imeActions = {2};
        EditorSubmitAction submitAction = new EditorSubmitAction(textInput, changeAmount, state,
                attribute);
        ImeActionListener editorActionListener = new ImeActionListener(imeActions, true,
                submitAction);
        textInput.setOnEditorActionListener(editorActionListener);
        return Unit.INSTANCE;
    }
}
