/*
 * Suspension state for PdfEventHandler.loadIssue: resuming stores the value in result, sets
 * label's sign bit and calls loadIssue again with itself.
 */
package app.pdf2;

public final class LoadIssueContinuation extends jp.c_2 {
	public final PdfEventHandler owner;
	public int label;
	public Object result;

	public LoadIssueContinuation(PdfEventHandler pdfEventHandler, jp.c_2 continuation) {
		super(continuation);
		this.owner = pdfEventHandler;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		this.label |= Integer.MIN_VALUE;
		return this.owner.loadIssue(null, this);
	}
}
