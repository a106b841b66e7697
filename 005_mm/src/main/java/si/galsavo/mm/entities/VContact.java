package si.galsavo.mm.entities;

import java.io.Serializable;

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

	public Long getIdContact() {
		return idContact;
	}

	public void setIdContact(Long idContact) {
		this.idContact = idContact;
	}

	@TableProperties(captionKey = "ACT_NS")
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
