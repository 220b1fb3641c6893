/*
 * Builds a themed confirmation dialog through a chained Builder. Setters store the title, message
 * and up to two button labels with their DialogInterface.OnClickListener callbacks, and create()
 * inflates the layout, fills it and sizes the content box to the screen. A button without text is
 * hidden, the remaining one takes the cancel background, and the divider is removed. Button taps
 * only invoke the stored listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; nothing
 * here dismisses the dialog, so listeners must do it.
 */
package com.altator.travel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;

public class PublicDialog extends Dialog {

    public PublicDialog(Context context) {
        super(context);
    }

    public PublicDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private String titleParent = "";
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        /**
         * Only the title is required up front; every other field stays null until its setter runs,
         * and create() treats null as absent.
         */
        public Builder(Context context, String title) {
            this.context = context;
            this.title = title;
        }

        public Builder(Context context, String title, String titleParent) {
            this.context = context;
            this.title = title;
            this.titleParent = titleParent;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Resource overloads resolve the text at call time through the builder's context, so
            // the stored value is a plain string.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String string, OnClickListener listener) {
            this.positiveButtonText = string;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String string, OnClickListener listener) {
            this.negativeButtonText = string;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public PublicDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the R.style.Dialog theme rather than the default dialog theme.
            final PublicDialog dialog = new PublicDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.public_dialog_layout, null);
            dialog.addContentView(layout, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.mTvTitle)).setText(title);
            // The parent title view is shown only when a non-empty titleParent was passed to the
            // three-argument constructor.
            if (!titleParent.equals("")) {
                TextView parentTitle = layout.findViewById(R.id.mTvTitleParent);
                parentTitle.setVisibility(View.VISIBLE);
                parentTitle.setText(titleParent);
            }

            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                // With text but no listener, the button is visible but gets no click handler from
                // this code.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The anonymous listener captures the final dialog, so the callback
                            // receives the same instance that create() returns.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // Single-button case: with no positive text, the negative button alone gets the
                // cancel background and the divider line disappears.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                layout.findViewById(R.id.negativeButton).setBackgroundResource(R.drawable.cancel_selected_bg);
                layout.findViewById(R.id.mTvLine).setVisibility(View.GONE);

            }
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // Mirror of the branch above; if neither button has text, both are hidden.
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                layout.findViewById(R.id.positiveButton).setBackgroundResource(R.drawable.cancel_selected_bg);
                layout.findViewById(R.id.mTvLine).setVisibility(View.GONE);
            }

            // A null message leaves mTvMessage as inflated.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.mTvMessage)).setText(message);
            }

            LinearLayout contentLay = (LinearLayout) layout.findViewById(R.id.content);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLay
                    .getLayoutParams();
            // Width is four fifths of the screen width from BaseActivity; for example, 1080 px
            // gives 864.
            lp.width = BaseActivity.widthPixels * 4 / 5;
            // Height is 286/1334 of the screen height using integer division; for example, 1334
            // gives 286 and 1920 gives 411.
            lp.height = BaseActivity.heightPixels * 286 / 1334;
            contentLay.setLayoutParams(lp);

            // The sized layout becomes the dialog's content view last, after all text, visibility
            // and listeners are in place.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
