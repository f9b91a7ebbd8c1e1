// Stand-in for the view library's (com.youyi, not served) list of app signatures.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    cyvidor
}
