/*
 * Minimal reference row with a string code and one description, which serves as both the label and
 * the internal description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNENOTE")
public class Nnenote implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	/**
	 * The description has no table or form annotation, so generated screens show only the code
	 * column.
	 */
	private String opis;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	/**
	 * With no separate internal text, this returns the same description as getName.
	 */
	public String getInternalDesc() {
		return opis;
	}
}
