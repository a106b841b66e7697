/*
 * Maps one V_PLOVILAORDER row tied to a vessel by idPlovila and exposes it through
 * ValueNameRetrievable. The row's primary key is the value, and the description serves as both the
 * name and the internal description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_PLOVILAORDER")
public class VPlovilaOrder implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPlovilaOrder;
	private Long idPlovila;
	private String akt;
	private String nncomplimentaryOpis;
	private String komentar;

	public Long getIdPlovilaOrder() {
		return idPlovilaOrder;
	}

	public void setIdPlovilaOrder(Long idPlovilaOrder) {
		this.idPlovilaOrder = idPlovilaOrder;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "AKT_NS")
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "NNCOMPLIMENTARY_NS")
	public String getNncomplimentaryOpis() {
		return nncomplimentaryOpis;
	}

	public void setNncomplimentaryOpis(String nncomplimentaryOpis) {
		this.nncomplimentaryOpis = nncomplimentaryOpis;
	}

	@TableProperties(captionKey = "COMMENT_NS")
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	/**
	 * Returns the key boxed as an Object. For a row with idPlovilaOrder 5 and description "Wine",
	 * getValue gives 5L, while getName and getInternalDesc both give "Wine", or null when the
	 * description column is NULL.
	 */
	public Object getValue() {
		return idPlovilaOrder;
	}

	public String getName() {
		return nncomplimentaryOpis;
	}

	public String getInternalDesc() {
		return nncomplimentaryOpis;
	}
}
