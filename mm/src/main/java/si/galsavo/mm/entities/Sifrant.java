/*
 * Maps a row of SIFRANT to a JPA entity with a database-generated id and four string columns.
 * Through ValueNameRetrievable it offers id as the value and nazivSifrant as both the name and the
 * internal description, so those two interface getters always return the same string.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SIFRANT")
public class Sifrant implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String stringtable;
	private String idString;
	private String sifra;
	private String nazivSifrant;

	/**
	 * Returns the generated id, which is null before the entity is persisted.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return nazivSifrant;
	}

	/**
	 * Returns nazivSifrant, the same as getName, because the entity has no separate description
	 * column.
	 */
	public String getInternalDesc() {
		return nazivSifrant;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStringtable() {
		return stringtable;
	}

	public void setStringtable(String stringtable) {
		this.stringtable = stringtable;
	}

	public String getIdString() {
		return idString;
	}

	public void setIdString(String idString) {
		this.idString = idString;
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public String getNazivSifrant() {
		return nazivSifrant;
	}

	public void setNazivSifrant(String nazivSifrant) {
		this.nazivSifrant = nazivSifrant;
	}
}
