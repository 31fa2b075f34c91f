// Stand-in for the B4A runtime: the absolute layout every activity and panel uses.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    private static float deviceScale = 1;

    public static void setDeviceScale(float scale) { deviceScale = scale; }
    public static float getDeviceScale() { return deviceScale; }

    public BALayout(Context context) { super(context); }
    public BALayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;
        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    private static int spec(int size, int avail, int parentMode) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (parentMode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        return MeasureSpec.makeMeasureSpec(Math.max(avail, 0), size == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec), right = 0, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams p = c.getLayoutParams();
            int l = 0, t = 0;
            if (p instanceof LayoutParams) { l = ((LayoutParams) p).left; t = ((LayoutParams) p).top; }
            c.measure(spec(p.width, w - l, MeasureSpec.getMode(widthSpec)), spec(p.height, h - t, MeasureSpec.getMode(heightSpec)));
            right = Math.max(right, l + c.getMeasuredWidth());
            bottom = Math.max(bottom, t + c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(right, widthSpec), resolveSize(bottom, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int left = 0, top = 0;
            if (c.getLayoutParams() instanceof LayoutParams) {
                left = ((LayoutParams) c.getLayoutParams()).left;
                top = ((LayoutParams) c.getLayoutParams()).top;
            }
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() { return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); }
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new LayoutParams(0, 0, p.width, p.height); }
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(getContext(), attrs);
        return new LayoutParams(0, 0, p.width, p.height);
    }
}
