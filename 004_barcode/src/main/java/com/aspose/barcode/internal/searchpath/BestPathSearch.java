package com.aspose.barcode.internal.searchpath;

import com.aspose.barcode.internal.collections2.ListUtils;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.j2.TrellisSpec;
import com.aspose.barcode.internal.structures.TreeNode;
import com.aspose.barcode.internal.threshold.EditDistance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is a branch and bound search algorithm for finding the shortest path through the trellis of a decoded error
 * correction code.
 */
public class BestPathSearch implements SearchStrategy {

    // we need to know how many steps there are in the trellis and all the possible transitions
    public TrellisSpec config;

    // our current iteration (the search stops when it exceeds the given limit)
    public int iterations = 0;

    // the node whose codeword was convolved last; its children may re-use that encoding
    public TreeNode<SearchNode> lastNode;

    /**
     * lastNode starts empty, so the first child is always convolved from scratch.
     */
    public BestPathSearch(TrellisSpec config) {
        this.config = config;
        lastNode = null;
    }

    @Override
    public void trimToBlock(List<Byte> message) {
        if (message == null) {
            return;
        }

        // reduce the message to fit the block size
        int len = message.size();
        // Rounds down to a multiple of the step count, e.g. 23 bits with 4 steps keep 20.
        while (len % config.getStepCount() != 0) {
            len -= 1;
        }

        // truncate the extra bits
        ListUtils.removeRange(message, len, message.size() - len);
    }

