/*
 * Maps rows of the V_USERRIGHTS table to a serializable JPA entity keyed by a Long id, with a user
 * code, a description, a department code and a right, all held as strings. Because @Id sits on a
 * field, JPA reads and writes the fields directly, so the annotations on the getters only attach
 * caption keys and field types.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_USERRIGHTS")
public class VUserRights implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String nuser;
	private String opis;
	private String ndepartment;
	private String pravica;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Declared as a combo box configured with Nuser beans, a String bean id class and the nuser
	 * property, matching the String type of this field.
	 */
	@TableProperties(captionKey = "USERNAME_NS")
	@FormProperties(captionKey = "USERNAME_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getNuser() {
		return nuser;
	}

	public void setNuser(String nuser) {
		this.nuser = nuser;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "DEPARTMENT_NS")
	public String getNdepartment() {
		return ndepartment;
	}

	public void setNdepartment(String ndepartment) {
		this.ndepartment = ndepartment;
	}

	@TableProperties(captionKey = "PRAVICA_NS")
	public String getPravica() {
		return pravica;
	}

	public void setPravica(String pravica) {
		this.pravica = pravica;
	}
}
