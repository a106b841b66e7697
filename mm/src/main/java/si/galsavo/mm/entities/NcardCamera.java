/*
 * Maps table NCARDCAMERA, where each row pairs a card reference, stored as text, with one
 * HikCamera id chosen from a combo box, under a database-generated key. The ValueNameRetrievable
 * methods expose that key as both value and text.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NCARDCAMERA")
public class NcardCamera implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idNcardCamera;
	/**
	 * Despite the plural name, it holds a single Long, the "id" property of the HikCamera chosen
	 * in the combo box.
	 */
	private Long hikCameras;
	/**
	 * Kept as a String, whereas Ncard's own key ncard is a Long, so a caller must convert between
	 * them.
	 */
	private String ncard;

	@TableProperties(captionKey = "CARD_CAMERA_NS", position = 1)
	public Long getIdNcardCamera() {
		return idNcardCamera;
	}

	public void setIdNcardCamera(Long idNcardCamera) {
		this.idNcardCamera = idNcardCamera;
	}

	@TableProperties(captionKey = "HIK_CAMERAS_NS", position = 2, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "HIK_CAMERAS_NS", fieldType = FieldType.COMBO_BOX, beanClass = HikCamera.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getHikCameras() {
		return hikCameras;
	}

	public void setHikCameras(Long hikCameras) {
		this.hikCameras = hikCameras;
	}

	public String getNcard() {
		return ncard;
	}

	public void setNcard(String ncard) {
		this.ncard = ncard;
	}

	/**
	 * String.valueOf turns a null key into the text "null" before the row is inserted.
	 */
	public String getName() {
		return String.valueOf(idNcardCamera);
	}

	public Object getValue() {
		return idNcardCamera;
	}

	public String getInternalDesc() {
		return String.valueOf(idNcardCamera);
	}
}
