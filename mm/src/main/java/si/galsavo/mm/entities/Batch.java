/*
 * Maps BATCH rows to a JPA entity with an id, a vrsta value, an nnlocationId and a file name. It
 * implements ValueNameRetrievable by exposing the id as value and its decimal text as name and
 * internal description. Equality is by id with a constant per-class hash, and the nested BatchType
 * enum holds the single code INVOICE.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "BATCH")
public class Batch implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBatch;
	private String vrsta;
	private Long nnlocationId;
	private String fileName;

	public Long getIdBatch() {
		return idBatch;
	}

	public void setIdBatch(Long idBatch) {
		this.idBatch = idBatch;
	}

	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Object getValue() {
		return idBatch;
	}

	/**
	 * String.valueOf turns the id into text, so 42 becomes "42", and a null id before insert
	 * becomes the four-letter text "null".
	 */
	public String getName() {
		return String.valueOf(idBatch);
	}

	public String getInternalDesc() {
		return String.valueOf(idBatch);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Batch)) {
			return false;
		}
		return idBatch != null && idBatch.equals(((Batch) o).idBatch);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum BatchType {
		INVOICE("INVOICE");

		private final String code;

		BatchType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
