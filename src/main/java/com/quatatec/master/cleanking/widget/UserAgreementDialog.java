/*
 * Shows the agreement layout as a dialog that neither back presses nor outside taps can dismiss.
 * Clicks on its four views go to one callback that carries the view's index in ITEM_IDS. The two
 * buttons also dismiss the dialog. The two links leave it showing, so after reading a linked page
 * the user still has to choose.
 */
package com.quatatec.master.cleanking.widget;

import android.app.Dialog;
import android.content.Context;

import com.quatatec.master.cleanking.R;

/** The user agreement; its items by index: 0 agree and enter, 1 close, 2 user agreement, 3 privacy policy. */
public class UserAgreementDialog extends Dialog {
    private static final int[] ITEM_IDS = {R.id.btn_agree, R.id.btn_close, R.id.tv_agreement, R.id.tv_privacy};
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public UserAgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_user_agreement);
        setCancelable(false);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // Copied into an effectively final local so each lambda keeps its own index.
            int index = i;
            findViewById(ITEM_IDS[i]).setOnClickListener(v -> {
                if (index < 2) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.onItemClick(index);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
