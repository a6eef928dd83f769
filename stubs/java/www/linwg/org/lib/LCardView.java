// Stand-in for LCardView (a card layout): a FrameLayout with a rounded card background (white unless
// set) and an elevation shadow; it reads no custom XML attributes.
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public LCardView(Context context) { this(context, null); }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            card.setColor(Color.WHITE);
            setBackground(card);
        }
    }

    public void setShadowSize(int size) { setElevation(size); }

    public void setCornerRadius(int radius) {
        card.setCornerRadius(radius);
        invalidate();
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
        setBackground(card);
    }
}
