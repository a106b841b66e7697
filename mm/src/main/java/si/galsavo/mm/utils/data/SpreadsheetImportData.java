/*
 * Carries one imported spreadsheet row: its row number and the cell values, each as a string.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpreadsheetImportData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int rowNumber;
	/**
	 * Starts as an empty list, so a bean made with the no-argument constructor returns a non-null
	 * list; the other constructor and the setter replace it with whatever they get, null included.
	 */
	private List<String> values = new ArrayList<>();

	public SpreadsheetImportData() {
	}

	public SpreadsheetImportData(int rowNumber, List<String> values) {
		this.rowNumber = rowNumber;
		this.values = values;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}
}
