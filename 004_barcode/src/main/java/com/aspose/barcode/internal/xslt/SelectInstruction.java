/*
 * Compiles and runs an instruction that needs one select attribute and must have no content. At
 * compile time the attribute's value is registered, and the returned index is kept in selectIndex.
 * Execution is a phase machine. Phase 0 evaluates that select. A node set or an item is pushed as
 * an iterator, and the phase moves to skip. Any other result is passed as text to
 * context.selectMode; when that returns false, the apply phase calls it once more.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.blobs.NameMatcher;
import com.aspose.barcode.internal.blobs.ValueConverter;
import com.aspose.barcode.internal.xpath.Item;
import com.aspose.barcode.internal.xpath.NodeSet;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.query.FrameIterator;
import com.aspose.barcode.internal.query.ItemIterator;
import com.aspose.barcode.internal.query.SelectFrame;

public class SelectInstruction extends ElementBase
{
	/**
	 * Phase values stored through state.setPhase; phase 0 is the evaluation step, and each of
	 * these ends the instruction on the next execute call.
	 */
	public static final int ACTION_APPLY = 2;
	public static final int ACTION_SKIP = 3;

	/**
	 * -1 means no matching attribute was parsed, which compile reports as a missing select
	 * attribute.
	 */
	public int selectIndex = -1;

	public SelectInstruction()
	{
	}

	@Override
	public void compile(CompileContext context)
	{
		parseCommonAttributes(context);
		requireAttribute(context, selectIndex != -1, "select");
		checkEmptyContent(context);
	}

	@Override
	public boolean tryParseAttribute(CompileContext context)
	{
		String localName = context.currentAttribute().name();
		String ns = context.currentAttribute().value();
		// Only an attribute whose name matches the stylesheet's select name is consumed; any other
		// attribute returns false, meaning it is not handled here.
		if (NameMatcher.matches(localName, context.stylesheet().selectNamespace))
		{
			selectIndex = context.registerSelect(ns);
			return true;
		}

		return false;
	}

	@Override
	public void execute(TransformContext context, ExecutionState state)
	{
		switch (state.phase())
		{
			case 0:
				SelectFrame frame = context.frame(selectIndex);
				Object result = frame.select(state.value());
				if (NumberUtil.isInstance(result, NodeSet.class))
				{
					// A node set is iterated through the select frame itself rather than through
					// the returned result.
					context.add(WidePattern.defaultPattern(), new FrameIterator(frame));
					state.setPhase(ACTION_SKIP);
				}
				else
				{
					Item item = NumberUtil.cast(result, Item.class);
					if (item != null)
					{
						context.add(WidePattern.defaultPattern(), new ItemIterator(item));
						state.setPhase(ACTION_SKIP);
					}
					else
					{
						String value = ValueConverter.toText(result);
						if (!context.selectMode(value))
						{
							// The text is stored so the apply phase can call selectMode again with
							// the same value.
							state.setName(value);
							state.setPhase(ACTION_APPLY);
						}
						else
						{
							state.finish();
						}
					}
				}
				break;
			case ACTION_APPLY:
				context.selectMode(state.name());
				state.finish();
				break;
			case ACTION_SKIP:
				state.finish();
				break;
		}
	}
}
