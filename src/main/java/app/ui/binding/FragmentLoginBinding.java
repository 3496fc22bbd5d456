/*
 * Holds the login form's views in public, reassignable fields. An instance is either created empty
 * and filled by its caller, or built by bind, which searches below a given root for each required
 * ID in a fixed order and stops at the first one that is absent. The inflate overloads build the
 * view tree from fragment_login and pass its root to bind, so every path through them ends in the
 * same checks. Only bind, through the private constructor, sets all the fields at once; with the
 * no-argument constructor and setRoot, the order of assignment is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.TintedProgressBar;

/**
 * View binding of layout/fragment_login.xml, the native login form. LoginFragment fills a new
 * instance field by field after looking the views up itself; {@link #bind(View)} does the same
 * lookups. The guidelines, header, text and progress bar are only required to exist and are not
 * kept.
 */
public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Not final, unlike the other bindings here, because setRoot can replace it. On an instance
     * made by the no-argument constructor it stays null until setRoot runs, so getRoot must not be
     * relied on before that.
     */
    @NonNull
    private ConstraintLayout rootView;

    public Button loginButton;

    public TextView freeDays;

    public TextView forgotPassword;

    public LinearLayout loginLayout;

    public TextInputEditText password;

    public TextView registerUser;

    public TextInputEditText username;

    /**
     * Leaves every field null. Each view and the root must be assigned before use, since nothing
     * in this class checks them.
     */
    public FragmentLoginBinding() {
    }

    /**
     * Private, so outside code gets a fully filled instance only through bind or inflate. All
     * eight arguments are the root and views that bind has already found non-null.
     */
    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
            @NonNull TextView freeDays, @NonNull TextView forgotPassword,
            @NonNull LinearLayout loginLayout, @NonNull TextInputEditText password,
            @NonNull TextView registerUser, @NonNull TextInputEditText username) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.freeDays = freeDays;
        this.forgotPassword = forgotPassword;
        this.loginLayout = loginLayout;
        this.password = password;
        this.registerUser = registerUser;
        this.username = username;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public void setRoot(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with parent but with attachToParent fixed at false lets the inflater build layout
     * params from parent without adding the root. The root is then added only when asked. parent
     * must be non-null when attachToParent is true, or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up thirteen views by ID in the order written and keeps seven of them plus the root.
     * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id naming the first view not
        // found, and later lookups are skipped. For example, if login_header is absent, the three
        // guidelines, the button and the free-days text are found, id stays R.id.login_header, and
        // the exception names that ID.
        missingId: {
            id = R.id.guideline10p_h;
            Guideline guideline10pH = ViewBindings.findChildViewById(rootView, id);
            if (guideline10pH == null) {
                break missingId;
            }
            id = R.id.guideline20p;
            Guideline guideline20p = ViewBindings.findChildViewById(rootView, id);
            if (guideline20p == null) {
                break missingId;
            }
            id = R.id.guideline80p;
            Guideline guideline80p = ViewBindings.findChildViewById(rootView, id);
            if (guideline80p == null) {
                break missingId;
            }
            id = R.id.login_button;
            // If a view with this ID exists but is not a Button, the assignment throws
            // ClassCastException here rather than reaching the missing-ID branch.
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.login_freedays;
            TextView freeDays = ViewBindings.findChildViewById(rootView, id);
            if (freeDays == null) {
                break missingId;
            }
            id = R.id.login_header;
            TextView loginHeader = ViewBindings.findChildViewById(rootView, id);
            if (loginHeader == null) {
                break missingId;
            }
            id = R.id.login_login_forgotpwd;
            TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }
            id = R.id.login_loginlayout;
            LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }
            id = R.id.login_password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }
            id = R.id.login_register_user;
            TextView registerUser = ViewBindings.findChildViewById(rootView, id);
            if (registerUser == null) {
                break missingId;
            }
            id = R.id.login_text;
            TextView loginText = ViewBindings.findChildViewById(rootView, id);
            if (loginText == null) {
                break missingId;
            }
            id = R.id.login_username;
            TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }
            id = R.id.progress_loading;
            TintedProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            return new FragmentLoginBinding((ConstraintLayout) rootView, loginButton, freeDays,
                    forgotPassword, loginLayout, password, registerUser, username);
        }
        // Reached only through a break. getResourceName turns the integer ID into its full
        // resource name for the message, and throws Resources.NotFoundException if the ID has no
        // name.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
