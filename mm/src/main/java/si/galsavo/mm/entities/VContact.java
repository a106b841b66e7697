/*
 * Maps each row of the V_CONTACT table to a serializable JPA entity keyed by idContact, with plain
 * getters and setters and no logic of their own. Three getters carry TableProperties positions
 * that differ from field order: name is 1, contactGroup is 2 and act is 3. The id and nnlocationId
 * getters carry no annotation.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_CONTACT")
public class VContact implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idContact;
	private String act;
	/**
	 * Only this field overrides its column name, mapping to X_NAME; every other field uses the JPA
	 * default column for its field name.
	 */
	@Column(name = "X_NAME")
	private String name;
	private String contactGroup;
	private Long nnlocationId;

	public Long getIdContact() {
		return idContact;
	}

	public void setIdContact(Long idContact) {
		this.idContact = idContact;
	}

	@TableProperties(captionKey = "ACT_NS", position = 3)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "NAME", position = 1)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "CONTACT_GROUP", position = 2)
	public String getContactGroup() {
		return contactGroup;
	}

	public void setContactGroup(String contactGroup) {
		this.contactGroup = contactGroup;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}
}
