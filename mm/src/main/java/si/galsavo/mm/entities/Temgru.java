/*
 * Persists a TEMGRU row holding a generated id and a sifra code, and exposes it through
 * ValueNameRetrievable.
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
@Table(name = "TEMGRU")
public class Temgru implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String sifra;

	/**
	 * The value is the generated id, so it is null until the row is inserted; getName and
	 * getInternalDesc below both return sifra.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return sifra;
	}

	public String getInternalDesc() {
		return sifra;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}
}
