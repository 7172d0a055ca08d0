package com.cydabex.speakAndTranslate.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydabex.customkeyboard.R;
import com.cydabex.speakAndTranslate.pojo.ModelClass;

/**
 * Edits one translation row: the source text in an editable field above its translation, with
 * copy, save, delete and share buttons. Arguments: "item" (the ModelClass) and "position" (its
 * index in the list). The buttons report to the listener set with setListener.
 */
public class EditItemDialogFragment extends DialogFragment {

    public interface ItemActionsListener {

        void copyContent(String value);

        void saveItem(int position, String currentContent);

        void deleteItem(int position);

        void shareContent(int position);
    }

    private ItemActionsListener listener;

    public void setListener(ItemActionsListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_item, container, false);
        ModelClass item = (ModelClass) getArguments().getSerializable("item");
        int position = getArguments().getInt("position");

        EditText etContent = view.findViewById(R.id.edit_content);
        TextView tvTranslation = view.findViewById(R.id.edit_translation);
        etContent.setText(item.getTranslationFrom());
        tvTranslation.setText(item.getTranslationTo());

        Button btnCopy = view.findViewById(R.id.edit_copy);
        Button btnSave = view.findViewById(R.id.edit_save);
        Button btnDelete = view.findViewById(R.id.edit_delete);
        Button btnShare = view.findViewById(R.id.edit_share);
        btnCopy.setOnClickListener(v -> listener.copyContent(item.getTranslationTo()));
        // The listener dismisses the dialog after a save.
        btnSave.setOnClickListener(v -> listener.saveItem(position, etContent.getText().toString()));
        btnDelete.setOnClickListener(v -> {
            listener.deleteItem(position);
            dismiss();
        });
        btnShare.setOnClickListener(v -> listener.shareContent(position));
        return view;
    }
}
