/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * The name is prefixed with the app's package name.
         */
        public static final String C2D_MESSAGE="com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter.permission.C2D_MESSAGE";
    }
}
