/*
 * Maps a LONGOPERATIONDETAIL row recording a row count and a status for the LongOperation whose id
 * it holds as a plain column, without a JPA relation. Equality rests on the generated id, and the
 * hash code is fixed per class, so it survives the id being assigned on insert.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "LONGOPERATIONDETAIL")
public class LongOperationDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idLongOperationDetail;
	private Integer numberOfRows;
	private Long idLongOperation;
	private String status;

	@TableProperties(captionKey = "NUMBER_OF_ROWS")
	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	@TableProperties(captionKey = "ID_LONG_OPERATION")
	public Long getIdLongOperation() {
		return idLongOperation;
	}

	public void setIdLongOperation(Long idLongOperation) {
		this.idLongOperation = idLongOperation;
	}

	@TableProperties(captionKey = "STATUS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getIdLongOperationDetail() {
		return idLongOperationDetail;
	}

	public void setIdLongOperationDetail(Long idLongOperationDetail) {
		this.idLongOperationDetail = idLongOperationDetail;
	}

	/**
	 * Unsaved instances, whose id is null, equal only themselves.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LongOperationDetail)) {
			return false;
		}
		return idLongOperationDetail != null && idLongOperationDetail.equals(((LongOperationDetail) o).idLongOperationDetail);
	}

	/**
	 * Constant per class, so an instance keeps its hash when the database assigns its id.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * ERROR is the only status constant defined here; its code text matches the code of
	 * LongOperation.Status.ERROR.
	 */
	public enum Status {
		ERROR("ERROR");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
