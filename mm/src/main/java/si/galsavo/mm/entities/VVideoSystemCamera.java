/*
 * Maps each V_VIDEOSYSTEMCAMERA row to an entity that pairs its own Long id with the Long id of a
 * video system; only that second id carries table caption metadata, and neither has form metadata.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_VIDEOSYSTEMCAMERA")
public class VVideoSystemCamera implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idVideoSystem;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ID_VIDEO_SYSTEM_NS")
	public Long getIdVideoSystem() {
		return idVideoSystem;
	}

	public void setIdVideoSystem(Long idVideoSystem) {
		this.idVideoSystem = idVideoSystem;
	}
}
