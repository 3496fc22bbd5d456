package app.reader.ui

import app.pdf2.PdfActivityViewModel
import at.apa.pdfwlclient.pdfreader.PdfActivity

/** The activity's [PdfActivity.viewModel], in the call form the reader menu uses. */
fun PdfActivity.getViewModel(): PdfActivityViewModel = viewModel
