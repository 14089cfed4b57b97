/*
 * Exposes the groups of one RegexMatch, with index 0 as the whole match, and builds them from the
 * match's Matcher on the first getGroupList call. Each group's value is read from the matcher.
 * Groups that also have a source entry in groupNames get the whole match text as input and that
 * source as pattern, so their own captures can be searched later.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.collections.Collection2;
import com.aspose.barcode.internal.collections.IEnumerable;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.collections.ObjectList;

import java.util.regex.Matcher;

public class GroupCollection implements Collection2, IEnumerable {
	public RegexMatch match;
	public Matcher matcher;
	public ObjectList<Group> groups;
	public ObjectList<String> groupNames;

	public GroupCollection(RegexMatch match, ObjectList<String> groupNames) {
		this.match = match;
		this.groupNames = groupNames;
		this.matcher = RegexMatch.getMatcher(match);
    }

	public Group get(int i) {
		// An index out of range returns Group.Empty instead of throwing.
		return (i < getCount() && i >= 0)? getGroupList().get(i) : Group.Empty;
	}

	public int getCount() {
		// groupCount leaves out group 0, hence the +1: a pattern with two groups gives a count of
		// 3.
		return matcher.groupCount() + 1;
	}

	public Group getByName(String name) {
    	throw new NotImplementedException();
	}

	@Override
	public int size()
	{
		return getCount();
	}

	@Override
	public boolean isSynchronized() {
		return false;
	}

	@Override
	public Object getSyncRoot() {
		return getGroupList();
	}

	@Override
	public void copyTo(ArrayBase k1, int i) {
		((ObjectList) getGroupList()).copyTo((Object[]) ArrayBase.getData(k1), i);
	}

	@Override
	public IEnumerator iterator() {
		return ArrayBase.wrapArray(getGroupList().toArray()).iterator();
	}

	public final void fillGroups() {
		int count = getCount();
		groups = new ObjectList<Group>(count);
		for (int i = 0; i < count; i++) {
			String groupValue = null;
			// An unsuccessful match leaves every value null, so the list is filled with
			// Group.Empty.
			if (match.isSuccess()) {
				groupValue = matcher.group(i);
			}
			if (groupValue == null) {
				groups.add(Group.Empty);
			} else {
				// Indexes past the end of groupNames get an empty pattern and no input, so their
				// captures come out as an empty collection.
				if(i >= groupNames.size()) {
					groups.add(new Group(groupValue, "", true));
				} else {
					String input = matcher.group(0);
					String pattern = groupNames.get(i);
					Group inner = new Group(groupValue, input, pattern, true, i);
					groups.add(inner);
				}
			}
		}
	}
	
	public final ObjectList<Group> getGroupList() {
		if (groups == null) {
			fillGroups();
		}
		return groups;
	}
}
