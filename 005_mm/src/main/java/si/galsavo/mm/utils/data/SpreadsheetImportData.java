package si.galsavo.mm.utils.data;

/** SpreadsheetImportData. */
public class SpreadsheetImportData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
