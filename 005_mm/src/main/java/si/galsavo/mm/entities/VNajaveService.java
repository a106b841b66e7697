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
	private Long idNajave;

	public Long getIdNajaveService() {
		return idNajaveService;
	}

	public void setIdNajaveService(Long idNajaveService) {
		this.idNajaveService = idNajaveService;
	}

	@TableProperties(captionKey = "ID_NAJAVE_NS")
	public Long getIdNajave() {
		return idNajave;
	}

	public void setIdNajave(Long idNajave) {
		this.idNajave = idNajave;
	}
}
