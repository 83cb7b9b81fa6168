/* Stand-in for MVPArms' Preconditions. */
package com.jess.arms.utils;

public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
