/*
 * JPA entity for table REZERVACPERIOD that links a generated id to another row through the plain
 * Long column idRezervac, plus two free-text storno fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "REZERVACPERIOD")
public class RezervacPeriod implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idRezervac;

	private String storno;

	private String stornoNote;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdRezervac() {
		return idRezervac;
	}

	public void setIdRezervac(Long idRezervac) {
		this.idRezervac = idRezervac;
	}

	public String getStorno() {
		return storno;
	}

	public void setStorno(String storno) {
		this.storno = storno;
	}

	public String getStornoNote() {
		return stornoNote;
	}

	public void setStornoNote(String stornoNote) {
		this.stornoNote = stornoNote;
	}
}
