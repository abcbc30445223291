// Small working replacement of the q.rorbin.badgeview library, written from the app's callers.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a badge (a filled circle or pill holding the number) over a corner of the bound target
 * view, through the target's overlay, so the view tree is left as it is.
 */
public class QBadgeView implements Badge {
    private final Context mContext;
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private View mTarget;
    private int mNumber;
    private int mBackgroundColor = 0xffe84e40;
    private int mTextColor = Color.WHITE;
    private int mGravity = Gravity.END | Gravity.TOP;

    /**
     * Unlike the library's QBadgeView, which is itself a View, this one is a plain object and
     * shows nothing until bindTarget is called.
     */
    public QBadgeView(Context context) {
        mContext = context;
    }

    public Badge bindTarget(final View target) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mDrawable);
        }
        mTarget = target;
        mDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(mDrawable);
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v == mTarget) {
                    mDrawable.setBounds(0, 0, right - left, bottom - top);
                }
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextColor = color;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        refresh();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    /**
     * The animate flag is ignored and the badge disappears at once, whereas the library plays a
     * disappearing animation when animate is true.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    private void refresh() {
        mDrawable.invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private class BadgeDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mBadgeRect = new Rect();
        private final RectF mOval = new RectF();

        @Override
        public void draw(Canvas canvas) {
            if (mNumber == 0) {
                return;
            }
            String text = mNumber < 0 ? "" : mNumber > 99 ? "99+" : String.valueOf(mNumber);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                    mContext.getResources().getDisplayMetrics()));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            int height = text.isEmpty() ? (int) dp(8) : (int) (fm.descent - fm.ascent + dp(4));
            int width = Math.max(height, (int) (mPaint.measureText(text) + dp(8)));
            int inset = (int) dp(1);
            Rect container = new Rect(getBounds());
            container.inset(inset, inset);
            int layoutDirection = mTarget != null ? mTarget.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR;
            Gravity.apply(mGravity, width, height, container, mBadgeRect, layoutDirection);

            mPaint.setColor(mBackgroundColor);
            mOval.set(mBadgeRect);
            canvas.drawRoundRect(mOval, height / 2f, height / 2f, mPaint);
            if (!text.isEmpty()) {
                mPaint.setColor(mTextColor);
                mPaint.setTextAlign(Paint.Align.CENTER);
                float baseline = mOval.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(text, mOval.centerX(), baseline, mPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
