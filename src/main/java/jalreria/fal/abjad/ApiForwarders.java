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
public final /* synthetic */ class ApiForwarders {
    public static /* bridge */ /* synthetic */ PathMotion getPathMotion(MaterialContainerTransform materialContainerTransform) {
        return materialContainerTransform.getPathMotion();
    }

    public static /* bridge */ /* synthetic */ StateListAnimator getStateListAnimator(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getStateListAnimator();
    }

    public static /* bridge */ /* synthetic */ float getTranslationZ(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getTranslationZ();
    }

    public static /* bridge */ /* synthetic */ void invalidateOutline(ShapeableImageView shapeableImageView) {
        shapeableImageView.invalidateOutline();
    }

    /**
     * The autofill structure methods and getAutofillId exist from API 26.
     */
    public static /* bridge */ /* synthetic */ void onProvideAutofillVirtualStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }

    public static /* bridge */ /* synthetic */ void setOutlineProvider(AppBarLayout appBarLayout, ViewOutlineProvider viewOutlineProvider) {
        appBarLayout.setOutlineProvider(viewOutlineProvider);
    }

    public static /* bridge */ /* synthetic */ void setTouchscreenBlocksFocus(MaterialToolbar materialToolbar, boolean z) {
        materialToolbar.setTouchscreenBlocksFocus(z);
    }

    public static /* bridge */ /* synthetic */ void onProvideAutofillStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    public static /* bridge */ /* synthetic */ void setOutlineProvider(ShapeableImageView shapeableImageView, ViewOutlineProvider viewOutlineProvider) {
        shapeableImageView.setOutlineProvider(viewOutlineProvider);
    }

    public static /* bridge */ /* synthetic */ void setStateListAnimator(FloatingActionButton floatingActionButton, StateListAnimator stateListAnimator) {
        floatingActionButton.setStateListAnimator(stateListAnimator);
    }

    public static /* bridge */ /* synthetic */ float getElevation(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getElevation();
    }

    /**
     * Activity.requestPermissions exists from API 23. onCreate reaches it only on API 26 and up.
     */
    public static /* bridge */ /* synthetic */ void requestPermissions(NameFortuneActivity nameFortuneActivity, String[] strArr, int i) {
        nameFortuneActivity.requestPermissions(strArr, i);
    }

    public static /* bridge */ /* synthetic */ AutofillId getAutofillId(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * setDefaultFocusHighlightEnabled exists from API 26.
     */
    public static /* bridge */ /* synthetic */ void setDefaultFocusHighlightEnabled(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }
}
