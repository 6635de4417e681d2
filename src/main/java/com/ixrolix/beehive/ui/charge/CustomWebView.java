/*
 * Wraps a WebView in a FrameLayout and exposes it to the JS bridge through IWebView. Both
 * constructors call init, which builds the inner WebView with JavaScript, file access, DOM storage
 * and databases on and caching off. JavaScript prompt() calls go to the PromptResultCallback set
 * with setPromptResult, page titles go to onReceivedTitleListener, and console output goes to the
 * debug log. The remaining public methods pass straight through to the inner WebView.
 */
package com.ixrolix.beehive.ui.charge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.apkfuns.jsbridge.common.IWebView;

public class CustomWebView extends FrameLayout implements IWebView{

    /**
     * Created in init, which both constructors call, so it is set once construction returns.
     */
    private WebView webView;
    private onReceivedTitleListener onReceivedTitleListener;
    /**
     * Set by setPromptResult; while it is null, every prompt is cancelled.
     */
    private PromptResultCallback callback;



    public CustomWebView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        webView = new WebView(context);
        final WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        initWebSetting(s);
        addView(webView);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                if (callback != null) {
                    callback.onResult(message, new PromptResultImpl(result));
                } else {
                    result.cancel();
                }
                // Returning true in both branches tells the WebView the prompt is handled, so no
                // default dialog is shown. The outcome comes from the callback's PromptResultImpl
                // or from the cancel.
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("JsBridgeDebug", consoleMessage.message());
                // Returning true marks the message as consumed after it is logged under the
                // JsBridgeDebug tag.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (CustomWebView.this.onReceivedTitleListener!= null){
                    CustomWebView.this.onReceivedTitleListener.onReceivedTitle(title);
                }
            }
        });
    }

    private void initWebSetting(WebSettings webSetting) {


        // Compatibility mode lets an HTTPS page load some HTTP content, such as images, instead of
        // blocking all of it.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSaveFormData(false);
        webSetting.setAppCacheEnabled(false);
        // Every load goes to the network and ignores cached copies.
        webSetting.setCacheMode(WebSettings. LOAD_NO_CACHE);
        webSetting.setLoadWithOverviewMode(true);
        // Together with overview mode, this honours the page's viewport tag and starts zoomed out
        // to fit the content width.
        webSetting.setUseWideViewPort(true);
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
       init(context);
    }

    public void setWebViewClient(WebViewClient webViewClient){
        webView.setWebViewClient(webViewClient);
    }

    public WebViewClient getWebViewClient(){
        return webView.getWebViewClient();
    }

    public boolean canGoBack(){
        return  webView.canGoBack();
    }

    public void goBack(){
        webView.goBack();
    }

    public String getUrl(){
        return webView.getUrl();
    }

    public void setOnReceivedTitleListener(onReceivedTitleListener listener){
        this.onReceivedTitleListener = listener;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setPromptResult(PromptResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public interface onReceivedTitleListener{
        void onReceivedTitle(String title);
    }



}
