/*
 * Listener that runs patch detection on each handled event's context, and registers a new instance
 * with a router.
 */
package com.aspose.barcoderecognition;

class PatchDetectionListener
implements IDecodeEventListener,
IRegisterable {
	@Override
	public void handle(Object object, EventArgs eventArgs) {
		PatchNameDetector.readPatches(eventArgs.getContext());
	}

	@Override
	public void register(EventRouter eventRouter) {
		eventRouter.addListener(new PatchDetectionListener());
	}
}