    @Override
    public List<Byte> search(List<Byte> data, int tries) {
        // Reversed so the branch indices used below refer to the reversed order.
        List<List<Byte>> branch = config.buildBranches();
        Collections.reverse(branch);

        TreeNode<SearchNode> node = new TreeNode<>();
        node.setValue(new SearchNode());
        node.getValue().setLength(0);
        node.getValue().setIndex(0);

        TreeNode<SearchNode> parent = node;
        TreeNode<SearchNode> last = null;

        // The cutoff moves by getMaxLength: up when a path is accepted, down when every sibling is
        // exhausted.
        int cutoff = 0;
        // The iteration counter is a field, so it is reset here and each call starts with the
        // full budget.
        iterations = 0;
        outer:
        while (iterations <= tries) {
            // gather the data bits we need to compare
            List<Byte> inbits = new ArrayList<Byte>();
            // Needs (depth + 1) * stepCount received bits; data shorter than that throws.
            for (int i = 0; i < (parent.getValue().getLength() + 1) * config.getStepCount(); i++) {
                inbits.add(data.get(i));
            }

            if (last == null) {
                // try all of the ways we could extend the parent node
                last = findBestChild(parent, branch, inbits);
            }

            // convolve the code
            List<Byte> inputBits = buildCodeword(branch, last);
            List<Byte> outbits = config.convolve(inputBits);

            // increase the iteration count, remember the convolved node
            iterations++;
            // Remembered so createChild can extend this encoding instead of convolving again.
            lastNode = last;
            config.initialize(inputBits, outbits);

            // compare bits
            int score = EditDistance.listScore(outbits, inbits, config.getBlockSize());
            last.getValue().setDistance(score);

            // Below the cutoff the current path is rejected and the search backtracks.
            if (score < cutoff) {
                // go up in the tree while the ancestors still reach the cutoff
                while (parent.getParent() != null && parent.getParent().getValue().getDistance() >= cutoff) {
                    // look for a sibling ranked after the current parent (higher cost, or same cost and higher index)
                    boolean found = false;
                    for (TreeNode<SearchNode> ch : parent.getParent().getChildren()) {
                        // Same ordering findCompetitor uses, so a sibling is reported here only if
                        // one can be chosen there.
                        if (ch.getValue().getCost() >= parent.getValue().getCost()
                                && (ch.getValue().getCost() != parent.getValue().getCost() || ch.getValue().getIndex() > parent.getValue().getIndex())) {
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        // consider the competitors -- we need to move to a different sibling
                        // to get the subtrees which might lead to a better score
                        last = findCompetitor(parent.getParent(), parent, branch, inbits);
                        parent = parent.getParent();
                        // Restarts the outer loop with the competitor as the node to score.
                        continue outer;
                    }

                    // move up in the tree
                    parent = parent.getParent();
                }

                // no sibling left to try: lower the cutoff and extend the current node again
                cutoff -= config.getMaxLength();
                // Clearing last makes the next pass pick the best child of the current parent
                // again.
                last = null;
            }

            // the score meets the cutoff: continue from the last node
            else {
                // The path covers all the data, so its codeword is the answer.
                if (data.size() <= last.getValue().getLength() * config.getStepCount()) {
                    return buildCodeword(branch, last);
                }
                else {
                    // haven't expanded it yet
                    if (!last.getValue().isFinished()) {
                        last.getValue().setFinished(true);
                        // at this point we raise the cutoff and try again with a new path
                        cutoff += config.getMaxLength();
                        parent = last;
                        last = null;
                    }

                    // we've already come back here after having explored a space
                    else {
                        parent = last;
                        last = null;
                    }
                }
            }
        }
        // The try limit was used up before any path covered the data.
        return null;
    }

    /**
     * Returns the lowest-cost child, keeping the first on ties; missing children are created one
     * at a time in index order.
     */
    public final TreeNode<SearchNode> findBestChild(TreeNode<SearchNode> parent, List<List<Byte>> branch, List<Byte> match) {
        TreeNode<SearchNode> result = null;
        float min = 0;
        for (int x = 0; x < branch.size(); x++) {
            TreeNode<SearchNode> ch;
            // Children are created in branch order, so child x exists only if x is below the child
            // count.
            if (x == parent.getChildren().size()) {
                ch = createChild(parent, branch, match, x);
            }
            else {
                ch = parent.getChildren().get(x);
            }

            // normal comparison
            if (x == 0) {
                min = ch.getValue().getCost();
                result = ch;
            }
            if (ch.getValue().getCost() < min) {
                min = ch.getValue().getCost();
                result = ch;
            }
        }
        return result;
    }

    public final TreeNode<SearchNode> createChild(TreeNode<SearchNode> parent, List<List<Byte>> branch, List<Byte> match, int x) {
        // Children share their parent's list position with the branch index.
        TreeNode<SearchNode> ch = parent.addChild(new SearchNode());
        ch.getValue().setLength(parent.getValue().getLength() + 1);
        ch.getValue().setIndex(x);
        List<Byte> codeword = buildCodeword(branch, ch);

        List<Byte> convolve;
        // extending the node convolved last can re-use its encoding
        if (lastNode != null && parent == lastNode) {
            convolve = config.encodeFrom(codeword);
            // Each encoding counts toward the try limit, even in the cheaper path.
            iterations++;
        }
        else {
            convolve = config.convolve(codeword);
            iterations++;
            // A full convolve breaks the chain, so the next child must also convolve from scratch.
            lastNode = null;
        }

        // score the codeword
        int score = EditDistance.hammingList(match, convolve, convolve.size());
        ch.getValue().setCost(score);
        return ch;
    }

    /**
     * Picks the cheapest sibling ranked after exclusion; returns null if none qualifies.
     */
    public final TreeNode<SearchNode> findCompetitor(TreeNode<SearchNode> parent, TreeNode<SearchNode> exclusion, List<List<Byte>> branch, List<Byte> match) {
        TreeNode<SearchNode> result = null;

        float min = 0;
        boolean first = true;

        for (int x = 0; x < branch.size(); x++) {
            // gather possible children (subtree)
            TreeNode<SearchNode> ch;
            if (x == parent.getChildren().size()) {
                ch = createChild(parent, branch, match, x);
            }
            else {
                ch = parent.getChildren().get(x);
            }

            // must have higher score, or the same score and no lower index
            // must also not be the exclusion node
            if ((ch.getValue().getCost() != exclusion.getValue().getCost() || ch.getValue().getIndex() >= exclusion.getValue().getIndex())
                    && ch.getValue().getCost() >= exclusion.getValue().getCost() && ch != exclusion) {
                // The first qualifying child seeds the minimum, so a later tie never replaces it.
                if (first) {
                    min = ch.getValue().getCost();
                    result = ch;
                }
                if (ch.getValue().getCost() < min) {
                    min = ch.getValue().getCost();
                    result = ch;
                }
                first = false;
            }
        }
        return result;
    }

    /**
     * Builds a codeword by walking from the given node up to the root
     *
     * @param branch the set of edges to consider
     * @param last   the starting node
     * @return ArrayList<Byte> estimated codeword
     */
    public final List<Byte> buildCodeword(List<List<Byte>> branch, TreeNode<SearchNode> last) {
        ObjectList<Byte> t = new ObjectList<Byte>();
        // The root holds no branch, so its codeword is empty.
        if (last == null || last.getParent() == null) {
            // nothing to build for a missing node or the root
            return new ArrayList<Byte>(t);
        }

        t.ensureCapacity(config.getStepCount() * last.getValue().getIndex());
        // Bits are gathered leaf first and each ancestor's branch is prepended, giving
        // root-to-leaf order.
        t.addAll(ObjectList.copyOf(branch.get(last.getValue().getIndex())));
        TreeNode<SearchNode> current = last;
        // Stops below the root, since the root has no branch of its own.
        while (current.getParent().getParent() != null) {
            t.addAll(0, ObjectList.copyOf(branch.get(current.getParent().getValue().getIndex())));
            current = current.getParent();
        }
        return new ArrayList<Byte>(t);
    }
}
