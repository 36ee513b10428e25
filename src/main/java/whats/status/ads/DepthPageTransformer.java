package whats.status.ads;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades pages as they move off centre, clamped at 85% size and 50% opacity.
 */
public final class DepthPageTransformer implements ViewPager.PageTransformer {
    private static float MIN_SCALE = 0.85f;
    private static float MIN_ALPHA = 0.5f;
    @SuppressLint("NewApi")
	@Override
    public final void transformPage(View view, float position) 
    {
        // Reads view size here because margins scale with it.
        int pageWidth = view.getWidth(); int pageHeight = view.getHeight();

        if (position < -1) 
        {
        	view.setAlpha(0);
        }
        else if (position <= 1) 
        {
                // Modify the default slide transition to shrink the page as well;
        	float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        	// At position 0.5, scaleFactor is 0.85, so vertMargin is 7.5% of the height and
        	// horzMargin 7.5% of the width.
        	float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Shifts the scaled page back toward the centre, in the opposite direction on each
            // side.
            if (position < 0) 
            {
            	view.setTranslationX(horzMargin - vertMargin / 2);
            }
            else 
            {
            	view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1);
            view.setScaleX(scaleFactor);
            // Alpha maps scale 0.85 to 1 onto alpha 0.5 to 1; scale 0.85 gives 0.5.
            view.setScaleY(scaleFactor);
            // Fade the page relative to its size.

            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
        else 
        {
                // Fade the page out.
           view.setAlpha(0);
        }

    }
}
