package com.utilities;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Field checks used by the forms; the one on an EditText shows its own message.
 */
public class Validate {
    private final Context context;

    public Validate(Context context) {
        this.context = context;
    }

    public boolean validEmailPattern(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean validEmailAddress(EditText editText) {
        if (validEmailPattern(editText.getText().toString())) {
            return true;
        }
        Toast.makeText(context, "Please enter valid email", Toast.LENGTH_SHORT).show();
        editText.requestFocus();
        return false;
    }
}
