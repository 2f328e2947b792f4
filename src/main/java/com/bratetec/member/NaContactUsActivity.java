/*
 * Contact-us screen that builds the form, keeps two check buttons acting as one gender choice, and
 * validates the fields in a fixed order when send is tapped. It stops at the first failure with an
 * alert. When every check passes it shows a progress dialog and posts the feedback through the
 * inherited API repository. On success a confirmation dialog's button closes the screen; on error
 * the converted error goes to the shared handler.
 */
package com.bratetec.member;

import android.os.Bundle;
import android.view.View;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaContactUsLayout;
import com.bratetec.member.ui.view.CheckButton;
import com.bratetec.member.ui.view.ReceiptNumberEdit;
import com.bratetec.member.utils.EmailUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 聯絡我們
 */
public class NaContactUsActivity extends NaBaseActivity implements View.OnClickListener {
    /**
     * Supplies every view below; findView only copies its public fields, so it must be created in
     * setLayout first.
     */
    private NaContactUsLayout contactUsLayout;

    private CheckButton checkButton1;
    private CheckButton checkButton2;
    private FreeEditText nameEdit;
    private FreeEditText phoneEdit;
    private FreeEditText emailEdit;
    private FreeEditText commentEdit;
    private CheckButton receiptCheckButton;
    private ReceiptNumberEdit receiptNumberEdit;
    private CheckButton readCheckButton;
    private FreeTextView rightText;
    private FreeTextView sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setLayout creates the layout that findView reads, and setView and
        // setListener use the views findView fills.
        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout() {
        setTitle("聯絡我們");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        contactUsLayout = new NaContactUsLayout(this);
        setContentView(contactUsLayout);
    }

    private void findView() {
        checkButton1 = contactUsLayout.checkButton1;
        checkButton2 = contactUsLayout.checkButton2;
        nameEdit = contactUsLayout.nameEdit;
        phoneEdit = contactUsLayout.phoneEdit;
        emailEdit = contactUsLayout.emailEdit;
        commentEdit = contactUsLayout.commentEdit;
        receiptCheckButton = contactUsLayout.receiptCheckButton;
        receiptNumberEdit = contactUsLayout.receiptNumberEdit;
        readCheckButton = contactUsLayout.readCheckButton;
        rightText = contactUsLayout.rightText;
        sendButton = contactUsLayout.sendButton;
    }

    private void setView() {
        // The first button starts checked, and since no listener is attached yet this call
        // triggers none.
        checkButton1.setChecked(true);
    }

    private void setListener() {
        sendButton.setOnClickListener(this);

        // The two listeners make the pair behave like radio buttons: checking one clears the
        // other, and turning a button off makes it check itself again.
        checkButton1.setOnCheckedChangeListener(new CheckButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckButton button, boolean isChecked) {
                if (isChecked) {
                    checkButton2.setChecked(false);
                } else {
                    checkButton1.setChecked(true);
                }
            }
        });

        checkButton2.setOnCheckedChangeListener(new CheckButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckButton button, boolean isChecked) {
                if (isChecked) {
                    checkButton1.setChecked(false);
                } else {
                    checkButton2.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order and each failure returns after its alert, so the user sees one
        // message at a time; the email is tested for presence before its format.
        if (v.equals(sendButton)) {
            if (nameEdit.getText().toString().isEmpty()) {
                NaAlertDialog.showSelf(activity, "請填入您的姓名");
                return;
            }

            if (phoneEdit.getText().toString().isEmpty()) {
                NaAlertDialog.showSelf(activity, "請填入您的電話");
                return;
            }

            if (emailEdit.getText().toString().isEmpty()) {
                NaAlertDialog.showSelf(activity, "請填入您的Email");
                return;
            }

            if (!EmailUtil.validateEmail(emailEdit.getText().toString())) {
                NaAlertDialog.showSelf(activity, "請填入正確的Email格式");
                return;
            }

            if (commentEdit.getText().toString().isEmpty()) {
                NaAlertDialog.showSelf(activity, "請填入您的意見");
                return;
            }

            if (!readCheckButton.isChecked()) {
                NaAlertDialog.showSelf(activity, "請先同意上述說明");
                return;
            }

            // A receipt number is required only when the receipt box is checked.
            if (receiptCheckButton.isChecked() && receiptNumberEdit.getText().isEmpty()) {
                NaAlertDialog.showSelf(activity, "請填入發票號碼");
                return;
            }

            // The first button maps to "M", otherwise "F".
            String gender = checkButton1.isChecked() ? "M" : "F";
            String name = nameEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            String mail = emailEdit.getText().toString();
            String comment = commentEdit.getText().toString();
            boolean hasReceipt = receiptCheckButton.isChecked();
            // The receipt number is upper-cased before sending and is passed even when hasReceipt
            // is false.
            String receiptNumber = receiptNumberEdit.getText().toUpperCase();

            NaProgressDialog.showSelf(activity, "");
            // The result is observed on the main thread because the callbacks show dialogs and
            // finish the activity; doFinally dismisses the progress dialog after both success and
            // error.
            Disposable disposable = apiRepository.sendUserFeedback(gender, name, phone, mail, comment, hasReceipt, receiptNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(NaProgressDialog::dismissSelf)
                    .subscribe(
                            () -> NaAlertDialog.showSelf(activity, "成功送出您的意見",
                                    (dialog, which) -> finish()),
                            e -> handleApiError(ErrorHandler.convertError(e), "送出失敗，請重試")
                    );
            // The subscription is kept in the inherited compositeDisposable instead of being
            // discarded.
            compositeDisposable.add(disposable);
        }
    }
}
