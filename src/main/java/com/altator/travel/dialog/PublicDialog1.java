/*
 * Builds a full-width themed dialog through a chained Builder. Setters collect the title, message
 * and optional button labels with DialogInterface.OnClickListener callbacks, and create() inflates
 * public_dialog_layout1, fills it and sizes its content box. A button without text is simply
 * hidden, with no background or divider changes. The content box always spans the full width, and
 * its height is either scaled from a height given to the constructor or left to wrap its content.
 * Button clicks only call the stored listener, which must dismiss the dialog itself.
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

public class PublicDialog1 extends Dialog {

    public PublicDialog1(Context context) {
        super(context);
    }

    public PublicDialog1(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Reference height; 0, the default left by the two-argument constructor, makes the content
         * box wrap its height.
         */
        private int height;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        /**
         * Leaves height at 0, so create() wraps the content height.
         */
        public Builder(Context context,String title) {
            this.context = context;
            this.title=title;


        }
        /**
         * Supplying a height switches create() to a fixed content height proportional to it.
         */
        public Builder(Context context,int height,String title) {
            this.context = context;
            this.height = height;
            this.title=title;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Resource overloads turn the id into text at call time using the builder's context.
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

        public PublicDialog1 create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PublicDialog1 dialog = new PublicDialog1(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.public_dialog_layout1, null);
            dialog.addContentView(layout, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.mTvTitle)).setText(title);


            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                // With text but no listener, the button shows but has no click handler from this
                // code.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The callback gets the same dialog instance that create() returns,
                            // captured as a final local.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // A missing label just hides that button; if both labels are missing, no buttons
                // remain.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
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
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // A null message leaves mTvMessage as inflated.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.mTvMessage)).setText(message);
            }

            LinearLayout contentLay = (LinearLayout) layout.findViewById(R.id.content);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLay
                    .getLayoutParams();
            // Width always fills the parent, regardless of the height argument.
            lp.width =ViewGroup.LayoutParams.MATCH_PARENT;
            if(height!=0){
                // Integer arithmetic scales the reference by 401/1334; for example, 1334 gives 401
                // and 1920 gives 577.
                lp.height = height * 401 / 1334;
            }else{
                // A zero height lets the box size itself to its text and buttons.
                lp.height =ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            contentLay.setLayoutParams(lp);
            // Layout params are applied before the layout becomes the dialog content.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
