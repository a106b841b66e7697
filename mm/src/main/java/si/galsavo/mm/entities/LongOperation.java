/*
 * Maps a LONGOPERATION row that tracks a background job: an execution counter next to the number
 * of executions, a completion flag, a status, a batch id, a type string and the creating user. The
 * status is stored as a plain code string. getOperationStatus decodes it into Status, and the two
 * setters accept either the enum or a raw code. The nested OperationType enum keys job kinds by
 * numeric code and falls back to UNKNOWN.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "LONGOPERATION")
public class LongOperation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idLongOperation;
	private Integer executionCounter;
	private Integer numberOfExecutions;
	private String complete;
	private String operationStatus;
	private Long idBatch;
	@Column(name = "X_TYPE")
	private String type;
	private String userCreated;

	public Long getIdBatch() {
		return idBatch;
	}

	public void setIdBatch(Long idBatch) {
		this.idBatch = idBatch;
	}

	public Integer getExecutionCounter() {
		return executionCounter;
	}

	public void setExecutionCounter(Integer executionCounter) {
		this.executionCounter = executionCounter;
	}

	public Integer getNumberOfExecutions() {
		return numberOfExecutions;
	}

	public void setNumberOfExecutions(Integer numberOfExecutions) {
		this.numberOfExecutions = numberOfExecutions;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	/**
	 * Returns null both when no status is stored and when the stored string matches no Status
	 * code, so callers must check for null before using isError and the other predicates.
	 */
	public Status getOperationStatus() {
		return Status.fromCode(operationStatus);
	}

	public void setOperationStatus(Status operationStatus) {
		// A null enum clears the stored code instead of throwing.
		this.operationStatus = operationStatus == null ? null : operationStatus.getCode();
	}

	/**
	 * Stores the string unchecked; an unknown value later reads back as null from
	 * getOperationStatus.
	 */
	public void setOperationStatus(String operationStatus) {
		this.operationStatus = operationStatus;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getIdLongOperation() {
		return idLongOperation;
	}

	public void setIdLongOperation(Long idLongOperation) {
		this.idLongOperation = idLongOperation;
	}

	public enum OperationType {
		INVOICE_PDF_GENERATION(1L), MATERIAL_CODEBOOK_IMPORT(2L), UNKNOWN(-1L);

		private final Long code;

		OperationType(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Compares each constant's code with the argument, so a null or unmatched argument falls
		 * through to UNKNOWN; for example fromCode(2L) gives MATERIAL_CODEBOOK_IMPORT and
		 * fromCode(7L) gives UNKNOWN.
		 */
		public static OperationType fromCode(Long code) {
			for (OperationType t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return UNKNOWN;
		}
	}

	public enum Status {
		IN_PROGRESS("IN_PROGRESS"), FINISHED("FINISHED"), ERROR("ERROR");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds one name/value pair per constant in declaration order, using the constant name as
		 * the translation key and the code as the value; IN_PROGRESS yields its translated label
		 * paired with "IN_PROGRESS".
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (Status t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}

		public boolean isError() {
			return this == ERROR;
		}

		public boolean isInProgress() {
			return this == IN_PROGRESS;
		}

		public boolean isCompleted() {
			return this == FINISHED;
		}

		/**
		 * Null or unknown codes return null rather than a default constant.
		 */
		public static Status fromCode(String code) {
			for (Status t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}
	}

	public String getUserCreated() {
		return userCreated;
	}

	public void setUserCreated(String userCreated) {
		this.userCreated = userCreated;
	}
}
