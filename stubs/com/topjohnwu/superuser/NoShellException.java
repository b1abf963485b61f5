package com.topjohnwu.superuser;

/**
 * Stand-in for the root shell library's (libsu, not served) failure to start a shell. The stand-in's
 * user shell always starts, so nothing throws it here.
 */
public class NoShellException extends RuntimeException {
}
