/*
 * Holds a fixed string. It writes the string as text when evaluated, or returns it unchanged as a
 * string value.
 */
package com.aspose.barcode.internal.xslt;

public class LiteralExpression extends ExpressionBase {
	public String value;

    public LiteralExpression() {
    }

    public LiteralExpression(String value) {
        this.value = value;
    }

    /**
     * Takes the string value of the compiler's current input node at construction time.
     */
    public LiteralExpression(XsltCompiler compiler) {
        this.value = compiler.getInput().getStringValue();
    }

    @Override
    public boolean evaluate(XsltProcessor processor, ExecutionFrame frame) {
        // Returns whatever writeText reports, so a refused write is passed back to the caller.
        return processor.writeText(this.value);
    }

    public String asString(XsltProcessor processor, ExecutionFrame frame) {
        return this.value;
    }
}
