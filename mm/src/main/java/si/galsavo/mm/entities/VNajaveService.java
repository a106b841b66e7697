/*
 * Maps each row of the V_NAJAVESERVICE table or view onto a serializable JPA entity. Because @Id
 * sits on a field, JPA reads and writes the fields directly. The TableProperties annotations on
 * the getters only attach caption keys, column positions and visibility to each property.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_NAJAVESERVICE")
public class VNajaveService implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idNajaveService;
	/**
	 * idNajave is a plain Long column rather than a JPA relationship, so loading this entity never
	 * loads or joins the row it refers to.
	 */
	private Long idNajave;
	private String sifraStoritve;
	private String opis;

	public Long getIdNajaveService() {
		return idNajaveService;
	}

	public void setIdNajaveService(Long idNajaveService) {
		this.idNajaveService = idNajaveService;
	}

	/**
	 * visible = false keeps idNajave in the property metadata but marks it hidden, while the two
	 * getters below take positions 1 and 2.
	 */
	@TableProperties(captionKey = "ID_NAJAVE_NS", visible = false)
	public Long getIdNajave() {
		return idNajave;
	}

	public void setIdNajave(Long idNajave) {
		this.idNajave = idNajave;
	}

	@TableProperties(captionKey = "CODE_SERVICE_NS", position = 1)
	public String getSifraStoritve() {
		return sifraStoritve;
	}

	public void setSifraStoritve(String sifraStoritve) {
		this.sifraStoritve = sifraStoritve;
	}

	@TableProperties(captionKey = "SERVICE", position = 2)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}
}
