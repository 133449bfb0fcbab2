/*
 * Handles the update-check reply for UserSettingsFragment by parsing the body as JSON. A status of
 * success opens the message dialog layout with update texts and wires its buttons; any other
 * status shows the reply's message as a long toast. A null body does nothing.
 */
package com.britetro.stilltv.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.britetro.stilltv.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseCallbacks;

public final class UpdateCheckCallback implements ResponseCallbacks.SuccessListener {
    /**
     * Supplies context and resources, and holds the layoutInflater field this callback fills when
     * it is empty.
     */
    public final UserSettingsFragment owner;

    public UpdateCheckCallback(UserSettingsFragment fragment) {
        owner = fragment;
    }


    @Override
    public final void onSuccess(Object response) {
        final String body = (String) response;
        if (body != null) {
            try {
                JSONObject resp = new JSONObject(body);
                // optString returns an empty string rather than null for a missing key, so a reply
                // without status, such as {"message":"x"}, takes the else branch and shows x.
                if (resp.optString("status").equals("success")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.getHostContext());
                    // Create the fragment's layout inflater on first use.
                    LayoutInflater inflater = owner.layoutInflater;
                    if (inflater == null) {
                        inflater = owner.createLayoutInflater(null);
                        owner.layoutInflater = inflater;
                    }
                    View customView = inflater.inflate(R.layout.dialog_message, null);
                    Button yesBtn = customView.findViewById(R.id.yes_button);
                    Button closeBtn = customView.findViewById(R.id.cancel_button);
                    TextView dialogTitle = customView.findViewById(R.id.dialog_title);
                    TextView dialogText = customView.findViewById(R.id.dialog_text);
                    yesBtn.setText(owner.requireResources().getString(R.string.update));
                    dialogText.setText(owner.requireResources().getString(R.string.update_message));
                    dialogTitle.setText(owner.requireResources().getString(R.string.update_message_title));
                    builder.setView(customView);
                    final AlertDialog dialog = builder.create();
                    // A transparent window background leaves only the inflated layout visible
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    // The yes listener is given this callback, the dialog and the whole parsed
                    // reply object.
                    yesBtn.setOnClickListener(new UpdateDownloadClickListener(this, dialog, resp));
                    closeBtn.setOnClickListener(new DismissDialogClickListener(dialog));
                } else {
                    Toast.makeText(owner.getHostContext(), resp.optString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException exception) {
                // An answer that is no JSON is said, as a refusal's message is.
                Toast.makeText(owner.getHostContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
                exception.printStackTrace();
            }
        }

    }


}
