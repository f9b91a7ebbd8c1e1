/*
 * Four plain constants naming kinds of result, with no fields or behaviour.
 */
package com.cyvidor.xycfilecompany.FileTool.FileEnum;

public enum ResultEnum {
    png, file, text, bitmapList
}
