/*
 * JPA entity for one camera row in HIKCAMERA, holding a base URL, username, password, a name and
 * two Y/N flags. Its getters carry caption keys and field types for the form and table layers. As
 * a ValueNameRetrievable it offers its id as the value and its name as the description, which lets
 * HikEvent pick a camera by id in a combo box. Equality rests on the database id alone.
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
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "HIKCAMERA")
public class HikCamera implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String act;
	private String accessControl;
	@Column(name = "X_NAME")
	private String name;
	private String baseUrl;
	private String username;
	@Column(name = "X_PASSWORD")
	private String password;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Stored as the string Y or N; the checkbox metadata pairs checked with Y and unchecked with
	 * N.
	 */
	@TableProperties(captionKey = "ACT")
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "ACCESS_CONTROL")
	@FormProperties(captionKey = "ACCESS_CONTROL", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAccessControl() {
		return accessControl;
	}

	public void setAccessControl(String accessControl) {
		this.accessControl = accessControl;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "BASE_URL")
	@FormProperties(captionKey = "BASE_URL")
	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	@TableProperties(captionKey = "USERNAME")
	@FormProperties(captionKey = "USERNAME")
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Has only form metadata, with a password field type, and no TableProperties, unlike the other
	 * properties here.
	 */
	@FormProperties(captionKey = "PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return getName();
	}

	/**
	 * Equal only for the same reference or a shared non-null id, so two unsaved cameras with null
	 * ids are never equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof HikCamera)) {
			return false;
		}
		return id != null && id.equals(((HikCamera) o).id);
	}

	/**
	 * Constant per class, so the hash stays the same when the database assigns the id on insert.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
