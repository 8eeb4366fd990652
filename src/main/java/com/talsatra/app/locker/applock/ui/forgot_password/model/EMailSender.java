package com.talsatra.app.locker.applock.ui.forgot_password.model;

import com.talsatra.app.locker.applock.utils.Constants;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail through the SMTP server of Constants, over implicit TLS, signed in as
 * the given user.
 */
public class EMailSender extends Authenticator {
    private final String mUser;
    private final String mPassword;

    public EMailSender(String user, String password) {
        mUser = user;
        mPassword = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(mUser, mPassword);
    }

    /**
     * recipients is one address or several separated by commas. Returns "SEND_MAIL_SUCCESS", or
     * throws what went wrong.
     */
    public synchronized String sendMail(String subject, String body, String sender, String recipients) throws Exception {
        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", Constants.MAIL_HOST);
        props.put("mail.smtp.port", Constants.PORT);
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", "true");
        MimeMessage message = new MimeMessage(Session.getInstance(props, this));
        message.setFrom(new InternetAddress(sender));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject);
        message.setText(body);
        Transport.send(message);
        return "SEND_MAIL_SUCCESS";
    }
}
