package com.dralanor.coffeeshop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the apps that send an SMS, write an e-mail or call a number. Each throws
 * ActivityNotFoundException when no app handles it.
 */
public final class IntentUtil {
    private IntentUtil() {
    }

    public static void sendSmsIntent(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    public static void sendEmailIntent(Context context, String[] recipients, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static void sendPhoneIntent(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
