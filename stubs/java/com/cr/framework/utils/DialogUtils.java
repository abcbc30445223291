// Small working replacement of the com.cr.framework library, written from the app's callers.
package com.cr.framework.utils;

import android.app.Dialog;
import android.content.Context;

public class DialogUtils {

    public static class DefineDialog extends Dialog {
        public DefineDialog(Context context) {
            super(context);
        }
    }
}
