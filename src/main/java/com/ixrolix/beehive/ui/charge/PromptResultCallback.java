/*
 * Receives a JavaScript prompt message together with a wrapper for answering it.
 */
package com.ixrolix.beehive.ui.charge;

public interface PromptResultCallback {
    void onResult(String content, PromptResultImpl callback);
}
