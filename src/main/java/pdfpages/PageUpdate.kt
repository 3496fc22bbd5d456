package pdfpages

/**
 * Payload of notifyItemChanged for a page whose downloaded elements were copied into the shown
 * document: the adapter then re-renders that page instead of rebinding the whole item.
 */
object PageUpdate
