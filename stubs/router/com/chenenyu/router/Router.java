// Stand-in for the chenenyu Router library, written for this build.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Path based activity routing. {@link #initialize} loads each module's
 * {@code com.chenenyu.router.<Module>RouteTable}; {@link #build} starts a request that collects
 * extras, flags and a request code and opens the routed activity with {@code go(...)}.
 * An unknown path is logged and nothing is opened.
 */
public final class Router {
    private static final String TAG = "Router";
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    private static boolean debuggable;

    private Router() {
    }

    public static synchronized void initialize(Configuration configuration) {
        debuggable = configuration.isDebuggable();
        for (String module : configuration.getModules()) {
            String name = "com.chenenyu.router." + Character.toUpperCase(module.charAt(0))
                    + module.substring(1) + "RouteTable";
            try {
                RouteTable table = (RouteTable) Class.forName(name).newInstance();
                table.handle(ROUTES);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "No route table for module " + module, e);
            }
        }
        if (debuggable) {
            Log.d(TAG, ROUTES.size() + " routes loaded");
        }
    }

    public static Request build(String path) {
        return new Request(path);
    }

    /**
     * Runs {@code <TargetClass>$$Router$$ParamInjector} on the target; for a target without one, does what
     * that generated class would do: copies each {@code @InjectParam} field's extra from the intent.
     */
    public static void injectParams(Object target) {
        Class<?> targetClass = target.getClass();
        Class<?> injectorClass;
        try {
            injectorClass = Class.forName(targetClass.getName() + "$$Router$$ParamInjector", true,
                    targetClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            injectFields(target);
            return;
        }
        try {
            ((ParamInjector) injectorClass.newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Cannot create " + injectorClass.getName(), e);
        }
    }

    private static void injectFields(Object target) {
        Bundle extras = target instanceof Activity ? ((Activity) target).getIntent().getExtras()
                : target instanceof android.support.v4.app.Fragment
                ? ((android.support.v4.app.Fragment) target).getArguments() : null;
        if (extras == null) {
            return;
        }
        for (java.lang.reflect.Field field : target.getClass().getDeclaredFields()) {
            com.chenenyu.router.annotation.InjectParam param =
                    field.getAnnotation(com.chenenyu.router.annotation.InjectParam.class);
            if (param == null) {
                continue;
            }
            String key = param.key().isEmpty() ? field.getName() : param.key();
            if (!extras.containsKey(key)) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(target, extras.get(key));
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                Log.e(TAG, "Cannot inject " + key + " into " + target.getClass().getName(), e);
            }
        }
    }

    /** One navigation: target path, extras, flags and an optional request code. */
    public static final class Request {
        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;
        private int requestCode = -1;

        Request(String path) {
            this.path = path;
        }

        /** Stores the value by its runtime type; a null value is left out. */
        @SuppressWarnings("unchecked")
        public Request with(String key, Object value) {
            if (value == null) {
                return this;
            }
            if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                extras.putDouble(key, (Double) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                extras.putFloat(key, (Float) value);
            } else if (value instanceof Short) {
                extras.putShort(key, (Short) value);
            } else if (value instanceof Byte) {
                extras.putByte(key, (Byte) value);
            } else if (value instanceof Character) {
                extras.putChar(key, (Character) value);
            } else if (value instanceof CharSequence) {
                extras.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Bundle) {
                extras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof List && putList(key, (List<Object>) value)) {
                return this;
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else {
                Log.w(TAG, "Extra " + key + " of type " + value.getClass().getName() + " cannot be carried");
            }
            return this;
        }

        /** Lists of one element type go in as typed array lists; other lists fall through to Serializable. */
        @SuppressWarnings("unchecked")
        private boolean putList(String key, List<Object> list) {
            Class<?> common = null;
            for (Object item : list) {
                Class<?> kind = item instanceof String ? String.class
                        : item instanceof Integer ? Integer.class
                        : item instanceof Parcelable ? Parcelable.class : Object.class;
                if (common != null && common != kind) {
                    return false;
                }
                common = kind;
            }
            if (common == String.class) {
                extras.putStringArrayList(key, new ArrayList<>((List<String>) (List<?>) list));
            } else if (common == Integer.class) {
                extras.putIntegerArrayList(key, new ArrayList<>((List<Integer>) (List<?>) list));
            } else if (common == Parcelable.class) {
                extras.putParcelableArrayList(key, new ArrayList<>((List<Parcelable>) (List<?>) list));
            } else {
                return false;
            }
            return true;
        }

        public Request addFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        private Intent intent(Context context) {
            Class<?> target = ROUTES.get(path);
            if (target == null) {
                Log.w(TAG, "No route for \"" + path + "\"");
                return null;
            }
            Intent intent = new Intent(context, target);
            intent.putExtras(extras);
            intent.addFlags(flags);
            if (debuggable) {
                Log.d(TAG, "Route " + path + " -> " + target.getName());
            }
            return intent;
        }

        public void go(Context context) {
            if (context == null) {
                Log.w(TAG, "No context for route \"" + path + "\"");
                return;
            }
            Intent intent = intent(context);
            if (intent == null) {
                return;
            }
            if (context instanceof Activity) {
                if (requestCode >= 0) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public void go(android.support.v4.app.Fragment fragment) {
            Context context = fragment.getContext();
            if (context == null) {
                Log.w(TAG, "Fragment not attached for route \"" + path + "\"");
                return;
            }
            Intent intent = intent(context);
            if (intent == null) {
                return;
            }
            if (requestCode >= 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        }
    }
}
