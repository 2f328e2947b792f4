package app.uaf.flow.step;

import android.content.DialogInterface;

import com.brivolor.dxauth.common.PendingSelectionImpl;

import java.util.ArrayList;

/**
 * Takes the user's pick from the key dialog: the key at the picked row becomes the selection.
 */
public class SelectionClickListener implements DialogInterface.OnClickListener {
    public final PendingSelectionImpl selection;
    public final ArrayList<byte[]> keyIds;
    public final String[] names;

    public SelectionClickListener(PendingSelectionImpl selection, ArrayList<byte[]> keyIds, String[] names) {
        this.selection = selection;
        this.keyIds = keyIds;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection.selectedKey = keyIds.get(which);
        selection.done = true;
        dialog.dismiss();
    }
}
