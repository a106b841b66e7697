/*
 * JPA entity for table V_PRIVEZLOCATION with only an id key and an nnlocationId behind plain
 * accessors. Only nnlocationId carries a TableProperties caption.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_PRIVEZLOCATION")
public class VPrivezLocation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long nnlocationId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}
}
