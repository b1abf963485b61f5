/*
 * Wraps another provider, forwarding isSpecialized unchanged and passing moveTo to it with y
 * reduced by yOffset.
 */
package app.core;

public final class VerticallyOffsetPath extends BaseProvider
{
	public final BaseProvider delegate;
	public final float yOffset;

	public VerticallyOffsetPath(BaseProvider delegate, float yOffset)
	{
		super(0);
		this.delegate = delegate;
		this.yOffset = yOffset;
	}

	@Override
	public boolean isSpecialized()
	{
		return delegate.isSpecialized();
	}

	@Override
	public void moveTo(float x, float y, float width, OffsetReceiver offsetReceiver)
	{
		// Example: with yOffset 10, a call with y 50 reaches the delegate as 40.
		delegate.moveTo(x, y - this.yOffset, width, offsetReceiver);
	}
}
