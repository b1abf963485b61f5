/*
 * Relays each logging call to every Tree in Logger.trees, in list order, so one call reaches all
 * installed loggers; this tree holds no output of its own.
 */
package app.core;

import java.util.Arrays;

public final class BroadcastTree extends Tree {
	public BroadcastTree() {}
	/**
	 * The marker argument is ignored, so this builds the same object as the no-argument
	 * constructor.
	 */
	public BroadcastTree(kotlin.jvm.internal.DefaultConstructorMarker config) {}

	/**
	 * Throws AssertionError, because this tree only relays the higher-level calls below and never
	 * formats or writes a line itself.
	 */
	@Override public void log(int priority, String tag, String message, Throwable t) {
		throw new AssertionError();
	}

	@Override public void error(Throwable t) {
		for (final Tree tree : Logger.trees) tree.error(t);
	}
	@Override public void warn(Throwable t) {
		for (final Tree tree : Logger.trees) tree.warn(t);
	}
	@Override public void verbose(String message, Object... args) {
		// Each tree gets its own copy of args, so a tree that alters the array cannot change what
		// later trees receive.
		for (final Tree tree : Logger.trees) tree.verbose(message, Arrays.copyOf(args, args.length));
	}
	@Override public void debug(String message, Object... args) {
		for (final Tree tree : Logger.trees) tree.debug(message, Arrays.copyOf(args, args.length));
	}
	@Override public void info(String message, Object... args) {
		for (final Tree tree : Logger.trees) tree.info(message, Arrays.copyOf(args, args.length));
	}
	@Override public void error(String message, Object... args) {
		for (final Tree tree : Logger.trees) tree.error(message, Arrays.copyOf(args, args.length));
	}
}
