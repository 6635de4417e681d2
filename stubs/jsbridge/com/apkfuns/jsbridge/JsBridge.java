// Stand-in for the JsBridge library (com.apkfuns.jsbridge), written for this build.
//
// Wire format of this stand-in (page <-> native), with P the configured protocol (e.g. "MyBridge"):
//  * injectJs(webView) loads "javascript:..." defining window.P.<module>.<method>(...) for every
//    @JSBridgeMethod of every registered module (listener modules get an empty object the page
//    fills with its listener functions).
//  * A page call P.native.scan(fn) runs prompt("P://native.scan?[{\"__callback\":1}]"): module name,
//    '.', method name, '?', then the arguments as a JSON array; a JS function argument is sent as
//    {"__callback": id} and kept page-side under P.__cbs[id].
//  * callJsPrompt(message, result) parses that, converts each JSON value to the Java parameter type
//    (int/long/double/float/boolean/String/JSONObject/JSONArray, JBCallback for a callback) and
//    invokes the method by reflection. Its return value as JSON (or "" for void, null, an unknown
//    module or method, or a message not in this format) is the prompt's answer: it is handed to
//    result.confirm(String) when the result object has such a method, and returned.
//  * JBCallback.apply(a, b) loads "javascript:P.__callback(id,[a,b])" on the main thread.
package com.apkfuns.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.apkfuns.jsbridge.common.IWebView;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/** One bridge between a web view and the registered native modules. */
public class JsBridge {
    private static final String TAG = "JsBridge";

    private final String protocol;
    private final boolean debug;
    private final Map<String, JsModule> modules = new LinkedHashMap<>();
    private IWebView webView;

    private JsBridge() {
        JsBridgeConfig config = JsBridgeConfig.getSetting();
        protocol = config.getProtocol();
        debug = config.isDebug();
        for (Class<? extends JsModule> cls : config.getDefaultModules()) {
            try {
                JsModule module = cls.newInstance();
                modules.put(module.getModuleName(), module);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Cannot create module " + cls.getName(), e);
            }
        }
    }

    /** A bridge holding one instance of each module registered in {@link JsBridgeConfig}. */
    public static JsBridge loadModule() {
        return new JsBridge();
    }

    /** Binds the bridge to the web view (an {@link IWebView}) and defines the modules in its page. */
    public void injectJs(Object view) {
        if (!(view instanceof IWebView)) {
            Log.w(TAG, "Not an IWebView: " + view);
            return;
        }
        webView = (IWebView) view;
        StringBuilder js = new StringBuilder("javascript:(function(){var P=").append(JSONObject.quote(protocol))
                .append(";var b=window[P]=window[P]||{};b.__cbs=b.__cbs||{};b.__id=b.__id||0;")
                .append("b.__callback=function(id,a){var f=b.__cbs[id];if(f){f.apply(null,a);}};")
                .append("b.__call=function(m,n,a){var s=[];for(var i=0;i<a.length;i++){")
                .append("if(typeof a[i]==='function'){var id=++b.__id;b.__cbs[id]=a[i];s.push({__callback:id});}")
                .append("else{s.push(a[i]);}}var r=prompt(P+'://'+m+'.'+n+'?'+JSON.stringify(s));")
                .append("return r?JSON.parse(r):undefined;};");
        for (JsModule module : modules.values()) {
            module.setContext(webView.getContext());
            String name = JSONObject.quote(module.getModuleName());
            js.append("var o=b[").append(name).append("]=b[").append(name).append("]||{};");
            for (Method method : module.getClass().getMethods()) {
                if (method.isAnnotationPresent(JSBridgeMethod.class)) {
                    js.append("o[").append(JSONObject.quote(method.getName()))
                            .append("]=function(){return b.__call(").append(name).append(',')
                            .append(JSONObject.quote(method.getName())).append(",arguments);};");
                }
            }
        }
        js.append("})()");
        if (debug) {
            Log.d(TAG, js.toString());
        }
        loadOnMain(webView, js.toString());
    }

    /** Runs the call carried by a prompt message and answers the prompt; see the format at the top. */
    public String callJsPrompt(String message, Object result) {
        String answer = dispatch(message);
        if (debug) {
            Log.d(TAG, message + " -> " + answer);
        }
        if (result != null) {
            try {
                result.getClass().getMethod("confirm", String.class).invoke(result, answer);
            } catch (NoSuchMethodException e) {
                Log.w(TAG, "Prompt result has no confirm(String): " + result.getClass().getName());
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Cannot answer prompt", e);
            }
        }
        return answer;
    }

    private String dispatch(String message) {
        String prefix = protocol + "://";
        if (message == null || !message.startsWith(prefix)) {
            return "";
        }
        String call = message.substring(prefix.length());
        int query = call.indexOf('?');
        String target = query < 0 ? call : call.substring(0, query);
        int dot = target.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        JsModule module = modules.get(target.substring(0, dot));
        String methodName = target.substring(dot + 1);
        JSONArray args;
        try {
            args = query < 0 || query == call.length() - 1 ? new JSONArray() : new JSONArray(call.substring(query + 1));
        } catch (JSONException e) {
            Log.w(TAG, "Bad arguments in " + message, e);
            return "";
        }
        if (module == null) {
            Log.w(TAG, "No module for " + message);
            return "";
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(JSBridgeMethod.class)
                    && method.getParameterTypes().length == args.length()) {
                try {
                    Object value = method.invoke(module, convert(method.getParameterTypes(), args));
                    Object json = value == null ? null : JSONObject.wrap(value);
                    return json == null ? "" : json instanceof String ? JSONObject.quote((String) json) : json.toString();
                } catch (IllegalAccessException | IllegalArgumentException | ClassCastException | JSONException e) {
                    Log.w(TAG, "Cannot call " + message, e);
                    return "";
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "Call failed: " + message, e.getCause());
                    return "";
                }
            }
        }
        Log.w(TAG, "No method for " + message);
        return "";
    }

    private Object[] convert(Class<?>[] types, JSONArray args) throws JSONException {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args.isNull(i) ? null : args.get(i);
            Class<?> type = types[i];
            if (type == JBCallback.class) {
                int id = ((JSONObject) arg).getInt("__callback");
                values[i] = (JBCallback) callbackArgs -> loadOnMain(webView, "javascript:" + protocol
                        + ".__callback(" + id + "," + toJsonArray(callbackArgs) + ")");
            } else if (type == int.class || type == Integer.class) {
                values[i] = args.getInt(i);
            } else if (type == long.class || type == Long.class) {
                values[i] = args.getLong(i);
            } else if (type == double.class || type == Double.class) {
                values[i] = args.getDouble(i);
            } else if (type == float.class || type == Float.class) {
                values[i] = (float) args.getDouble(i);
            } else if (type == boolean.class || type == Boolean.class) {
                values[i] = args.getBoolean(i);
            } else if (type == String.class) {
                values[i] = arg == null ? null : String.valueOf(arg);
            } else {
                values[i] = arg;
            }
        }
        return values;
    }

    /** Drops the web view and the modules' context. */
    public void release() {
        for (JsModule module : modules.values()) {
            module.setContext(null);
        }
        webView = null;
    }

    /** The values as a JSON array text. */
    public static String toJsonArray(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value == null ? JSONObject.NULL : JSONObject.wrap(value));
        }
        return array.toString();
    }

    /** Loads a URL in the web view on the main thread. */
    public static void loadOnMain(final IWebView webView, final String url) {
        if (webView == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(url);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(url));
        }
    }
}
