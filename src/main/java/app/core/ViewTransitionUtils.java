/*
 * Implements the view helper operations by calling the matching View methods directly: matrix
 * conversion between global and local coordinates, transition alpha and visibility, and setting
 * all four bounds at once.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

public class ViewTransitionUtils extends ViewUtilsBase
{
	@Override
	public void transformToLocalMatrix(View view, Matrix m)
	{
		// Changes m in place from global to this view's local coordinates.
		view.transformMatrixToLocal(m);
	}

	@Override
	public void setTransitionAlpha(View view, float alpha)
	{
		view.setTransitionAlpha(alpha);
	}

	@Override
	public void setTransitionVisibility(View view, int visibility)
	{
		view.setTransitionVisibility(visibility);
	}

	@Override
	public void transformToGlobalMatrix(View view, Matrix m)
	{
		view.transformMatrixToGlobal(m);
	}

	@Override
	public float getTransitionAlpha(View view)
	{
		return view.getTransitionAlpha();
	}

	@Override
	public void setBounds(View view, int left, int top, int right, int bottom)
	{
		view.setLeftTopRightBottom(left, top, right, bottom);
	}
}
