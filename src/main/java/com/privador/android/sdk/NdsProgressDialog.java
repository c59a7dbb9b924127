package com.privador.android.sdk;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a challenge request is pending.
 */
public class NdsProgressDialog extends ProgressDialog {

    public NdsProgressDialog(Context context) {
        super(context);
    }
}
