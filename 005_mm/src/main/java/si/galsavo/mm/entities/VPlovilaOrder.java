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

	public Object getValue() {
		return idPlovilaOrder;
	}

	public String getName() {
		return String.valueOf(idPlovilaOrder);
	}

	public String getInternalDesc() {
		return String.valueOf(idPlovilaOrder);
	}
}
