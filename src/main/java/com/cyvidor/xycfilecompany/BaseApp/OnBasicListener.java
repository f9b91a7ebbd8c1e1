/*
 * Callback interface through which an operation reports whether it succeeded, along with a message
 * string.
 */
package com.cyvidor.xycfilecompany.BaseApp;

public interface OnBasicListener {
        void result(boolean success, String message);
    }
