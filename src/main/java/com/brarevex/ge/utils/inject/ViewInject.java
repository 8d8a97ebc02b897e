package com.brarevex.ge.utils.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a view field to the view with this id; needClick makes the field's owner its click
 * listener. Read by ViewInjectUtil.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {

    int id();

    boolean needClick() default false;
}
