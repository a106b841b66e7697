/*
 * Maps a row of V_KONTOSBLASTNIK to a JPA entity that pairs idLastnika with idOsebe and carries a
 * name for each side. Besides plain accessors, it reports the active flag through
 * ActiveStatusRetrievable. It exposes idKontOsbLastnik as a value and osebaIme as a name through
 * getValue, getName and getInternalDesc.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_KONTOSBLASTNIK")
public class VKontOsbLastnik implements Serializable, ActiveStatusRetrievable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idKontOsbLastnik;
	private String lastnikName;
	private String osebaIme;
	private Long idLastnika;
	private Long idOsebe;
	private String active;

	public Long getIdKontOsbLastnik() {
		return idKontOsbLastnik;
	}

	public void setIdKontOsbLastnik(Long idKontOsbLastnik) {
		this.idKontOsbLastnik = idKontOsbLastnik;
	}

	@TableProperties(captionKey = "LASTNIK_NAME_NS")
	public String getLastnikName() {
		return lastnikName;
	}

	public void setLastnikName(String lastnikName) {
		this.lastnikName = lastnikName;
	}

	@TableProperties(captionKey = "OSEBA_IME_NS")
	public String getOsebaIme() {
		return osebaIme;
	}

	public void setOsebaIme(String osebaIme) {
		this.osebaIme = osebaIme;
	}

	/**
	 * Both foreign ids carry visible = false in TableProperties, unlike the name columns above
	 * them.
	 */
	@TableProperties(captionKey = "ID_LASTNIKA", visible = false)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "ID_OSEBE_NS", visible = false)
	public Long getIdOsebe() {
		return idOsebe;
	}

	public void setIdOsebe(Long idOsebe) {
		this.idOsebe = idOsebe;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Only an exact Y in active yields true; null or any other string yields false.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}

	/**
	 * getValue returns the boxed primary key as Object, which is null for an instance whose id was
	 * never set; getName and getInternalDesc both return osebaIme, so lastnikName never serves as
	 * the name.
	 */
	public Object getValue() {
		return idKontOsbLastnik;
	}

	public String getName() {
		return osebaIme;
	}

	public String getInternalDesc() {
		return osebaIme;
	}
}
