/*
 * JPA entity for an issue document template in ISSUEDOCUMENTTEMPLATE. It is tied to a work order
 * template by idWorkOrderTemplate and carries a name, recipient, group, status and date.
 * IssueDocTrafficTemplate rows point back to it through idIssueDocumentTemplate.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "ISSUEDOCUMENTTEMPLATE")
public class IssueDocumentTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * The date is held as a String in column X_DATE, so no date type check or date ordering
	 * applies, and its form metadata names no date field type.
	 */
	@Column(name = "X_DATE")
	private String date;
	private String status;
	private Long idWorkOrderTemplate;
	@Column(name = "X_NAME")
	private String name;
	private String recipient;
	@Column(name = "X_GROUP")
	private String group;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "DATE")
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getIdWorkOrderTemplate() {
		return idWorkOrderTemplate;
	}

	public void setIdWorkOrderTemplate(Long idWorkOrderTemplate) {
		this.idWorkOrderTemplate = idWorkOrderTemplate;
	}

	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "RECIPIENT")
	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	/**
	 * The group is chosen from Nngrusto beans and stored as that bean's ngrupa property, a String.
	 */
	@FormProperties(captionKey = "GROUP", fieldType = FieldType.COMBO_BOX, beanClass = Nngrusto.class, beanIdClass = String.class, beanPropertyId = "ngrupa")
	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * Only ACTIVE is defined, and its code equals its name; compare the status string with
	 * getCode().
	 */
	public enum Status {
		ACTIVE("ACTIVE");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
