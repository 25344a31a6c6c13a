/*
 * Builds the one shared base style from MotionDefaults.empty, ActionButton.defaultStyle and a
 * PlatformStyle over PlatformStyleDefaults.value; TextStyleDefaults derives every role from it.
 */
package app.text;

import app.install.ActionButton;

import textcore.MotionDefaults;

import textstyle.PlatformStyle;
import textstyle.PlatformStyleDefaults;

public abstract class BaseTextStyle {
    public static final MotionDefaults baseStyle;

    static {
        MotionDefaults motionDefaults = MotionDefaults.empty;
        baseStyle = MotionDefaults.create(motionDefaults, 0L, 0L, null, null, 0L, 0, 0L, ActionButton.defaultStyle, new PlatformStyle(PlatformStyleDefaults.value, 0), 15204351);
    }
}
