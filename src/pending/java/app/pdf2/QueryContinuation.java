/*
 * Suspension state for PdfEventHandler.selectPage, held in the field named query: resuming stores
 * the value in result, sets label's sign bit and re-enters selectPage.
 */
package app.pdf2;

public final class QueryContinuation extends jp.c_2 {
	public String text;
	public final PdfEventHandler query;
	public Object result;
	public int label;

	public QueryContinuation(PdfEventHandler pdfEventHandler, jp.c_2 continuation) {
		super(continuation);
		this.query = pdfEventHandler;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		this.label |= Integer.MIN_VALUE;
		return this.query.selectPage(null, this);
	}
}
