/*
 * A LongTask whose computed value runs the stored TaskAction and then always returns -1.
 */
package app.core;

public final class NegativeResultTask extends LongTask {
	@Override
	public long computeValue() {
		owner.invoke();
		return -1L;
	}
	public NegativeResultTask(TaskAction action, String str, boolean z, String str2, boolean z2) {
		super(str2, z2);
		this.owner = action;
	}
	public final TaskAction owner;
}
