/*
 * Holds a query result as a list of column descriptions plus a list of rows, where each row is
 * itself a list of CustomQueryColumn name-value pairs.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomQuerySelect implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<CustomQueryColumn> resultColumns = new ArrayList<>();
	private List<List<CustomQueryColumn>> resultList = new ArrayList<>();

	public CustomQuerySelect() {
	}

	/**
	 * The lists are stored as passed, replacing the empty defaults, so a null argument leaves that
	 * list null.
	 */
	public CustomQuerySelect(List<CustomQueryColumn> resultColumns, List<List<CustomQueryColumn>> resultList) {
		this.resultColumns = resultColumns;
		this.resultList = resultList;
	}

	public List<CustomQueryColumn> getResultColumns() {
		return resultColumns;
	}

	public void setResultColumns(List<CustomQueryColumn> resultColumns) {
		this.resultColumns = resultColumns;
	}

	public List<List<CustomQueryColumn>> getResultList() {
		return resultList;
	}

	public void setResultList(List<List<CustomQueryColumn>> resultList) {
		this.resultList = resultList;
	}
}
