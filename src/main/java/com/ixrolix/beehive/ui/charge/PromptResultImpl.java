package com.ixrolix.beehive.ui.charge;

import android.webkit.JsPromptResult;

/**
 * Answers one JS prompt: the bridge hands its reply to confirm, which becomes prompt()'s return
 * value in the page.
 */
public class PromptResultImpl {
    private final JsPromptResult result;

    public PromptResultImpl(JsPromptResult result) {
        this.result = result;
    }

    public void confirm(String value) {
        result.confirm(value);
    }
}
