/*
 * A dialog in the R.style.Dialog theme whose content is inflated from custom_dialog_layout, with a
 * message and a single button. Builder gathers the message, the button text and the listener, and
 * create wires them into a new dialog each time it is called. Showing the dialog is left to the
 * caller.
 */
package com.altator.travel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altator.travel.R;

/**
 * Prompt dialog with a message and one neutral button, built through Builder.
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource id passed straight to Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String neutralButtonText;
        private OnClickListener neutralButtonClickListener;

        public Builder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        /**
         * Both may stay null: with no text the button keeps its label from the layout, and with no
         * listener it just closes the dialog.
         */
        public Builder setNeuTralButton(String text, OnClickListener listener) {
            this.neutralButtonText = text;
            this.neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Like PublicDialog, a click does not dismiss by itself; the listener does.
         */
        public CustomDialog create() {
            // Final so the click handler can hand this same dialog to the listener as its
            // DialogInterface.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
            ((TextView) layout.findViewById(R.id.mTvMessage)).setText(message);
            TextView button = layout.findViewById(R.id.neutralButton);
            if (neutralButtonText != null) {
                button.setText(neutralButtonText);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (neutralButtonClickListener != null) {
                        // The listener gets BUTTON_NEUTRAL as which, and closing is then its job.
                        neutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    } else {
                        // With no listener the button just closes the dialog.
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
