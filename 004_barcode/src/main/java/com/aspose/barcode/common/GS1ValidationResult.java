/*
 * Groups the issues found by one validation. The result counts as valid exactly when that list is
 * empty.
 */
package com.aspose.barcode.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable GS1 validation result.
 */
public final class GS1ValidationResult {
    public final List<GS1ValidationIssue> issues;

    public GS1ValidationResult(List<GS1ValidationIssue> issues) {
        if (issues != null) {
            // The list is copied before being wrapped, so later changes to the caller's list do
            // not show here and getIssues returns a list that cannot be modified; null entries are
            // not rejected.
            this.issues = Collections.unmodifiableList(new ArrayList<GS1ValidationIssue>(issues));
        } else {
            throw new NullPointerException("issues");
        }
    }

    /// <summary>
	/// Creates a validation result wrapping one issue.
	/// </summary>
	/// <param name="issue">Validation issue.</param>
	/// <returns>Validation result.</returns>
	public static GS1ValidationResult singleIssue(GS1ValidationIssue issue) {
        if (issue != null) {
            return new GS1ValidationResult(java.util.Collections.singletonList(issue));
        } else {
            throw new NullPointerException("issue");
        }
    }

	public final boolean isValid() {
        // GS1ValidationException.buildMessage relies on this rule and refuses any result for which
        // this returns true.
        return issues.size() == 0;
    }

	public final List<GS1ValidationIssue> getIssues() {
        return issues;
    }
}
