/*
 * Links Android's input method to the keyboard view. The service builds the view with itself as
 * the callback target, and deletions, including RepeatTask's, come back through deleteBackward.
 * Every edit here ends by recomputing vowel-sign mode from the text before the cursor. Starting
 * input also sets whether the globe key shows.
 */
package com.karanraina.sharadakeyboard.ime;

import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import unnamed.KeyboardView;

/**
 * The input method that Android starts. Its view is the keyboard, which offers vowel signs while
 * the character before the cursor is a Sharada consonant.
 */
public class SharadaImeService extends InputMethodService {
    private KeyboardView keyboardView;

    @Override
    public View onCreateInputView() {
        keyboardView = new KeyboardView(this, this);
        return keyboardView;
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        if (keyboardView != null) {
            keyboardView.setShowGlobe(shouldOfferSwitchingToNextInputMethod());
        }
        // Recomputes the mode for the field just entered, whose text may already end in a
        // consonant.
        onTextCommitted();
    }

    /**
     * Deletes the selection, or else the code point before the cursor.
     */
    public void deleteBackward() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) {
            return;
        }
        if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
            // Deleting one code point removes a whole Sharada character, which takes two UTF-16
            // units.
            inputConnection.deleteSurroundingTextInCodePoints(1, 0);
        } else {
            inputConnection.commitText("", 1);
        }
        onTextCommitted();
    }

    /**
     * Vowel-sign mode follows the character before the cursor: on after a consonant, U+11191 to
     * U+111B2, off otherwise.
     */
    public void onTextCommitted() {
        InputConnection inputConnection = getCurrentInputConnection();
        if (keyboardView == null || inputConnection == null) {
            return;
        }
        // Two units cover one surrogate pair, and codePointBefore joins them. An empty or null
        // result gives 0, which turns the mode off.
        CharSequence before = inputConnection.getTextBeforeCursor(2, 0);
        int codePoint = TextUtils.isEmpty(before) ? 0 : Character.codePointBefore(before, before.length());
        keyboardView.setVowelSigns(codePoint >= 0x11191 && codePoint <= 0x111B2);
    }
}
