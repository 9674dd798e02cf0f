// Stand-in for xUtils3's view injector (x.view()), written for this project.
package org.xutils.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public final class ViewInjector {

    /** Sets the @ContentView layout (if any), then binds fields and click events to its views. */
    public void inject(Activity activity) {
        ContentView content = findContentView(activity.getClass());
        if (content != null) {
            activity.setContentView(content.value());
        }
        bind(activity, activity.getWindow().getDecorView());
    }

    /** Inflates the fragment's @ContentView layout unattached, binds it and returns it. */
    public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        ContentView content = findContentView(fragment.getClass());
        if (content == null) {
            return null;
        }
        View view = inflater.inflate(content.value(), container, false);
        bind(fragment, view);
        return view;
    }

    private static ContentView findContentView(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            ContentView content = c.getAnnotation(ContentView.class);
            if (content != null) {
                return content;
            }
        }
        return null;
    }

    /** Ids with no view in root are skipped. */
    private static void bind(final Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                View view = inject == null ? null : root.findViewById(inject.value());
                if (view != null) {
                    field.setAccessible(true);
                    try {
                        field.set(target, view);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                Event event = method.getAnnotation(Event.class);
                if (event == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : event.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        // Only click listeners are set, unlike xUtils3's @Event, which also takes
                        // a listener type such as long-click.
                        view.setOnClickListener(clicked -> call(method, target, clicked));
                    }
                }
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    private static void call(Method method, Object target, View clicked) {
        try {
            method.invoke(target, clicked);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
