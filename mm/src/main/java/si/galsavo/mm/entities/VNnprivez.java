/*
 * Maps each row of the V_NNPRIVEZ table or view to a serializable JPA entity whose values are set
 * and read through plain getters and setters. Five of the six getters carry @TableProperties
 * caption keys; getId is the one without.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_NNPRIVEZ")
public class VNnprivez implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idPrivez;
	/**
	 * BigDecimal keeps the stored decimal value exactly, with its scale, where a double could
	 * round it.
	 */
	private BigDecimal dolzina;
	private BigDecimal sirina;
	private String nnobjektStorage;
	private String attachmentElectricity;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "LENGTH_NS")
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@TableProperties(captionKey = "WIDTH_NS")
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	@TableProperties(captionKey = "NNOBJEKT_STORAGE_NS")
	public String getNnobjektStorage() {
		return nnobjektStorage;
	}

	public void setNnobjektStorage(String nnobjektStorage) {
		this.nnobjektStorage = nnobjektStorage;
	}

	@TableProperties(captionKey = "ATTACHMENT_ELECTRICITY_NS")
	public String getAttachmentElectricity() {
		return attachmentElectricity;
	}

	public void setAttachmentElectricity(String attachmentElectricity) {
		this.attachmentElectricity = attachmentElectricity;
	}
}
