/*
 * Keeps one shared registry from each subscriber object to its annotated handler methods, which
 * register fills and unRegister clears. send and dispatch look up the handlers whose code matches
 * and whose parameter fits the call, then run them one by one. The registry is read and changed
 * only under the instance lock. Matches are copied out under that lock, and the handlers run
 * outside it, so a handler may register, unregister or send again while a dispatch is running.
 */
package com.ixrolix.beehive.util.rxBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus keyed by int codes. register() collects the object's @Subscribe methods (private ones
 * and those of superclasses included); send() calls them synchronously on the caller's thread.
 * A handler takes no argument, or one argument that the payload must be an instance of.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * Keys are compared by identity, so two subscribers that are equal by equals() are still kept
     * and removed separately.
     */
    private final Map<Object, List<Method>> mSubscribers = new IdentityHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        // Registering the same object again is ignored, so each handler runs once per matching
        // send.
        if (subscriber == null || mSubscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        // Walks from the concrete class upwards, so subclass methods are collected before the
        // superclass methods that isOverridden checks against.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Annotated methods with two or more parameters are skipped without any error.
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length <= 1
                        && !isOverridden(m, methods)) {
                    // Needed to invoke private handlers, and handlers declared in classes that are
                    // not public.
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        // An object with no handlers is still stored with an empty list, so a later register call
        // for it is also ignored.
        mSubscribers.put(subscriber, methods);
    }

    public synchronized void unRegister(Object subscriber) {
        if (subscriber != null) {
            mSubscribers.remove(subscriber);
        }
    }

    public void send(int code) {
        dispatch(code, null, false);
    }

    public void send(int code, Object payload) {
        dispatch(code, payload, true);
    }

    /**
     * withPayload separates send(code) from send(code, null). The first reaches only handlers with
     * no parameter; the second reaches only handlers with one parameter.
     */
    private void dispatch(int code, Object payload, boolean withPayload) {
        List<Object> targets = new ArrayList<>();
        List<Method> handlers = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> e : mSubscribers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getAnnotation(Subscribe.class).code() != code) {
                        continue;
                    }
                    Class<?>[] params = m.getParameterTypes();
                    // A null payload matches every one-parameter handler for the code. Example:
                    // send(5, 3) boxes 3 to an Integer, box(int.class) is Integer.class, so a
                    // handler taking int accepts it and one taking String does not.
                    boolean accepts = withPayload
                            ? params.length == 1 && (payload == null || box(params[0]).isInstance(payload))
                            : params.length == 0;
                    if (accepts) {
                        targets.add(e.getKey());
                        handlers.add(m);
                    }
                }
            }
        }
        // targets and handlers are parallel lists: the i-th handler is invoked on the i-th target.
        for (int i = 0; i < handlers.size(); i++) {
            Object target = targets.get(i);
            synchronized (this) {
                // A handler run earlier in this dispatch may have unregistered this target.
                if (!mSubscribers.containsKey(target)) {
                    continue;
                }
            }
            try {
                if (withPayload) {
                    handlers.get(i).invoke(target, payload);
                } else {
                    handlers.get(i).invoke(target);
                }
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the caller sees the handler's own exception;
                // checked ones are wrapped. Either way, the handlers after it in this dispatch do
                // not run.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Private and static methods never override, so they are always kept. Only annotated methods
     * are in collected, so a superclass handler that a subclass overrides without the annotation
     * is still registered, and invoke then runs the subclass body.
     */
    private static boolean isOverridden(Method m, List<Method> collected) {
        if (Modifier.isPrivate(m.getModifiers()) || Modifier.isStatic(m.getModifiers())) return false;
        for (Method o : collected) {
            if (o.getName().equals(m.getName())
                    && Arrays.equals(o.getParameterTypes(), m.getParameterTypes())) return true;
        }
        return false;
    }

    /**
     * The payload always arrives boxed, and isInstance on a primitive class is always false, so
     * primitive parameter types are mapped to their wrappers; char is the only primitive left for
     * the last line.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
