/*
 * Maps V_CAMERACOVERAGE rows to a JPA entity that links a camera id, a berth id and a preset
 * string. The camera id is table-only, while the form picks the berth through a combo of Nnprivez
 * keyed on its idPrivez property and takes the preset as free text.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_CAMERACOVERAGE")
public class VCameraCoverage implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idCamera;
	private Long idPrivez;
	private String cameraPreset;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Has no FormProperties, so the camera has a column caption but no form field.
	 */
	@TableProperties(captionKey = "CAMERA_NS")
	public Long getIdCamera() {
		return idCamera;
	}

	public void setIdCamera(Long idCamera) {
		this.idCamera = idCamera;
	}

	@TableProperties(captionKey = "ID_PRIVEZ")
	@FormProperties(captionKey = "ID_PRIVEZ", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "CAMERA_PRESET")
	@FormProperties(captionKey = "CAMERA_PRESET", fieldType = FieldType.TEXT_FIELD)
	public String getCameraPreset() {
		return cameraPreset;
	}

	public void setCameraPreset(String cameraPreset) {
		this.cameraPreset = cameraPreset;
	}
}
