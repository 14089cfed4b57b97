// Stand-in for androidx.fragment:fragment's FragmentManager (not served as a jar): runs committed
// transactions on the main thread and moves its fragments with the state of its host (the activity,
// or the parent fragment for a child manager): attached and created, then view created and added to
// its container; a replaced fragment's view is taken out and the fragment detached.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final Fragment parent;
    final List<Fragment> added = new ArrayList<>();
    final List<FragmentTransaction> pending = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    /**
     * Queued without checks; FragmentManager throws when a transaction is committed after the host
     * is destroyed or after its state is saved.
     */
    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        if (pending.size() == 1) {
            handler.post(this::execPendingActions);
        }
    }

    void execPendingActions() {
        if (state == Fragment.INITIALIZING) {
            return;
        }
        while (!pending.isEmpty()) {
            FragmentTransaction transaction = pending.remove(0);
            for (FragmentTransaction.Op op : transaction.ops) {
                if (op.cmd == FragmentTransaction.OP_REPLACE) {
                    for (Fragment old : new ArrayList<>(added)) {
                        // A fragment already in this container is removed and added back, so it is
                        // destroyed and made again; FragmentManager leaves it as it is.
                        if (old.containerId == op.containerId) {
                            remove(old);
                        }
                    }
                }
                op.fragment.containerId = op.containerId;
                op.fragment.tag = op.tag;
                // A fragment already added goes in the list a second time; FragmentManager throws
                // an IllegalStateException for it.
                added.add(op.fragment);
                moveToState(op.fragment, state);
            }
        }
    }

    /**
     * A fragment from a layout tag: created and its view made at once, for the inflater to put
     * in the layout.
     */
    View addFromLayout(Fragment fragment, ViewGroup parentView, int id) {
        fragment.containerId = parentView == null ? 0 : parentView.getId();
        added.add(fragment);
        moveToState(fragment, Fragment.CREATED);
        fragment.view = fragment.onCreateView(host.getLayoutInflater(), parentView, null);
        if (fragment.view == null) {
            throw new IllegalStateException("Fragment " + fragment + " did not create a view.");
        }
        if (id != View.NO_ID) {
            fragment.view.setId(id);
        }
        fragment.container = parentView;
        fragment.state = Fragment.VIEW_CREATED;
        fragment.onViewCreated(fragment.view, null);
        fragment.childFragmentManager.dispatchState(Fragment.VIEW_CREATED);
        return fragment.view;
    }

    void dispatchState(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, newState);
        }
        execPendingActions();
    }

    void remove(Fragment fragment) {
        added.remove(fragment);
        moveToState(fragment, Fragment.INITIALIZING);
    }

    void moveToState(Fragment f, int target) {
        if (f.state < Fragment.CREATED && target >= Fragment.CREATED) {
            f.host = host;
            f.parentFragment = parent;
            f.childFragmentManager = new FragmentManager(host, f);
            f.state = Fragment.CREATED;
            f.onCreate(null);
            f.childFragmentManager.dispatchState(Fragment.CREATED);
        }
        if (f.state < Fragment.VIEW_CREATED && target >= Fragment.VIEW_CREATED) {
            ViewGroup container = null;
            if (f.containerId != 0) {
                if (parent == null) {
                    container = host.findViewById(f.containerId);
                } else if (parent.getView() != null) {
                    container = parent.getView().findViewById(f.containerId);
                }
                if (container == null) {
                    throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                            + " for fragment " + f);
                }
            }
            f.container = container;
            f.view = f.onCreateView(host.getLayoutInflater(), container, null);
            f.state = Fragment.VIEW_CREATED;
            if (f.view != null) {
                if (container != null) {
                    container.addView(f.view);
                }
                f.onViewCreated(f.view, null);
            }
            f.childFragmentManager.dispatchState(Fragment.VIEW_CREATED);
        }
        if (f.state >= Fragment.VIEW_CREATED && target < Fragment.VIEW_CREATED) {
            f.childFragmentManager.dispatchState(Fragment.CREATED);
            if (f.view != null && f.container != null) {
                f.container.removeView(f.view);
            }
            f.view = null;
            f.container = null;
            f.state = Fragment.CREATED;
        }
        if (f.state >= Fragment.CREATED && target < Fragment.CREATED) {
            f.childFragmentManager.dispatchState(Fragment.INITIALIZING);
            f.onDestroy();
            f.state = Fragment.INITIALIZING;
            f.host = null;
            f.parentFragment = null;
        }
    }
}
