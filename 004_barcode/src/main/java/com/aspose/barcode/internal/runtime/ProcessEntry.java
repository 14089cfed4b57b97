package com.aspose.barcode.internal.runtime;

import com.aspose.ms.System.IntPtr;

/**
 * Represents an individual process.
 * <p>
 * Provides structured information about a process, including its handle, window handle,
 * name, kind, exit code, and title.
 */
public class ProcessEntry {

    public IntPtr handle = new IntPtr(0L);
    /**
     * windowHandle, name, kind and title get no defaults. They hold exactly what the constructor
     * received, null included.
     */
    public IntPtr windowHandle;
    public String name;
    public ProcessKind kind;
    public int exitCode;
    public String title;

    /**
     * Initializes a new instance of the {@code ProcessEntry} class.
     *
     * @param handle the process handle
     * @param windowHandle the handle of the associated window
     * @param processName the name of the process
     * @param kind the type of process
     * @param exitCode the process exit code
     * @param title the title of the process
     */
    public ProcessEntry(final IntPtr handle, final IntPtr windowHandle, final String processName, final ProcessKind kind, final int exitCode, final String title) {
        new IntPtr(0L);
        this.handle = handle;
        this.windowHandle = windowHandle;
        this.name = processName;
        this.kind = kind;
        this.exitCode = exitCode;
        this.title = title;
    }

    /**
     * Returns the process handle.
     *
     * @return the handle of the process
     */
    public IntPtr getHandle() {
        return this.handle;
    }

    /**
     * Returns the handle of the process's main window.
     *
     * @return the handle of the window associated with the process
     */
    public IntPtr getWindowHandle() {
        return this.windowHandle;
    }

    /**
     * Returns the name of the process.
     *
     * @return the process name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the type of the process.
     *
     * @return the process kind
     */
    public ProcessKind getKind() {
        return this.kind;
    }

    /**
     * Returns the exit code of the process.
     *
     * @return the exit code of the process
     */
    public int getExitCode() {
        return this.exitCode;
    }

    /**
     * Returns the title of the process.
     *
     * @return the process title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the title of the process as a string representation.
     *
     * @return the process title
     */
    @Override
    public String toString() {
        // Returns null when the entry was built without a title.
        return this.getTitle();
    }
}
