/*
 * Binds the five id-bearing children of the activity_recaptcha_v3_native layout, two CommonButton
 * views, two EditText fields and a TextView, under a LinearLayout root. inflate delegates to bind,
 * which looks each view up in field order. bind throws a NullPointerException naming the first id
 * not found, so a returned binding always has every field set.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class ActivityRecaptchaV3NativeBinding implements ViewBinding {
    public final CommonButton btnNext;
    public final CommonButton btnSmsCode;
    public final EditText phoneNumber;
    /**
     * Top view of the layout, cast to LinearLayout in bind; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final EditText smsCode;
    public final TextView terms;

    private ActivityRecaptchaV3NativeBinding(LinearLayout rootView, CommonButton btnNext, CommonButton btnSmsCode, EditText phoneNumber, EditText smsCode, TextView terms) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSmsCode = btnSmsCode;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
        this.terms = terms;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRecaptchaV3NativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the inflater itself never attaches, so
     * bind always gets the layout's own root.
     */
    public static ActivityRecaptchaV3NativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_recaptcha_v3_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRecaptchaV3NativeBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first required view that is missing
        missing:
        {
            id = R.id.btnNext;
            // CommonButton is cast like any other view; a different class under this id throws
            // ClassCastException instead of the missing-view error.
            CommonButton btnNext = (CommonButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missing;
            }
            id = R.id.btnSmsCode;
            CommonButton btnSmsCode = (CommonButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSmsCode == null) {
                break missing;
            }
            id = R.id.phoneNumber;
            EditText phoneNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missing;
            }
            id = R.id.smsCode;
            EditText smsCode = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (smsCode == null) {
                break missing;
            }
            id = R.id.terms;
            TextView terms = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missing;
            }
            // Reached only when all five lookups succeed; a top view that is not a LinearLayout
            // makes this cast throw.
            return new ActivityRecaptchaV3NativeBinding((LinearLayout) rootView, btnNext, btnSmsCode, phoneNumber, smsCode, terms);
        }
        // For example, a tree with btnNext and btnSmsCode but no phoneNumber breaks on the third
        // check, and the message names phoneNumber's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
