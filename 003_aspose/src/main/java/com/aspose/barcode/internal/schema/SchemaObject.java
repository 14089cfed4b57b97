/*
 * Base for schema objects, recording where each was read from (line, position, source URI) along
 * with a SchemaState, compile bookkeeping and two Guid identifiers. The constructor creates a
 * fresh state and copies Guid.EMPTY into sourceId.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.Guid;

public abstract class SchemaObject 
{	

    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private SchemaState schemaState;
    ObjectList parentInfo;	
    boolean isCompiled = false;
    int compileCount = 0;    
    Guid sourceId = new Guid();   
    Guid targetId = new Guid();
    
    protected SchemaObject() 
    {
        this.schemaState = new SchemaState();
	    	this.parentInfo = null;
        // targetId is not touched here and keeps the Guid it was created with.
        Guid.EMPTY.copyTo(sourceId);
    }
	
    public int getLineNumber() 
    {
        return this.lineNumber;
    }

    public int getLinePosition() 
    {
        return this.linePosition;
    }

    public String getSourceUri() 
    {
        return this.sourceUri;
    }
}
