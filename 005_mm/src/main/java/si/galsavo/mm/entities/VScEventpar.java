package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_SCEVENTPAR")
public class VScEventpar implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long scEventparId;
	private String status;
	private Long kupciId;

	public Long getScEventparId() {
		return scEventparId;
	}

	public void setScEventparId(Long scEventparId) {
		this.scEventparId = scEventparId;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "KUPCI_ID")
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}
}
