/*
 * Builds an AlertDialog from KillswitchInfo: the message, at most one negative and one positive
 * button, and a cancel listener. It then shows the dialog only on a live Activity. Each way out
 * either dismisses the dialog and reports onDismiss, or, when the info is a kill, reports onKill
 * and ends the app's own process.
 */
package com.dralanor.gokillswitch.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class KillswitchDialog {

    private final Context context;
    private final KillswitchInfo info;
    private final int theme;

    private KillswitchCallback callback;

    public KillswitchDialog(final Context context, final KillswitchInfo info, final int theme) {
        this.context = context;
        this.info = info;
        this.theme = theme;
    }

    public KillswitchDialog callback(final KillswitchCallback callback) {
        this.callback = callback;
        return this;
    }

    public Dialog show() {
        AlertDialog.Builder builder = ThemedAlertDialogBuilder.createBuilder(context, this.theme);
        // Back-key and outside-touch cancelling are turned off, so the cancel listeners set below
        // run only if cancel() is called on the dialog.
        builder.setCancelable(false);

        final DialogInterface.OnClickListener onCancelClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (info.isKill()) {
                    kill();
                } else {
                    dismiss(dialog);
                }
            }
        };

        builder.setMessage(info.getMessage());

        if (info.getButtons() != null) {
            // A cancel button becomes the negative button and a URL button the positive one; any
            // other button type is skipped. A later button of the same kind replaces an earlier
            // one in the builder.
            for (final KillswitchInfo.Button button : info.getButtons()) {
                if (button.isCancel()) {
                    builder.setNegativeButton(button.getLabel(), onCancelClick);
                } else if (button.isUrl()) {
                    builder.setPositiveButton(button.getLabel(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentUtil.openAppInPlaystore(context, button.getUrl());

                            if (info.isKill()) {
                                kill();
                            } else {
                                dismiss(dialog);
                            }
                        }
                    });
                }
            }
        }

        Dialog dialog = builder.create();

        if (info.isKill()) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    kill();
                }
            });
        } else if (info.isAlert()) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss(dialog);
                }
            });
        }

        // Returns null without showing anything when the context is not an Activity or is
        // finishing, so the callback is never invoked in that case.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();

            return dialog;
        } else {
            return null;
        }
    }

    private void dismiss(final DialogInterface dialog) {
        dialog.dismiss();

        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * The callback runs before killProcess, because once the process ends, nothing after it
     * executes.
     */
    private void kill() {
        if (callback != null) {
            callback.onKill();
        }

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public interface KillswitchCallback {
        void onDismiss();

        void onKill();
    }

}
