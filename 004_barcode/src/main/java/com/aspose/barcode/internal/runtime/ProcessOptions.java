/*
 * Mutable holder for the settings of a process start: file name, arguments, working directory,
 * credentials, window and stream settings, and an environment property map. Each constructor sets
 * the same defaults, which are Normal window state and all flags false. The field initialisers add
 * enabled = true, empty strings for file name, arguments, working directory and domain, and
 * IntPtr.Zero as the parent handle. userName, password and both codecs start null. Apart from
 * setDomain, setters store their argument unchanged, null included. getProperties builds the
 * environment map lazily, and hasProperties tells whether that has happened.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.collections2.PropertyBag;
import com.aspose.barcode.internal.collections.DictionaryEntry;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.SystemEnvironment;
import com.aspose.barcode.internal.filesystem.PathHelper;
import com.aspose.ms.System.IntPtr;

import java.util.Iterator;

public class ProcessOptions {

    /**
     * Shared zero-length array returned by getArgumentList; because it is empty, no caller can
     * change its contents.
     */
    public static final String[] EMPTY_ARGS = new String[0];

    /**
     * Empty rather than null, so getArguments returns "" unless a constructor or setter supplies
     * null.
     */
    public String arguments = "";
    public boolean redirected;
    public boolean createNoWindow;
    public WindowState windowState;
    public IntPtr parentHandle = IntPtr.Zero;
    /**
     * Stays null until the first getProperties call; hasProperties checks exactly this.
     */
    public PropertyMap properties;
    public String fileName = "";
    public boolean verbose;
    public boolean keepAlive;
    public boolean elevated;
    public CharsetCodec standardInput;
    public CharsetCodec standardOutput;
    public boolean enabled = true;
    public String workingDirectory = "";
    public String domain = "";
    public boolean exitOnClose;
    public String userName;
    public String password;
    public WindowOptions windowOptions;

    public ProcessOptions() {
        this.windowState = WindowState.Normal;
        this.redirected = false;
        this.createNoWindow = false;
        this.verbose = false;
        this.keepAlive = false;
        this.elevated = false;
        this.exitOnClose = false;
    }

    /**
     * Starts from the same defaults as the no-argument constructor and only adds the file name; a
     * null name is stored as is.
     */
    public ProcessOptions(final String fileName) {
        this.windowState = WindowState.Normal;
        this.redirected = false;
        this.createNoWindow = false;
        this.verbose = false;
        this.keepAlive = false;
        this.elevated = false;
        this.exitOnClose = false;
        this.fileName = fileName;
    }

    public ProcessOptions(final String fileName, final String arguments) {
        this.windowState = WindowState.Normal;
        this.redirected = false;
        this.createNoWindow = false;
        this.verbose = false;
        this.keepAlive = false;
        this.elevated = false;
        this.exitOnClose = false;
        this.fileName = fileName;
        this.arguments = arguments;
    }

    public String getArguments() {
        return this.arguments;
    }

    public void setArguments(final String arguments) {
        this.arguments = arguments;
    }

    public boolean isRedirected() {
        return this.redirected;
    }

    public void setRedirected(final boolean value) {
        this.redirected = value;
    }

    /**
     * On the first call, copies every entry of SystemEnvironment.getEnvironment() into a new
     * PropertyMap and caches it. Later calls return that same map, so environment changes after
     * the first call are not seen, while edits made through the returned map persist. Each key and
     * value is cast to String, so a non-String entry throws ClassCastException.
     */
    public PropertyBag getProperties() {
        if (this.properties == null) {
            this.properties = new PropertyMap();
            Iterator iterator = SystemEnvironment.getEnvironment().iterator();
            while (iterator.hasNext()) {
                DictionaryEntry property = (DictionaryEntry) iterator.next();
                this.properties.add((String) property.getKey(), (String) property.getValue());
            }
        }
        return this.properties;
    }

    /**
     * Does not build the map, so callers can test whether an environment copy exists without
     * creating one.
     */
    public boolean hasProperties() {
        return this.properties != null;
    }

    public boolean isCreateNoWindow() {
        return this.createNoWindow;
    }

    public void setCreateNoWindow(final boolean createNoWindow) {
        this.createNoWindow = createNoWindow;
    }

    public IntPtr getParentHandle() {
        return this.parentHandle;
    }

    public void setParentHandle(final IntPtr parentHandle) {
        this.parentHandle = parentHandle;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public boolean isVerbose() {
        return this.verbose;
    }

    public void setVerbose(final boolean verbose) {
        this.verbose = verbose;
    }

    public boolean isKeepAlive() {
        return this.keepAlive;
    }

    public void setKeepAlive(final boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isElevated() {
        return this.elevated;
    }

    public void setElevated(final boolean elevated) {
        this.elevated = elevated;
    }

    public CharsetCodec getStandardInput() {
        return this.standardInput;
    }

    public void setStandardInput(final CharsetCodec standardInput) {
        this.standardInput = standardInput;
    }

    public CharsetCodec getStandardOutput() {
        return this.standardOutput;
    }

    public void setStandardOutput(final CharsetCodec standardOutput) {
        this.standardOutput = standardOutput;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public String getWorkingDirectory() {
        return this.workingDirectory;
    }

    public void setWorkingDirectory(final String workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    // Always yields an empty array; the file name is only inspected.
    public String[] getArgumentList() {
        // A null or empty file name skips PathHelper.getExtension entirely; either branch returns
        // the shared EMPTY_ARGS instance.
        if (((this.fileName == null || this.fileName.length() == 0) ? null : PathHelper.getExtension(this.fileName)) == null) {
            return EMPTY_ARGS;
        }
        return EMPTY_ARGS;
    }

    public WindowState getWindowState() {
        return this.windowState;
    }

    public void setWindowState(final WindowState windowState) {
        this.windowState = windowState;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        // Null becomes "", so getDomain never returns null: the field starts as "" and this is its
        // only other assignment.
        if (domain == null) {
            domain = "";
        }
        this.domain = domain;
    }

    public boolean isExitOnClose() {
        return this.exitOnClose;
    }

    public void setExitOnClose(final boolean exitOnClose) {
        this.exitOnClose = exitOnClose;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * Stored and returned as the same String object, with no copying or clearing.
     */
    public void setPassword(final String password) {
        this.password = password;
    }

    public WindowOptions getWindowOptions() {
        return this.windowOptions;
    }

    public void setWindowOptions(final WindowOptions windowOptions) {
        this.windowOptions = windowOptions;
    }
}
