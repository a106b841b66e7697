/*
 * Persists one row of table KONTOSBLASTNIK that ties idLastnika and idOsebe together as plain Long
 * columns, with no JPA relationship, plus active, owner, odnos, note and preferred. The form
 * annotations on the getters describe how the editable values are shown.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "KONTOSBLASTNIK")
public class KontOsbLastnik implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this id on insert, so it is null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKontOsbLastnik;
	private Long idLastnika;
	private String active;
	private Long idOsebe;
	private String owner;
	private Long odnos;
	private String note;
	private String preferred;

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdKontOsbLastnik() {
		return idKontOsbLastnik;
	}

	public void setIdKontOsbLastnik(Long idKontOsbLastnik) {
		this.idKontOsbLastnik = idKontOsbLastnik;
	}

	/**
	 * active is a String that the check box sets to Y when checked and N otherwise; this class
	 * does not restrict it to those two values.
	 */
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdOsebe() {
		return idOsebe;
	}

	public void setIdOsebe(Long idOsebe) {
		this.idOsebe = idOsebe;
	}

	@FormProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * odnos keeps only the Long id of the chosen Nnodnos bean, not the bean itself.
	 */
	@FormProperties(captionKey = "ODNOS", fieldType = FieldType.COMBO_BOX, beanClass = Nnodnos.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getOdnos() {
		return odnos;
	}

	public void setOdnos(Long odnos) {
		this.odnos = odnos;
	}

	@FormProperties(captionKey = "NOTE", fieldType = FieldType.TEXT_AREA)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@FormProperties(captionKey = "PREFERRED")
	public String getPreferred() {
		return preferred;
	}

	public void setPreferred(String preferred) {
		this.preferred = preferred;
	}

}
