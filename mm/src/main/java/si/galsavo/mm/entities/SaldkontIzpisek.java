/*
 * A JPA entity for the SALDKONTIZPISEK table, holding a customer id as a plain Long and a
 * lastnikObvescen string, matching the same-named field on Saldkont. Neither column is a mapped
 * relation.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SALDKONTIZPISEK")
public class SaldkontIzpisek implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database-generated identity key, null on an unsaved instance.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idSaldkontIzpisek;

	private Long idKupca;

	private String lastnikObvescen;

	public Long getIdSaldkontIzpisek() {
		return idSaldkontIzpisek;
	}

	public void setIdSaldkontIzpisek(Long idSaldkontIzpisek) {
		this.idSaldkontIzpisek = idSaldkontIzpisek;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public String getLastnikObvescen() {
		return lastnikObvescen;
	}

	public void setLastnikObvescen(String lastnikObvescen) {
		this.lastnikObvescen = lastnikObvescen;
	}
}
