/*
 * One layout-change listener whose behaviour is chosen by the type code given at construction;
 * target is cast to the class that code expects. Type 0 starts the first render of a
 * PDFDocumentView once it gains a size. Type 1 repositions a showing popup when the anchor is
 * resized. Type 2 decides whether a CarouselLayoutHelper must switch to compact mode. Any other
 * type posts an action for a CarouselLayoutManager when the bounds change. Work that alters layout
 * is posted to the view to run after this callback rather than inside it.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import action.ManagerAction;

import at.apa.pdfreader.adapter.item.PDFDocumentView;

import com.google.android.material.carousel.CarouselLayoutManager;

import controls.CarouselLayoutHelper;
import controls.LayoutAction;

import app.pdf.view.ViewLoadTask;

import u8.l_2;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    /**
     * type must match the runtime class of target, or the cast in onLayoutChange throws
     * ClassCastException on the first layout.
     */
    public LayoutChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                PDFDocumentView pDFDocumentView = (PDFDocumentView) obj;
                int state = PDFDocumentView.STATE_NONE;
                // Fires only on the step from no size to a size: old right and bottom both 0, new
                // both positive; later resizes do not trigger a render here.
                if (right > 0 && bottom > 0 && oldRight == 0 && oldBottom == 0) {
                    pDFDocumentView.launchRender("onLayoutChange/renderInitialBitmap", new ViewLoadTask(pDFDocumentView, null, 1));
                }
                break;
            case 1:
                l_2 playerControlView = (l_2) obj;
                int offset = playerControlView.E;
                PopupWindow popupWindow = playerControlView.D;
                // Width and height are derived from the edges, so a pure move changes nothing; a
                // closed popup is also left alone.
                if ((right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) || !popupWindow.isShowing()) {
                    return;
                }
                playerControlView.q();
                // The x offset places the popup's right edge offset pixels inside the control's
                // right edge; the y offset lifts it by its own height plus offset from the
                // anchor's bottom; -1 keeps the popup's current width and height.
                popupWindow.update(v, playerControlView.getWidth() - popupWindow.getWidth() - offset, -popupWindow.getHeight() - offset, -1, -1);
                break;
            case 2:
                CarouselLayoutHelper carouselLayoutHelper = (CarouselLayoutHelper) obj;
                int width = carouselLayoutHelper.rootView.getWidth();
                View view = carouselLayoutHelper.rootView;
                // Despite the names, paddingRight ends up as the root's width minus both side
                // paddings, and paddingTop below as its height minus top and bottom padding, i.e.
                // the space available.
                int paddingLeft = width - view.getPaddingLeft();
                int paddingRight = paddingLeft - view.getPaddingRight();
                int height = view.getHeight();
                int paddingBottom = view.getPaddingBottom();
                View view2 = carouselLayoutHelper.rootView;
                int paddingTop = (height - view2.getPaddingTop()) - paddingBottom;
                View centerView = carouselLayoutHelper.centerView;
                int centerWidth = CarouselLayoutHelper.getWidthWithMargins(centerView);
                int horizontalPadding = 0;
                if (centerView != null) {
                    horizontalPadding = centerView.getPaddingRight() + centerView.getPaddingLeft();
                }
                int contentWidth = centerWidth - horizontalPadding;
                View centerView2 = carouselLayoutHelper.centerView;
                int height2 = centerView2 == null ? 0 : centerView2.getHeight();
                ViewGroup.LayoutParams layoutParams = centerView2 == null ? null : centerView2.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    height2 += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                }
                int verticalPadding = 0;
                if (centerView2 != null) {
                    verticalPadding = centerView2.getPaddingBottom() + centerView2.getPaddingTop();
                }
                int contentHeight = height2 - verticalPadding;
                int startWidth = CarouselLayoutHelper.getWidthWithMargins(carouselLayoutHelper.startView);
                View endView = carouselLayoutHelper.endView;
                // Required width is the larger of the centre content and the start and end views
                // side by side, e.g. centre 300 against 120 + 150 = 270 gives 300.
                int requiredWidth = Math.max(contentWidth, startWidth + CarouselLayoutHelper.getWidthWithMargins(endView));
                View bottomView = carouselLayoutHelper.bottomView;
                int height3 = bottomView == null ? 0 : bottomView.getHeight();
                ViewGroup.LayoutParams layoutParams2 = bottomView != null ? bottomView.getLayoutParams() : null;
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                    height3 += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
                }
                // The bottom view's height with margins is counted twice on top of the centre
                // content, e.g. bottom 48 and centre 400 need 496.
                int requiredHeight = (height3 * 2) + contentHeight;
                // Switch to the compact layout when the full layout does not fit.
                boolean compact = (paddingRight > requiredWidth && paddingTop > requiredHeight) ? false : true;
                // Both available dimensions must strictly exceed the requirement to stay in full
                // mode, so an exact fit counts as compact; storing the mode first means repeated
                // layouts with the same outcome post nothing.
                if (carouselLayoutHelper.compactMode != compact) {
                    carouselLayoutHelper.compactMode = compact;
                    v.post(new LayoutAction(carouselLayoutHelper, 1));
                }
                // A width change in full mode posts a second action, queued after the mode-change
                // action when both are posted in the same pass.
                if ((right - left != oldRight - oldLeft ? 1 : 0) != 0 && !carouselLayoutHelper.compactMode) {
                    v.post(new LayoutAction(carouselLayoutHelper, 2));
                }
                break;
            default:
                CarouselLayoutManager manager = (CarouselLayoutManager) obj;
                // Any change of any edge, including a pure move with the same size, posts
                // ManagerAction code 14.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    v.post(new ManagerAction(14, manager));
                }
                break;
        }
    }
}
