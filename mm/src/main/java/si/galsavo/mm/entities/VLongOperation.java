/*
 * Maps rows of V_LONGOPERATION to a serializable JPA entity keyed by idLongOperation. Most members
 * are plain getter and setter pairs, and several getters carry caption keys and combo-box form
 * metadata. operationStatus is transient and exists only in memory. The value returned by
 * getOperationType is not read from the operationType field; it is rebuilt from the numeric type
 * column on every call.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_LONGOPERATION")
public class VLongOperation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idLongOperation;
	/**
	 * Transient, so JPA neither loads nor stores it, and it stays null until setOperationStatus is
	 * called.
	 */
	@Transient
	private LongOperation.Status operationStatus;
	private String userCreated;
	private String operationType;
	private Long idBatch;
	private String status;
	/**
	 * Stored in column X_TYPE rather than a column named after the field; this numeric code is
	 * what getOperationType decodes.
	 */
	@Column(name = "X_TYPE")
	private Long type;

	public Long getIdLongOperation() {
		return idLongOperation;
	}

	public void setIdLongOperation(Long idLongOperation) {
		this.idLongOperation = idLongOperation;
	}

	public LongOperation.Status getOperationStatus() {
		return operationStatus;
	}

	public void setOperationStatus(LongOperation.Status operationStatus) {
		this.operationStatus = operationStatus;
	}

	@TableProperties(captionKey = "USER_CREATED_NS")
	public String getUserCreated() {
		return userCreated;
	}

	public void setUserCreated(String userCreated) {
		this.userCreated = userCreated;
	}

	/**
	 * Computed on each call by passing type to LongOperation.OperationType.fromCode, so the value
	 * it returns follows setType.
	 */
	@TableProperties(captionKey = "OPERATION_TYPE_NS")
	public LongOperation.OperationType getOperationType() {
		return LongOperation.OperationType.fromCode(type);
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	@TableProperties(captionKey = "ID_BATCH_NS")
	public Long getIdBatch() {
		return idBatch;
	}

	public void setIdBatch(Long idBatch) {
		this.idBatch = idBatch;
	}

	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = LongOperationType.class, beanIdClass = Long.class, beanPropertyId = "idLongOperationType")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
