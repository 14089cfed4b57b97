package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.collections.ObjectList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexMatch extends Group
{
	public Matcher matcher;
	public boolean matched;
	public GroupCollection groupCollection;

	/**
	 * The base constructor receives the input as the value, but getValue and getLength here read
	 * the matcher instead.
	 */
	public RegexMatch(Pattern regex, String input)
	{
		super(input, regex.pattern(), false);
		this.matcher = regex.matcher(input);
		this.matched = this.matcher.find();
	}

    public RegexMatch(Pattern regex, String input, int startat)
	{
		super(input, regex.pattern(), false);
		Matcher matcher = regex.matcher(input);
		this.matcher = matcher;
		// Searching starts at startat, so earlier text is never matched.
		matched = matcher.find(startat);
	}

	public RegexMatch(Matcher matcher)
	{
		// group() needs a prior successful match on this matcher, and find then moves it to the
		// next match, so the copy points past the original.
		super(matcher.group(), false);
		this.matcher = matcher;
		this.matched = matcher.find();
	}

	public GroupCollection getGroups()
	{
		if (groupCollection == null)
		{
			ObjectList<String> groups =parseGroups();
			groupCollection = new GroupCollection(this, groups);
		}
		return groupCollection;
	}

	@Override
	public boolean isSuccess()
	{
    	return matched;
	}

	@Override
	public int getStart()
	{
       // start and end throw when no match was found; check isSuccess first.
       return matcher.start();
	}

	@Override
	public int getLength()
	{
		return matcher.end() - matcher.start();
	}

	@Override
	public String getValue()
	{
        return matcher.group();
	}

	@Override
	public String toString()
	{
        return getValue();
	}

	public RegexMatch copy()
	{
        return new RegexMatch(matcher);
	}

	// Returns the whole pattern followed by the source of each top-level capturing group.
	public final ObjectList<String> parseGroups()
	{
        String pattern = this.pattern;
		ObjectList<String> list = new ObjectList<String>();

		// depth tracks parenthesis nesting; bracket counts open character classes, where
		// parentheses are literal.
		int depth = 0;
		ObjectList<GroupSpan> ranges = new ObjectList<GroupSpan>();
		GroupSpan range = new GroupSpan();
		int bracket = 0;
        for(int i = 0 ; i < pattern.length() ; i++)
		{
            //process symbol [
			if (pattern.charAt(i) == '[' && !isEscaped(pattern, i))
			{
				bracket++;
			}
            //process symbol ]
			else if (pattern.charAt(i) == ']' && !isEscaped(pattern, i))
			{
				bracket--;
			}
            //we now check if we are out of brackets
			else if (bracket <= 0)
			{
				if (pattern.charAt(i) == '(' && !isEscaped(pattern, i))
				{
					depth++;
					//we have found top level group
					if (depth <= 1)
					{
						//never escaped here; one right after an escaped backslash ("a\\\\(") is still not taken as a group
						if (i > 0 && pattern.charAt(i - 1) == '\\')
						{
							continue;
						}
						//ignore the groups starting with "?", they represent special ignore match.
						if (pattern.charAt(i + 1) == '?')
						{
							//skip this group
							continue;
						}
						//group that needs to be ignored
						if (i > 0 && pattern.charAt(i - 1) == '\\' && i > 1 && pattern.charAt(i - 2) != '\\')
						{
							continue;
						}
						//this is the beginning of group
						range.start = i+1;
					}
				}
				else if (pattern.charAt(i) == ')' && !isEscaped(pattern, i))
				{
					depth--;
					if (depth <= 0)
					{
						//check for any effect of escape character
						if (pattern.charAt(i - 1) == '\\' && (i <= 1 || pattern.charAt(i - 2) != '\\'))
						{
							continue;
						}
						//check if start index is present
						if (range.start < 0)
						{
							continue;
						}
						//next is the end of group
						range.end = i;
						//add the group range to collection
						ranges.add(range);
						//empty the data
						range = new GroupSpan();
					}
				}
			}
        }

        // Index zero is the whole pattern, matching group zero being the whole match.
        list.addItem(pattern);
        for (GroupSpan r : ranges)
        {
            list.add(pattern.substring(r.start, r.end));
        }

		return list;
	}

	// A character is escaped when an odd number of backslashes precedes it.
	public final boolean isEscaped(String pattern, int pointer)
	{
		boolean isEscaped = false;
		// For "a\\\\(" the two backslashes cancel, so the parenthesis counts as unescaped.
		while (--pointer >= 0 && pattern.charAt(pointer) == '\\')
		{
			isEscaped = !isEscaped;
		}
		return isEscaped;
	}
    
    public static Matcher getMatcher(RegexMatch match) {
        if (match == null) {
            return null;
        }
        return match.matcher;
    }

    public static RegexMatch wrap(Matcher matcher) {
        if (matcher == null) {
            return null;
        }
        return new RegexMatch(matcher);
    }
    
    /**
     * Inner class, so each span holds a reference to its RegexMatch; -1 marks a position not yet
     * set.
     */
    public class GroupSpan
	{
		public int start = -1;
		public int end = -1;
		public GroupSpan()
        {
        }
        public GroupSpan(int start, int end)
		{
			this.start = start;
			this.end = end;
        }
	}

    public int getIndex() {
        return getStart();
    }
}
