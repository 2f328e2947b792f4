/*
 * Collects the ID number, name, birthday and password for a new member and submits them with the
 * phone number, verification code and promotion code that arrive as Intent extras. onCreate builds
 * the layout, copies its child views into fields, restricts the ID field and attaches listeners.
 * onClick then handles either the birthday picker or the submit button. Submission validates the
 * fields in a fixed order and stops at the first failure with an alert; otherwise it calls the
 * registration API and, on success, replaces this screen with the done screen. Back navigation
 * also replaces this screen, going to login.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.model.Consumer;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaSignupFormLayout;
import com.bratetec.member.utils.PasswordUtil;
import com.bratetec.member.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NaSignupFormActivity extends NaBaseActivity implements View.OnClickListener {

    /**
     * Upper bound applied by the LengthFilter on the ID field; characters beyond the tenth are
     * dropped whether they are typed or pasted.
     */
    private static final int ID_NUMBER_MAX_LENGTH = 10;

    private NaSignupFormLayout signupLayout;
    private FreeEditText idNoEdit;
    private FreeEditText nameEdit;
    private FreeTextView birthdayText;
    private FreeEditText passwordEdit;
    private FreeEditText passwordEdit2;
    private FreeTextView signupButton;
    private ImageView curvebgImage, landscapeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: findView reads views that only exist after setLayout creates
        // signupLayout, and setView and setListener use the fields that findView fills.
        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout() {
        setTitle("加入會員");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        signupLayout = new NaSignupFormLayout(this);
        setContentView(signupLayout);
    }

    private void findView() {
        idNoEdit = signupLayout.idNoEdit;
        nameEdit = signupLayout.nameEdit;
        birthdayText = signupLayout.birthdayText;
        passwordEdit = signupLayout.passwordEdit;
        passwordEdit2 = signupLayout.passwordEdit2;
        signupButton = signupLayout.signupButton;
        curvebgImage = signupLayout.curvebgImage;
        landscapeImage = signupLayout.landscapeImage;
    }

    private void setView() {
        // 身分證字號輸入框
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Rejects the whole inserted chunk if any character in it is not a letter or
                // digit, so pasting "A12-34" inserts nothing rather than "A1234"; returning null
                // keeps the input as typed. Character.isLetterOrDigit also accepts non-Latin
                // letters.
                for (int index = start; index < end; index++) {
                    if (!Character.isLetterOrDigit(source.charAt(index))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The length filter runs first, so the character check sees input already cut to fit ten
        // characters.
        idNoEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(ID_NUMBER_MAX_LENGTH),
                inputFilter
        });
    }

    private void setListener() {
        birthdayText.setOnClickListener(this);
        signupButton.setOnClickListener(this);

        idNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs on both gaining and losing focus and rewrites the ID as trimmed upper case;
                // submit repeats the same normalisation.
                String id = idNoEdit.getText().toString().trim().toUpperCase();
                idNoEdit.setText(id);
            }
        });


        // 偵測軟體鍵盤的開關，若軟體盤打開的狀態， 就隱藏背景圖。
        signupLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                signupLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = signupLayout.getRootView().getHeight();
                // Height hidden below the visible frame. For example, a 2000 px root whose visible
                // frame ends at 1200 gives 800, which is above the 300 px threshold (15%), so the
                // background images are hidden.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) {
                    curvebgImage.setVisibility(View.GONE);
                    landscapeImage.setVisibility(View.GONE);
                } else {
                    curvebgImage.setVisibility(View.VISIBLE);
                    landscapeImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.equals(birthdayText)) {
            // Falls back to today when the field is empty or not in yyyy/MM/dd form, since parse
            // then throws and the assignment is skipped.
            Date date = new Date();

            try {
                date = new SimpleDateFormat("yyyy/MM/dd").parse(birthdayText.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            showDatePickDialog(date, new Consumer<Date>() {
                @Override
                public void accept(Date selectedDate) {
                    // Written back in the same pattern it is parsed with, so reopening the picker
                    // starts from the chosen date.
                    birthdayText.setText(new SimpleDateFormat("yyyy/MM/dd").format(selectedDate));
                }
            });

        } else if (v.equals(signupButton)) {
            String idNo = idNoEdit.getText().toString().trim().toUpperCase();
            String name = nameEdit.getText().toString().trim();
            String birthday = birthdayText.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            String password2 = passwordEdit2.getText().toString().trim();

            // Values carried over from the phone step via createIntent; each is null if its extra
            // is absent.
            String verifyCode = getBundleVerifyCode();
            String phoneNo = getBundlePhoneNo();
            String promoteCode = getBundlePromoteCode();

            // Checks run top to bottom, and the first failing one alerts and returns, so only one
            // problem is reported per tap.
            if (TextUtils.isEmpty(idNo)) {
                NaAlertDialog.showSelf(activity,"請輸入身分證字號");
                return;
            } else if (TextUtils.isEmpty(name)) {
                NaAlertDialog.showSelf(activity, "請輸入名字");
                return;
            } else if(Utils.containsSpecialCharacter(name)){
                NaAlertDialog.showSelf(activity, "您所輸入的「姓名」資料有誤，請您確認!");
                return;
            }else if (TextUtils.isEmpty(birthday)) {
                NaAlertDialog.showSelf(activity, "請輸入生日");
                return;
            } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(password2)) {
                NaAlertDialog.showSelf(activity, "請輸入密碼");
                return;
            } else if (!TextUtils.equals(password, password2)) {
                NaAlertDialog.showSelf(activity, "密碼不相同");
                return;
            } else if( password.length() < 8 || password.length() > 12 ) {
                NaAlertDialog.showSelf(activity, "請輸入8-12碼英數字，至少包含一個字母和一個數字");
                return;
            }else if (!PasswordUtil.isValidPassword(password)) {
                NaAlertDialog.showSelf(activity, "請輸入8-12碼英數字，至少包含一個字母和一個數字");
                return;
            }


            // Touches outside do not close the progress dialog; doFinally dismisses it after
            // either success or error.
            NaProgressDialog.showSelf(activity, "註冊中").setCanceledOnTouchOutside(false);
            Disposable disposable = apiRepository.registerMember(
                    idNo,
                    name,
                    birthday,
                    password,
                    password2,
                    verifyCode,
                    phoneNo,
                    " ",
                    " ",
                    promoteCode
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(NaProgressDialog::dismissSelf)
            .subscribe(
                    response -> {
                        // On success the done screen replaces this one, and finish removes the
                        // form from the back stack; overridePendingTransition(0, 0) suppresses the
                        // transition animation.
                        startActivity(new Intent(activity, NaSignupDoneActivity.class));
                        finish();
                        overridePendingTransition(0, 0);
                    },
                    throwable -> handleApiError( ErrorHandler.convertError(throwable) , "網路有些問題，請重試" )
            );
            // Kept in compositeDisposable with the activity's other subscriptions rather than held
            // in a field.
            compositeDisposable.add(disposable);
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes to the login screen instead of the previous phone step and closes this one
        // without animation.
        startActivity(new Intent(this, NaLoginActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }


    private String getBundlePhoneNo() {
        return getIntent().getStringExtra("phoneNo");
    }

    private String getBundleVerifyCode() { return getIntent().getStringExtra("verifyCode"); }

    private String getBundlePromoteCode() { return getIntent().getStringExtra("promoteCode"); }



    /**
     * The extra keys here must match those read by getBundlePhoneNo, getBundleVerifyCode and
     * getBundlePromoteCode.
     */
    public static Intent createIntent(Context context, String phoneNo, String verifyCode, String promoteCode) {
        Intent intent = new Intent(context, NaSignupFormActivity.class);
        intent.putExtra("phoneNo", phoneNo);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("promoteCode", promoteCode);
        return intent;
    }

}
