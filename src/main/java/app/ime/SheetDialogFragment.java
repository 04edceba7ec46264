package app.ime;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Its dialog is always a SheetDialog built with this fragment's theme.
 */
public class SheetDialogFragment extends AppCompatDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    // Dismisses directly through the base class.
    public final void superDismiss() {
        super.dismiss();
    }

    @Override
    public final void dismiss() {
        final Dialog dialog = getDialog();
        if (dialog instanceof SheetDialog) {
            final SheetDialog sheetDialog = (SheetDialog) dialog;
            // The behavior is created first so that reading its hideable flag below cannot hit a
            // null behavior.
            if (sheetDialog.behavior == null) {
                sheetDialog.ensureBehavior();
            }
            // The flag is read, but the dialog is dismissed either way.
            boolean hideable = sheetDialog.behavior.hideable;
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        final Dialog dialog = getDialog();
        if (dialog instanceof SheetDialog) {
            final SheetDialog sheetDialog = (SheetDialog) dialog;
            // Follows the same order as dismiss(): the behavior is ensured before its flag is
            // read.
            if (sheetDialog.behavior == null) {
                sheetDialog.ensureBehavior();
            }
            // The flag is read, but the dialog is dismissed either way.
            boolean hideable = sheetDialog.behavior.hideable;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new SheetDialog(getContext(), getTheme());
    }
}
