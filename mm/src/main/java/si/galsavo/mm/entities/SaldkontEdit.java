/*
 * A JPA entity for the SALDKONTEDIT table that pairs a number string with the id of a Saldkont
 * row; that id is a plain Long column, not a mapped relation, so nothing cascades or checks it.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SALDKONTEDIT")
public class SaldkontEdit implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert; null until the row is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idSaldkontEdit;

	private String nRacuna;

	private Long idSaldkont;

	public Long getIdSaldkontEdit() {
		return idSaldkontEdit;
	}

	public void setIdSaldkontEdit(Long idSaldkontEdit) {
		this.idSaldkontEdit = idSaldkontEdit;
	}

	public String getNRacuna() {
		return nRacuna;
	}

	public void setNRacuna(String nRacuna) {
		this.nRacuna = nRacuna;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}
}
