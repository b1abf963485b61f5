/*
 * Static shared state: an int, a boolean marked as guarded by sLock, and an Object.
 */
package com.google.android.gms.common.internal;

import javax.annotation.concurrent.GuardedBy;

public final class MrrnPIQhPrJgfs3Bba {

    public static int B7OTo4S3u5W9fSpseYZ0Gek;
    @GuardedBy("sLock")
    public static boolean ZEuG2mb5Nsj1pUyFuF8Wn5;
    public static Object jAtptGc3KfYpxf3p = new Object();

}
