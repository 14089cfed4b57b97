/*
 * Collects every match of a fixed parenthesis pattern in an input and appends them to matches,
 * which keeps growing across calls. main runs it once on a sample.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.collections.ObjectList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupFinder
{
	public static void main(String[] args)
    {
		GroupFinder parser = new GroupFinder();
		System.out.println(parser.findMatches("A(B(C))"));

		int i = 0;
		for (String match: parser.getMatches()) {
			System.out.println(++i + " " + match);
		}
	}

	/**
	 * The greedy [\\w|\\W]* matches any character, so each match runs from the first '(' to the
	 * last ')' after it.
	 */
	public String pattern = "(\\()([\\w|\\W]*)(\\))";

	public ObjectList<String> matches = new ObjectList<String>();

	public boolean findMatches(String input)
	{		
		boolean found = false;
		Matcher m  = Pattern.compile(pattern).matcher(input);
		while (m.find()) {
			found = true;
			String str = m.group();
			matches.add(str);
	    }
		return found;
	}

	public ObjectList<String> getMatches() {
		return matches;
	}
}
