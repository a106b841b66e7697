/*
 * Maps one row of the MNNSTOMARDAVEK table, which links a storitev code to an idDavek and carries
 * an opis and a stopnja. The getter annotations tell the shared UI layer which caption key, field
 * type and combo source to use for each property. Identity rests only on the database-generated
 * idNnstomarDavek.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "MNNSTOMARDAVEK")
public class MNnstomarDavek implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idNnstomarDavek;
	private Long idDavek;
	private String storitev;
	private String opis;
	private String stopnja;

	public Long getIdNnstomarDavek() {
		return idNnstomarDavek;
	}

	public void setIdNnstomarDavek(Long idNnstomarDavek) {
		this.idNnstomarDavek = idNnstomarDavek;
	}

	/**
	 * Edited as a combo box whose items are SDavek beans. The chosen bean's id property is stored
	 * here as a Long.
	 */
	@TableProperties(captionKey = "ID_DAVEK")
	@FormProperties(captionKey = "ID_DAVEK", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@TableProperties(captionKey = "STORITEV")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@TableProperties(captionKey = "OPIS")
	@FormProperties(captionKey = "OPIS", fieldType = FieldType.TEXT_AREA)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "STOPNJA")
	@FormProperties(captionKey = "STOPNJA")
	public String getStopnja() {
		return stopnja;
	}

	public void setStopnja(String stopnja) {
		this.stopnja = stopnja;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MNnstomarDavek)) {
			return false;
		}
		// Two unsaved rows with null ids never compare equal unless they are the same object. Once
		// saved, rows match only on idNnstomarDavek.
		return idNnstomarDavek != null && idNnstomarDavek.equals(((MNnstomarDavek) o).idNnstomarDavek);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
