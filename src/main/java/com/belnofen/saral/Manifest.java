/*
 * Declares the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.belnofen.saral;

public final class Manifest {
    public static final class permission{
        public static final String C2D_MESSAGE="com.belnofen.saral.permission.C2D_MESSAGE";
    }
}
