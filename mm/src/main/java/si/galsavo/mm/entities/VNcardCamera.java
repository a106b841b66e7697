/*
 * Maps rows of V_NCARDCAMERA, which link a card to a camera, onto a serializable JPA entity keyed
 * by idNcardCamera. TableProperties captions cover the card, camera id and camera name columns.
 * Only the camera name also gets a FormProperties text field.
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
@Table(name = "V_NCARDCAMERA")
public class VNcardCamera implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idNcardCamera;
	/**
	 * ncard is held here as a String, while VNcard keys ncard as a Long, so matching the two needs
	 * a conversion between text and number.
	 */
	private String ncard;
	private Long hikCameraId;
	private String cameraName;

	public Long getIdNcardCamera() {
		return idNcardCamera;
	}

	public void setIdNcardCamera(Long idNcardCamera) {
		this.idNcardCamera = idNcardCamera;
	}

	@TableProperties(captionKey = "NCARD")
	public String getNcard() {
		return ncard;
	}

	public void setNcard(String ncard) {
		this.ncard = ncard;
	}

	@TableProperties(captionKey = "HIK_CAMERA_ID")
	public Long getHikCameraId() {
		return hikCameraId;
	}

	public void setHikCameraId(Long hikCameraId) {
		this.hikCameraId = hikCameraId;
	}

	@TableProperties(captionKey = "CAMERA_NAME_NS")
	@FormProperties(captionKey = "CAMERA_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCameraName() {
		return cameraName;
	}

	public void setCameraName(String cameraName) {
		this.cameraName = cameraName;
	}
}
