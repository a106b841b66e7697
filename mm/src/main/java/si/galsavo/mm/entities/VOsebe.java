/*
 * Extends the mapped superclass VOsebeBase, so the V_OSEBE entity inherits the id, priimek and
 * name columns. It adds the column idPlovila and a transient prijavljeni check box that JPA never
 * stores.
 */
package si.galsavo.mm.entities;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_OSEBE")
public class VOsebe extends VOsebeBase {
	private static final long serialVersionUID = 1L;

	private Long idPlovila;
	/**
	 * This is a primitive boolean, so it starts false rather than null on every new or loaded
	 * instance.
	 */
	@Transient
	private boolean prijavljeni;

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@FormProperties(captionKey = "PRIJAVLJENI_NS", fieldType = FieldType.CHECK_BOX)
	public boolean isPrijavljeni() {
		return prijavljeni;
	}

	public void setPrijavljeni(boolean prijavljeni) {
		this.prijavljeni = prijavljeni;
	}
}
