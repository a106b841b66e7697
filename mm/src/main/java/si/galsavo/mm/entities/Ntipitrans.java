/*
 * Maps rows of the NTIPITRANS table to a JPA entity with a database-generated Long id, owner and
 * transaction-detail references, and the text fields jekupec, vrsta and opis. Only the id getter
 * has a table annotation, and no getter has a form annotation.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NTIPITRANS")
public class Ntipitrans implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves id null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idOwner;
	private Long idtransdet;
	private String jekupec;
	private String vrsta;
	private String opis;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdOwner() {
		return idOwner;
	}

	public void setIdOwner(Long idOwner) {
		this.idOwner = idOwner;
	}

	public Long getIdtransdet() {
		return idtransdet;
	}

	public void setIdtransdet(Long idtransdet) {
		this.idtransdet = idtransdet;
	}

	public String getJekupec() {
		return jekupec;
	}

	public void setJekupec(String jekupec) {
		this.jekupec = jekupec;
	}

	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	// the register in/out form's purpose combo shows the description
	public String getName() {
		return opis;
	}

	// the register in/out form keeps the purpose's idtransdet
	public Object getValue() {
		return idtransdet;
	}

	/**
	 * Returns opis, the same text as getName, so the name and the internal description never
	 * differ for this type.
	 */
	public String getInternalDesc() {
		return opis;
	}
}
