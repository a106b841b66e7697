/*
 * A JPA entity for the SALDKONTKNJIZBE table that links a Saldkont id to a nknjizba number with an
 * amount and a description. Both links are plain Long columns, not mapped relations.
 */
package si.galsavo.mm.entities;

import java.math.BigDecimal;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SALDKONTKNJIZBE")
public class SaldkontKnjizbe implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idSaldkont;

	private Long nknjizba;

	private BigDecimal znesek;

	private String opis;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public Long getNknjizba() {
		return nknjizba;
	}

	public void setNknjizba(Long nknjizba) {
		this.nknjizba = nknjizba;
	}

	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}
}
