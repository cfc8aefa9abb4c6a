/*
 * A DialogFragment that forwards cancel events to an optional listener and, on creation, returns a
 * preset dialog when one is assigned. Otherwise it lazily builds an empty AlertDialog for the host
 * activity and caches it.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.e0_2;

public class ListenerDialogFragment extends DialogFragment {
  public DialogInterface.OnCancelListener cancelListener;
  public Dialog dialog;
  public AlertDialog alertDialog;

  public ListenerDialogFragment() {}

  /**
   * The int argument is ignored; this behaves like the no-argument constructor.
   */
  public ListenerDialogFragment(int i) {}

  @Override
  public final void onCancel(DialogInterface dialog) {
    DialogInterface.OnCancelListener listener = this.cancelListener;
    // With no listener set, a cancel is silently ignored.
    if (listener != null) {
      listener.onCancel(dialog);
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = this.dialog;
    if (dialog == null) {
      setShowsDialog(false);
      // The built AlertDialog is cached, so later calls reuse it rather than creating another.
      if (alertDialog == null) {
        Activity activity = getActivity();
        e0_2.h(activity);
        alertDialog = new AlertDialog.Builder(activity).create();
      }
      dialog = alertDialog;
    }
    return dialog;
  }
}
