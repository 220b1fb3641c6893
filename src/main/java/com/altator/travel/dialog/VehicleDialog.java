/*
 * Builds a themed dialog that shows a message with a delete icon and a submit text, each wired to
 * an optional listener. Callers set the message and listeners on the Builder and then call
 * create(), which inflates the layout, attaches the handlers and sizes the content area as a fixed
 * share of the screen, taken from BaseActivity's static pixel sizes.
 */
package com.altator.travel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;

public class VehicleDialog extends Dialog {
    public VehicleDialog(Context context) {
        super(context);
    }

    public VehicleDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the settings until create(); each setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private Context context;
        private String message;
        private ImageView mImDelete;
        private DialogInterface.OnClickListener negativeButtonClickListener, positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // Resolves the resource through the context at call time; the text is stored, not the
            // id.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the negative button listener
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button listener
         */
        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings; a listener left null leaves its
         * view without a click handler, and a null message keeps the layout's own text.
         */
        public VehicleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final VehicleDialog dialog = new VehicleDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.vehicle_dialog_layout, null);
            dialog.addContentView(layout, new DrawerLayout.LayoutParams(
                    DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
            // positive listener on the delete icon
            if (positiveButtonClickListener != null) {
                layout.findViewById(R.id.mImDelete)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Both handlers pass the dialog and BUTTON_NEGATIVE, so a listener
                                // cannot tell the two views apart by the which-argument, only by
                                // which listener was set.
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // negative listener on the submit text
            if (negativeButtonClickListener != null) {
                layout.findViewById(R.id.mTvSubmit)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.mTvMessage)).setText(message);
            }

            RelativeLayout mRelContent = (RelativeLayout) layout.findViewById(R.id.content);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRelContent.getLayoutParams();
            // Multiplying before dividing means integer division loses only the final fraction: a
            // 1080 x 1920 screen gives 1920*302/1334 = 434 high and 1080*512/750 = 737 wide. Both
            // depend on BaseActivity's static fields holding the screen size when create runs.
            params.height = BaseActivity.heightPixels * 302 / 1334;
            params.width = BaseActivity.widthPixels * 512 / 750;
            mRelContent.setLayoutParams(params);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
