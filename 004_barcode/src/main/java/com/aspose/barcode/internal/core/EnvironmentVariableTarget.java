/*
 * Declares three int targets numbered 0 to 2 and registers each name with its value in a
 * SequentialEnumInfo over Integer from the static initializer, which runs when the class loads.
 */
package com.aspose.barcode.internal.core;

public final class EnvironmentVariableTarget extends EnumBase {
    public static final int Process = 0;
    public static final int User = 1;
    public static final int Machine = 2;

    static {
        register(new SequentialEnumInfo(EnvironmentVariableTarget.class, Integer.class) {{
            addValue("Process", EnvironmentVariableTarget.Process);
            addValue("User", EnvironmentVariableTarget.User);
            addValue("Machine", EnvironmentVariableTarget.Machine);
        }});
    }

}
