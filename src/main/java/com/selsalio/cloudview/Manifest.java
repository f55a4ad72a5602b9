/*
 * Holds string constants that name custom permissions, in a nested class called permission, so
 * code reads them as Manifest.permission.NAME.
 */
package com.selsalio.cloudview;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MESSAGE = "com.selsalio.cloudview.push.permission.MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "com.selsalio.cloudview.permission.MIPUSH_RECEIVE";
        /**
         * This value does not start with the app package name as the others do; the package name
         * sits at its end instead.
         */
        public static final java.lang.String cloudview = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.selsalio.cloudview";
        public static final java.lang.String C2D_MESSAGE = "com.selsalio.cloudview.permission.C2D_MESSAGE";
        public static final java.lang.String PROCESS_PUSH_MSG = "com.selsalio.cloudview.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER = "com.selsalio.cloudview.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.selsalio.cloudview.permission.PUSH_WRITE_PROVIDER";
        public static final java.lang.String JPUSH_MESSAGE = "com.selsalio.cloudview.permission.JPUSH_MESSAGE";
    }
}
