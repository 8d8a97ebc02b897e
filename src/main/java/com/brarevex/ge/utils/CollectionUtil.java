/*
 * True only for a non-null collection holding at least one element.
 */
package com.brarevex.ge.utils;

import java.util.Collection;

public class CollectionUtil {

    public static boolean notEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
