/*
 * Shows a waiting dialog that the back key cannot close, with an optional message. show and
 * dismissWaiting find it in the activity's support fragment manager by a tag equal to the class's
 * simple name, so a later call finds a dialog already added. The message is saved to the instance
 * state bundle and restored in onCreate, then drawn into the layout in onCreateView. Back key
 * releases are not consumed; they are reported to the activity if it implements BackPressListener.
 */
package com.torrora.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.R;

public class WaitingDialog extends DialogFragment {
    /**
     * Defaults to empty, so a dialog created without a message shows no text line.
     */
    private String message = "";

    public WaitingDialog() {
    }

    public static void dismissWaiting(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            // The cast relies on this tag being used only for this class.
            WaitingDialog dialog = (WaitingDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag(WaitingDialog.class.getSimpleName());
            // Only a dialog that is both added and visible is dismissed. One that is added but not
            // yet visible stays.
            if (dialog != null && dialog.isAdded() && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * An existing tagged fragment is reused. Its message is set even when it is already added,
     * but it is not shown again. The text is only read in onCreateView, so a new message appears
     * only once the view is rebuilt.
     */
    public static void show(FragmentActivity fragmentActivity, String message) {
        if (fragmentActivity != null) {
            WaitingDialog dialog = (WaitingDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag(WaitingDialog.class.getSimpleName());
            if (dialog == null) {
                dialog = new WaitingDialog();
                dialog.message = message;
            } else {
                dialog.message = message;
                if (dialog.isAdded()) {
                    return;
                }
            }
            // Shown under the same class-name tag that both static methods look up.
            dialog.show(fragmentActivity.getSupportFragmentManager(), WaitingDialog.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bundle is non-null only when the fragment is recreated. A missing key gives null,
        // which onCreateView treats like an empty message.
        if (bundle != null) {
            this.message = bundle.getString("message");
        }
        // The style must be set in onCreate, before the dialog itself is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogTransparentStyle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("message", this.message);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.hw_dialog_prompt_waiting, viewGroup);
        // Looks up a drawable by name in the app's package at run time. A result of 0 means there
        // is no such drawable, and the layout's own background stays.
        int identifier = getResources().getIdentifier("sdk_waiting_bg", "drawable", requireActivity().getPackageName());
        if (identifier != 0) {
            inflate.findViewById(R.id.ll_waiting).setBackgroundResource(identifier);
        }
        TextView textView = inflate.findViewById(R.id.tv_msg);
        // An empty or null message hides the text view.
        if (TextUtils.isEmpty(this.message)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.message);
        }
        // The back key cannot close the dialog, so the listener below passes back presses to the
        // activity instead.
        setCancelable(false);
        // If getDialog returns null, no key listener is set and back presses are not reported.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Told once per back key release.
                    // Returning false leaves the event unconsumed.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && (WaitingDialog.this.getActivity() instanceof BackPressListener)) {
                        Log.d("GSWaitingDialog", "onBack");
                        ((BackPressListener) WaitingDialog.this.getActivity()).onDialogBackPressed();
                    }
                    return false;
                }
            });
        }
        return inflate;
    }

    /**
     * Implemented by the host activity to react to the back key while this dialog is shown.
     */
    public interface BackPressListener {
        void onDialogBackPressed();
    }
}
