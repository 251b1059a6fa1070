/*
 * Wraps View, Transition and Activity calls that need a newer SDK in static methods, so a caller's
 * version check guards one plain static call. The FloatingActionButton, ShapeableImageView and
 * AppBarLayout methods cover elevation, state list animators and outlines. TextInputLayout gets
 * its autofill hooks, MaterialToolbar and NavigationBarItemView get focus flags, and
 * NameFortuneActivity sends its permission request through here. No method keeps state, and a null
 * target throws NullPointerException just as the direct call would.
 */
package jalreria.fal.abjad;

import android.animation.StateListAnimator;
import android.transition.PathMotion;
import android.view.ViewOutlineProvider;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.transition.platform.MaterialContainerTransform;

/**
 * Static forwarders, each taking the target object as its first argument and passing the call and
 * any result through unchanged. Most reach methods that exist only on newer API levels, so callers
 * must check the SDK level first.
 */
public final class ApiForwarders {
    /**
     * Transition.getPathMotion exists from API 21; the transform's own motion comes back as is.
     */
    public static PathMotion getPathMotion(MaterialContainerTransform materialContainerTransform) {
        return materialContainerTransform.getPathMotion();
    }

    /**
     * StateListAnimator and the View methods that get and set it come with API 21, so this method
     * and setStateListAnimator need that level.
     */
    public static StateListAnimator getStateListAnimator(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getStateListAnimator();
    }

    /**
     * Translation Z and elevation (getElevation below) are API 21 View properties, and the view's
     * z is their sum.
     */
    public static float getTranslationZ(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getTranslationZ();
    }

    /**
     * Makes the view ask its outline provider again, so shadow and clipping follow a changed
     * shape; API 21.
     */
    public static void invalidateOutline(ShapeableImageView shapeableImageView) {
        shapeableImageView.invalidateOutline();
    }

    /**
     * The autofill structure methods and getAutofillId exist from API 26.
     */
    public static void onProvideAutofillVirtualStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int flags) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags);
    }

    /**
     * The AppBarLayout and ShapeableImageView overloads of setOutlineProvider are picked by the
     * static type of the first argument; both need API 21.
     */
    public static void setOutlineProvider(AppBarLayout appBarLayout, ViewOutlineProvider viewOutlineProvider) {
        appBarLayout.setOutlineProvider(viewOutlineProvider);
    }

    /**
     * A ViewGroup method from API 21.
     */
    public static void setTouchscreenBlocksFocus(MaterialToolbar materialToolbar, boolean touchscreenBlocksFocus) {
        materialToolbar.setTouchscreenBlocksFocus(touchscreenBlocksFocus);
    }

    /**
     * Takes the same ViewStructure and flags the framework passes, like
     * onProvideAutofillVirtualStructure above.
     */
    public static void onProvideAutofillStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int flags) {
        textInputLayout.onProvideAutofillStructure(viewStructure, flags);
    }

    public static void setOutlineProvider(ShapeableImageView shapeableImageView, ViewOutlineProvider viewOutlineProvider) {
        shapeableImageView.setOutlineProvider(viewOutlineProvider);
    }

    public static void setStateListAnimator(FloatingActionButton floatingActionButton, StateListAnimator stateListAnimator) {
        floatingActionButton.setStateListAnimator(stateListAnimator);
    }

    public static float getElevation(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getElevation();
    }

    /**
     * Activity.requestPermissions exists from API 23. onCreate reaches it only on API 26 and up.
     */
    public static void requestPermissions(NameFortuneActivity nameFortuneActivity, String[] permissions, int requestCode) {
        nameFortuneActivity.requestPermissions(permissions, requestCode);
    }

    /**
     * Identifies the layout to the autofill framework; API 26, like the other autofill calls.
     */
    public static AutofillId getAutofillId(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * setDefaultFocusHighlightEnabled exists from API 26.
     */
    public static void setDefaultFocusHighlightEnabled(NavigationBarItemView navigationBarItemView, boolean enabled) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(enabled);
    }
}
