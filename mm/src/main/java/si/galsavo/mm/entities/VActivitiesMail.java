/*
 * JPA entity over V_ACTIVITIESMAIL, holding an idActivitiesMail key and an idKupca column. As a
 * ValueNameRetrievable it offers the key as its value and the key's text as its name and internal
 * description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_ACTIVITIESMAIL")
public class VActivitiesMail implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idActivitiesMail;
	private Long idKupca;

	public Long getIdActivitiesMail() {
		return idActivitiesMail;
	}

	public void setIdActivitiesMail(Long idActivitiesMail) {
		this.idActivitiesMail = idActivitiesMail;
	}

	@TableProperties(captionKey = "ID_KUPCA")
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public Object getValue() {
		return idActivitiesMail;
	}

	public String getName() {
		// String.valueOf turns a null id into the text "null" rather than throwing.
		return String.valueOf(idActivitiesMail);
	}

	public String getInternalDesc() {
		return String.valueOf(idActivitiesMail);
	}
}
