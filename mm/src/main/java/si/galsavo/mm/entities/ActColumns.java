/*
 * Maps one ACTCOLUMNS row with a database-generated key and four free string columns. There is no
 * equality override, and nothing in the class checks the strings for null or length.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ACTCOLUMNS")
public class ActColumns implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idActColumns;
	private String transKey;
	private String columnName;
	/**
	 * Kept apart from transKey; the class does not derive one from the other.
	 */
	private String engTitle;
	private String tbl;

	public String getTransKey() {
		return transKey;
	}

	public void setTransKey(String transKey) {
		this.transKey = transKey;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getEngTitle() {
		return engTitle;
	}

	public void setEngTitle(String engTitle) {
		this.engTitle = engTitle;
	}

	public Long getIdActColumns() {
		return idActColumns;
	}

	public void setIdActColumns(Long idActColumns) {
		this.idActColumns = idActColumns;
	}

	public String getTbl() {
		return tbl;
	}

	public void setTbl(String tbl) {
		this.tbl = tbl;
	}

}
