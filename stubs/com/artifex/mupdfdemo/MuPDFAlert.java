// Stand-in for MuPDF's MuPDFAlert (the native PDF core is not served by any registry): an alert raised by a document's script, and the reply to it.
package com.artifex.mupdfdemo;

public class MuPDFAlert {

    public enum IconType {Error, Warning, Question, Status}

    public enum ButtonGroupType {Ok, OkCancel, YesNo, YesNoCancel}

    public enum ButtonPressed {None, Ok, Cancel, No, Yes}

    public final String message;
    public final IconType iconType;
    public final ButtonGroupType buttonGroupType;
    public final String title;
    public ButtonPressed buttonPressed;

    MuPDFAlert(String message, IconType iconType, ButtonGroupType buttonGroupType, String title,
               ButtonPressed buttonPressed) {
        this.message = message;
        this.iconType = iconType;
        this.buttonGroupType = buttonGroupType;
        this.title = title;
        this.buttonPressed = buttonPressed;
    }
}
