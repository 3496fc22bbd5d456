/*
 * Gathers UI helpers: the static ones work on the views, menus, drawables or activities passed in,
 * while the instance ones read resources, theme and system services from the Application given to
 * the constructor. Night mode is expressed by ThemeMode ordinals (0 off, 1 on, 2 following the
 * system), and isNightModeActive reads a mode with the same mapping that setNightMode applies. The
 * layout helpers build on each other: getTopInset adds the status bar to getActionBarHeight, and
 * calculateContentPadding uses getDisplaySize.
 */
package app.util3;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.issues2.ThemeMode;

import app.navigation.FocusRunnable;

import k4.DatabaseConfig;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import platform.UiModeHelper;

import logging.AppLog;

import kotlin.math.MathKt;

import v8.Assertions;

public final class AppUiHelper {
 
    
    public AppUiHelper(Application application) {
     
        this.application = application;
    }
    
    
    /**
     * Uses the system display metrics, not a context's, and rounds to the nearest pixel; at
     * density 2.625, 10 dp gives 26.25 and so 26 px.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = MathKt.roundToInt(dp * displayMetrics.density);
        return px;
    }
    
    
    
    public static void hideKeyboard(Activity activity){

        // The string is the input method service name, and the decor view's window token lets the
        // keyboard be hidden whatever view in the window has focus.
        Object service = activity.getSystemService("input_method");

        InputMethodManager imm = (InputMethodManager) service;
        View view = activity.getWindow().getDecorView();
        
        IBinder windowToken = view.getWindowToken();
        
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
    
    
    public static void setMenuItemVisible( MenuItem menuItem,  boolean isVisible) {
        
        // A null item is ignored, so callers may pass the result of a menu lookup that found
        // nothing.
        if (menuItem != null) {
            if(isVisible) {
                menuItem.setVisible(true);
            } else {
                menuItem.setVisible(false);
            }
        }
    }
    
    
    public static void tintDrawable( Drawable drawable, @ColorInt int color) {
        // A null drawable is skipped, which lets tintToolbarIcons pass menu items that have no
        // icon.
        if (drawable != null) {
            drawable.setTint(color);
        }
    }
    
    
    
    public static void showNoConnectionState( DatabaseConfig config,
                                       View view) {

        // All three views must exist in the given view, since findViewById returns null for a
        // missing one and the calls below would then throw.
        TextView noConnectionHeader = view.findViewById(R.id.tv_noconnection_header);
        TextView noConnectionText = view.findViewById(R.id.tv_noconnection_text);
        ImageView ivNoConnectionIcon = view.findViewById(R.id.iv_noconnection_icon);
        
        ivNoConnectionIcon.setImageResource(R.drawable.ic_cloud_off_white_48px);
        noConnectionHeader.setText(R.string.noconnection_offline_title);
        // The header is fixed; only the body text comes from the config's message.
        noConnectionText.setText(config.message);
        int colorRes = R.color.no_connection_icon_tint;
        ivNoConnectionIcon.setColorFilter(ivNoConnectionIcon.getContext().getColor(colorRes), PorterDuff.Mode.SRC_IN);
        colorRes = R.color.no_connection_header_tint;
        noConnectionHeader.setTextColor(noConnectionHeader.getContext().getColor(colorRes));
        colorRes = R.color.no_connection_text_tint;
        noConnectionText.setTextColor(noConnectionText.getContext().getColor(colorRes));
    }
    
    
    
    /**
     * {@link #showNoConnectionState(DatabaseConfig, View)} for the callers that hold this helper.
     */
    public final void showNoConnectionState(OfflineMessageType type, View view) {
        // The object must be a DatabaseConfig at run time, or the cast throws a
        // ClassCastException.
        showNoConnectionState((DatabaseConfig) type, view);
    }



    public static void showNoContentState( ConstraintLayout constraintLayout,
                                           String type) {
        
        TextView noContentHeader = (TextView) constraintLayout.findViewById(R.id.tv_nocontent_header);
        TextView noContentSubheader = (TextView) constraintLayout.findViewById(R.id.tv_nocontent_subheader);
        TextView noContenttext = (TextView) constraintLayout.findViewById(R.id.tv_nocontent_text);
        ImageView noContentIcon =  (ImageView) constraintLayout.findViewById(R.id.iv_nocontent_icon);
        
        // The icon is shown before the switch, so an unknown type still shows it, with whatever
        // image and texts the views already held.
        noContentIcon.setVisibility(View.VISIBLE);

        // Matching uses String.equals, and a null type makes the switch throw a
        // NullPointerException.
        switch (type) {

            case "NOCONTENT_TYPE_BOOKMARK":
                noContentIcon.setImageResource(R.drawable.ic_no_content_bookmark);
                noContentHeader.setText(R.string.nocontent_bookmark_header);
                noContentSubheader.setText(R.string.nocontent_bookmark_subheader);
                noContenttext.setText(R.string.nocontent_bookmark_text);
                break;
            case "NOCONTENT_TYPE_FENLATRO":
                noContentIcon.setImageResource(R.drawable.ic_no_content_issue);
                noContentHeader.setText(R.string.nocontent_fenlatro_header);
                noContentSubheader.setText(R.string.nocontent_fenlatro_subheader);
                noContenttext.setText(R.string.nocontent_fenlatro_text);
                break;
            // Uses the same icon as the fenlatro case; only the texts differ.
            case "NOCONTENT_TYPE_ZALNOLOR":
                noContentIcon.setImageResource(R.drawable.ic_no_content_issue);
                noContentHeader.setText(R.string.nocontent_zalnolor_header);
                noContentSubheader.setText(R.string.nocontent_zalnolor_subheader);
                noContenttext.setText(R.string.nocontent_zalnolor_text);
                break;
            default:
                break;
        }


    }
    
    
    
