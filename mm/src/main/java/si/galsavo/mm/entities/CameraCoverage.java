/*
 * Maps a CAMERACOVERAGE row that pairs a camera id with a berth reference and a camera preset
 * string. Only the berth and the preset are annotated for the form, with the berth chosen from
 * Nnprivez beans by their idPrivez property. The camera id and row id have no form hints. No
 * equals or hashCode is defined, so instances compare by identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "CAMERACOVERAGE")
public class CameraCoverage implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idCamera;
	private Long idPrivez;
	private String cameraPreset;

	public Long getIdCamera() {
		return idCamera;
	}

	public void setIdCamera(Long idCamera) {
		this.idCamera = idCamera;
	}

	@FormProperties(captionKey = "ID_PRIVEZ", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@FormProperties(captionKey = "CAMERA_PRESET")
	public String getCameraPreset() {
		return cameraPreset;
	}

	public void setCameraPreset(String cameraPreset) {
		this.cameraPreset = cameraPreset;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
