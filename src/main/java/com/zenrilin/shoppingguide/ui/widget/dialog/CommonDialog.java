/*
 * Builds a dialog with no title from the dialog_common layout. The Builder collects the message,
 * plus the text and listener of two buttons. create inflates the layout, sets the message and
 * binds both buttons through the same helper. A click passes the dialog and the matching
 * DialogInterface button constant to its listener; this code never dismisses the dialog itself.
 * Each create call makes a new dialog from the builder's current values.
 */
package com.zenrilin.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;

/**
 * 通用对话框：一段消息，确定与取消两个按钮
 */
public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        /**
         * A button whose text was never set gets null text, but its view is still bound and still
         * takes clicks.
         */
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            // Must run before setContentView, because a window feature can only be requested
            // before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_common);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            // Both buttons differ only in view id and in the which value handed to the listener.
            bindButton(dialog, R.id.btn_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.btn_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final CommonDialog dialog, int id, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // The layout must hold a Button with this id; otherwise the cast or setText fails.
            Button button = (Button) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, the button does nothing, not even close the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