    public static void focusAfterDelay(View view) {
        Looper mainLooper = Looper.getMainLooper();
        
        Handler handler = new Handler(mainLooper);
        FocusRunnable focusRunnable = new FocusRunnable(view, 7);
        // The runnable runs on the main thread one second after posting, even if this method is
        // called from another thread.
        handler.postDelayed(focusRunnable, 1000);
    }

    public final boolean isNightModeActive(ThemeMode theme) {
        int nightModeFlags;
        // Ordinal 0 is never night, 1 is always night, and 2 defers to the current configuration.
        switch (theme.ordinal()) {
            case 0:
                return false;
            case 1:
                break;
            case 2:
                Resources resources = application.getResources();
                Configuration configuration = resources.getConfiguration();
                // Only the night bits are compared.
                nightModeFlags = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // For example, uiMode 0x21 (normal type with night set) masks to 0x20, which is
                // UI_MODE_NIGHT_YES, so the result is true.
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                    break;
                return false;
            default:

                Assertions.fail();
                return false;
        }

        // Reached by ordinal 1, and by ordinal 2 when the configuration is in night mode.
        return true;
    }
    
    
    
    public final void setNightMode(ThemeMode theme) {
        int sdkInt = Build.VERSION.SDK_INT;
        int ordinal;

        // Uses the same ordinal mapping as isNightModeActive.
        if (sdkInt >= Build.VERSION_CODES.S) {
            // Android 12 (API 31) and above set the mode through UiModeManager; when the service
            // lookup returns null, the mode is left as it is.
            AppLog.logger.log("setApplicationNightMode -> " + theme + " with UiModeManager for Android 12 and above");
            
            Application application = this.application;
            UiModeManager uiModeManager = (UiModeManager) application.getSystemService("uimode");
            
            ordinal = theme.ordinal();
            switch (ordinal) {
                case 0:
                    if (uiModeManager != null) {
                        UiModeHelper.setNightModeOff(uiModeManager);
                    }
                    break;
                case 1:
                    if (uiModeManager != null) {
                        UiModeHelper.setNightModeOn(uiModeManager);
                    }
                    break;
                case 2:
                    if (uiModeManager != null) {
                        UiModeHelper.setNightModeFollowSystem(uiModeManager);
                    }
                    break;
                default:

                    Assertions.fail();
                    break;
            }
        } else {
            // Below Android 12, the mode is set as AppCompat's process-wide default instead.
            AppLog.logger.log("setApplicationNightMode -> " + theme + " with AppCompat for Android 11");
            
            ordinal = theme.ordinal();
            switch (ordinal) {
                case 0:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case 1:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case 2:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                default:

                    Assertions.fail();
                    break;
            }
            
        }
    }

    public final Application application;

    /**
     * On tablets, equal left and right paddings centre a column of the tablet content width; on
     * phones both are 0. For a 1601 px screen and a 1000 px column, (1601 - 1000) / 2 gives 300
     * per side, with the odd pixel dropped.
     */
    public final int[] calculateContentPadding() {
        Context con = application;

        int screenWidth = getDisplaySize(con)[0];
        // getDimension returns pixels as a float, and the cast truncates toward zero.
        int tabletWidth = (int) con.getResources().getDimension(R.dimen.audioplayer_tablet_content_width);
        int leftPadding;
        if (con.getResources().getBoolean(R.bool.isTablet)) 
        {
            leftPadding = (screenWidth - tabletWidth) / 2;
        } else 
        {
            leftPadding = 0;
        }
        AppLog.logger.log("Audio -> calculateContentPadding: mScreenWidth=" + screenWidth + ", tabletWidth=" + tabletWidth + ", leftPadding=" + leftPadding + ", rightPadding=" + leftPadding);
        return new int[]{leftPadding, leftPadding};
    }


    public static final int[] getDisplaySize(Context context) {
        int[] dimensions = new int[2];
        // The metrics come from a context bound to the default display, so they give that
        // display's size rather than a window's.
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        // Returns the width, then the height, in pixels.
        DisplayMetrics displayMetrics = context.createDisplayContext(displayManager.getDisplay(Display.DEFAULT_DISPLAY))
                .getResources().getDisplayMetrics();

        dimensions[0] = displayMetrics.widthPixels;
        dimensions[1] = displayMetrics.heightPixels;
        return dimensions;
    }


    public final int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        Application context = application;
        int actionBarHeight = 0;
        Resources.Theme theme = context.getTheme();
        // If the theme does not define actionBarSize, the height stays 0.
        if(theme.resolveAttribute(  android.R.attr.actionBarSize, tv, true) ) {
            // Converts the attribute's dimension value, such as a dp size, into whole pixels using
            // the app's metrics.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }


    /**
     * Height from the top of the screen to the bottom of the action bar: the status bar plus the
     * action bar. Content that scrolls under both is offset by this.
     */
    public final int getTopInset() {
        Resources resources = application.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing platform dimen yields id 0 and a status bar height of 0; with a 63 px status
        // bar and a 147 px action bar, the inset is 210.
        int statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        return statusBarHeight + getActionBarHeight();
    }


    public static final void tintToolbarIcons(Activity activity, Menu menu) {

            // The color is resolved once and applied to every item's icon, in menu order.
            int toolbarIconTint = activity.getColor(R.color.toolbar_icon_tint);
            int index = 0;

            for (int size = menu.size(); index < size; ++index) {
               
                MenuItem item = menu.getItem(index);
                
                Drawable icon = item.getIcon();
                
                tintDrawable(icon, toolbarIconTint);
            }
    }
    
}
