/*
 * Sends a reset-password email off the main thread and reports the outcome with a toast.
 * onPreExecute shows a progress dialog that cannot be cancelled. doInBackground builds the subject
 * and body from string resources and the app name, sends them through EMailSender and keeps the
 * result text in a field. onPostExecute closes the dialog and shows either a confirmation or that
 * text.
 */
package com.talsatra.app.locker.applock.ui.forgot_password.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.ToastUtils;

public class SendEmailTask extends AsyncTask {

    private static final String EMAIL_BODY_TOH_COMPANY = ".\n" +
            "Acme Apps Ltd.";
    private final Context mContext;
    private ProgressDialog mStatusDialog;
    private String mSendMailResult;

    public SendEmailTask(Context context) {
        mContext = context;
    }

    protected Object doInBackground(Object[] objects) {
        // Callers pass the recipient address first and the app name second; converting them
        // happens outside the try block, so a missing or null argument throws before sending.
        String emailTo = objects[0].toString();
        String appName = objects[1].toString();
        EMailSender sender = new EMailSender("mailer@mail.example", "PASSWORD_PLACEHOLDER");
        try {
            mSendMailResult = sender.sendMail(mContext.getResources().getString(R.string.reset_pass_email_subject),
                    mContext.getResources().getString(R.string.reset_pass_email_body1) + " " + appName + EMAIL_BODY_TOH_COMPANY,
                    "mailer@mail.example",
                    emailTo);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the exception message becomes the result, so onPostExecute shows it as
            // toast text.
            mSendMailResult = e.getMessage();
        }
        return null;
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog exists here because AsyncTask runs onPreExecute before the background work.
        mStatusDialog.dismiss();
        // Only the exact string SEND_MAIL_SUCCESS counts as success.
        if ("SEND_MAIL_SUCCESS".equals(mSendMailResult))
            ToastUtils.show(R.string.reset_pass_confirm_sent_email);
        else
            ToastUtils.show(mSendMailResult);
    }

    protected void onPreExecute() {
        mStatusDialog = new ProgressDialog(mContext);
        mStatusDialog.setMessage(mContext.getResources().getString(R.string.sending_email));
        mStatusDialog.setIndeterminate(false);
        mStatusDialog.setCancelable(false);
        mStatusDialog.show();
    }
}
