/*
 * Keeps a process-wide, ordered list of authentication modules and routes authentication through
 * it. ensureInitialized creates the list lazily with three built-in modules. Every operation that
 * touches the list calls it first, then holds the list's own monitor while walking or changing it.
 * Authentication asks modules in list order and returns the first non-null result, tagged with the
 * module that produced it. Registration replaces any module with the same scheme name and appends
 * the new one, so the order follows registration.
 */
package com.aspose.barcode.internal.http;

import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.collections3.StringList;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.collections2.PropertyBag;

import java.util.Iterator;

public class AuthenticationRegistry
{
    public static StringList modules;
    /**
     * Guards only the lazy creation of modules; later operations synchronize on the list itself.
     */
    public static final Object lock = new Object();

    public static void ensureInitialized() {
        synchronized (lock) {
            // Checked under the lock so that concurrent first callers create and seed the list
            // only once.
            if (modules != null) {
                return;
            }

            modules = new StringList();
            modules.add(new FirstAuthenticationModule());
            modules.add(new SecondAuthenticationModule());
            modules.add(new ThirdAuthenticationModule());
        }
    }

    /**
     * A plain holder, read and written without the lock; the authentication methods here do not
     * use it.
     */
    public static AuthenticationProvider activeProvider;

    public static AuthenticationProvider getActiveProvider() {
        return activeProvider;
    }

    public static void setActiveProvider(AuthenticationProvider value) {
        activeProvider = value;
    }

    public static SystemException newUnsupportedError() {
        return new NotImplementedException();
    }

    /**
     * Always throws; it never returns a PropertyBag.
     */
    public static PropertyBag getUnsupported() {
        throw newUnsupportedError();
    }

    public static IEnumerator getModuleIterator() {
        ensureInitialized();
        return modules.iterator();
    }

    public static void clearModules() {
        // Because the list is initialized before it is cleared, it stays non-null and empty, and
        // the three default modules are not reseeded later.
        ensureInitialized();
        synchronized (modules) {
            modules.clear();
        }
    }

    /**
     * All three arguments are required, and they are checked in the order request, credentials,
     * challenge, so with several nulls the first in that order is reported.
     */
    public static AuthenticationResult authenticate(String challenge, AuthenticationRequest request, Credentials credentials) {
        if (request == null) {
            throw new ArgumentNullException("request");
        }
        if (credentials == null) {
            throw new ArgumentNullException("credentials");
        }

        if (challenge != null) {
            return authenticateWithScheme(challenge, request, credentials);
        }

        throw new ArgumentNullException("challenge");
    }

    /**
     * Does no null checks of its own, and returns null when no module accepts the challenge.
     */
    public static AuthenticationResult authenticateWithScheme(String challenge, AuthenticationRequest request, Credentials credentials) {
        ensureInitialized();

        synchronized (modules) {
            Iterator iterator = modules.iterator();
            while (iterator.hasNext()) {
                AuthenticationModule module = (AuthenticationModule) iterator.next();
                AuthenticationResult result = module.authenticateScheme(challenge, request, credentials);
                if (result != null) {
                    result.setModule(module);
                    return result;
                }
            }
        }

        return null;
    }

    public static AuthenticationResult authenticateRequest(AuthenticationRequest request, Credentials credential) {
        if (request == null) {
            throw new ArgumentNullException("request");
        }

        // Unlike authenticate, a missing credential is not an error here: it yields null before
        // any module is consulted.
        if (credential == null) {
            return null;
        }

        ensureInitialized();

        synchronized (modules) {
            Iterator iterator = modules.iterator();
            while (iterator.hasNext()) {
                AuthenticationModule module = (AuthenticationModule) iterator.next();
                AuthenticationResult result = module.authenticateModuleRequest(request, credential);
                if (result != null) {
                    result.setModule(module);
                    return result;
                }
            }
        }

        return null;
    }

    public static void registerModule(AuthenticationModule authenticationModule) {
        if (authenticationModule == null) {
            throw new ArgumentNullException("authenticationModule");
        }

        ensureInitialized();

        synchronized (modules) {
            // Passing false lets a new scheme register without a match. An existing module with
            // the same name is dropped, so re-registering moves that scheme to the end: [A, B, C]
            // plus a replacement A' for A becomes [B, C, A']. The nested lock on modules is
            // reentrant.
            removeSchemeInternal(authenticationModule.getSchemeName(), false);
            modules.addItem(authenticationModule);
        }
    }

    public static void unregisterModule(AuthenticationModule authenticationModule) {
        if (authenticationModule == null) {
            throw new ArgumentNullException("authenticationModule");
        }

        // Removal goes by scheme name, so it drops the first module with that name even when that
        // is a different instance from the argument.
        removeSchemeInternal(authenticationModule.getSchemeName(), true);
    }

    public static void removeScheme(String authenticationScheme) {
        if (authenticationScheme == null) {
            throw new ArgumentNullException("authenticationScheme");
        }

        removeSchemeInternal(authenticationScheme, true);
    }

    /**
     * Removes at most one module, the first whose name StringHelper.compare reports equal. With
     * throwException set, no match raises InvalidStateException; otherwise a missing scheme is
     * ignored.
     */
    public static void removeSchemeInternal(String authenticationScheme, boolean throwException) {
        ensureInitialized();

        synchronized (modules) {
            AuthenticationModule m = null;

            Iterator iterator = modules.iterator();
            while (iterator.hasNext()) {
                AuthenticationModule module = (AuthenticationModule) iterator.next();
                if (StringHelper.compare(module.getSchemeName(), authenticationScheme, true) == 0) {
                    m = module;
                    break;
                }
            }

            if (m != null) {
                modules.removeItem(m);
            } else if (throwException) {
                throw new InvalidStateException("Scheme not registered.");
            }
        }
    }

}
