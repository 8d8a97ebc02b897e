package com.brarevex.ge.utils.inject;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 注解框架: sets every @ViewInject field of the holder's class and its superclasses to the view
 * found under the given root.
 */
public class ViewInjectUtil {

    public static void initInActivity(Activity activity) {
        initNotInActivity(activity, activity.getWindow().getDecorView());
    }

    /**
     * holder must implement View.OnClickListener when any of its fields has needClick = true.
     */
    public static void initNotInActivity(Object holder, View root) {
        Class<?> clazz = holder.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = root.findViewById(viewInject.id());
                try {
                    field.setAccessible(true);
                    field.set(holder, view);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (viewInject.needClick() && view != null) {
                    view.setOnClickListener((View.OnClickListener) holder);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
