/*
 * Maps rows of V_NUSER, keyed by the String nuser, to a serializable JPA entity that also holds
 * form state. The field user maps to column X_USER through @Column, while the other mapped fields
 * use JPA's default column names. commonFilter, selectionMode and emailPresent are @Transient, so
 * they are set by callers and never loaded from or saved to the table.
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
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_NUSER")
public class VNuser implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * nuser, not the Long id, is the JPA identity. Two rows with the same nuser are therefore
	 * treated as the same entity.
	 */
	@Id
	private String nuser;
	@Transient
	private String commonFilter;
	private String akt;
	@Transient
	private boolean selectionMode;
	private String department;
	/**
	 * This is a plain mapped column. It is shown under ID_NS but plays no part in JPA identity.
	 */
	private Long id;
	/**
	 * The flag is not derived from email here. isEmailPresent returns only what setEmailPresent
	 * stored, and it starts false even when email is set.
	 */
	@Transient
	private boolean emailPresent;
	private String email;
	private Long idParentUser;
	/**
	 * This maps the field to the column X_USER. Without the annotation, JPA would look for a
	 * column named after the field.
	 */
	@Column(name = "X_USER")
	private String user;

	@TableProperties(captionKey = "USERNAME_NS")
	public String getNuser() {
		return nuser;
	}

	public void setNuser(String nuser) {
		this.nuser = nuser;
	}

	@FormProperties(captionKey = "COMMON_FILTER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCommonFilter() {
		return commonFilter;
	}

	public void setCommonFilter(String commonFilter) {
		this.commonFilter = commonFilter;
	}

	@TableProperties(captionKey = "AKT_NS")
	@FormProperties(captionKey = "AKT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
	}

	@TableProperties(captionKey = "DEPARTMENT_NS")
	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	@TableProperties(captionKey = "ID_NS")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isEmailPresent() {
		return emailPresent;
	}

	public void setEmailPresent(boolean emailPresent) {
		this.emailPresent = emailPresent;
	}

	@TableProperties(captionKey = "EMAIL_NS")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@TableProperties(captionKey = "ID_PARENT_USER_NS")
	public Long getIdParentUser() {
		return idParentUser;
	}

	public void setIdParentUser(Long idParentUser) {
		this.idParentUser = idParentUser;
	}

	@TableProperties(captionKey = "USER_NS")
	@FormProperties(captionKey = "USER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
