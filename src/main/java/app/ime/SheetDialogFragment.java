package app.ime;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Its dialog is always a BottomSheetDialog built with this fragment's theme.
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
        if (dialog instanceof BottomSheetDialog) {
            final BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            // getBehavior creates the behavior first, so reading its hideable flag cannot hit a
            // null behavior.
            // The flag is read, but the dialog is dismissed either way.
            boolean hideable = sheetDialog.getBehavior().isHideable();
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        final Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            final BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            // Follows the same order as dismiss(): the behavior is ensured before its flag is
            // read.
            // The flag is read, but the dialog is dismissed either way.
            boolean hideable = sheetDialog.getBehavior().isHideable();
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }
}
