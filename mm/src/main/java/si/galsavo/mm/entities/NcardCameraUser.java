/*
 * Maps table NCARDCAMERAUSER, where each row holds a camera user id, a display name, a card
 * reference kept as text, a Y/N active flag and the id of a stored resized image. The image bytes
 * live only in a transient field, so a loaded row carries the image id but not its data. Both
 * getName and getInternalDesc return the name field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NCARDCAMERAUSER")
public class NcardCameraUser implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idNcardCameraUser;
	private String cameraUserId;
	/**
	 * The form fills this from NameValueData options and stores each option's "value" property,
	 * declared as Object, in a Long field.
	 */
	private Long idDatotekeKupcev;
	private String name;
	private String ncard;
	/**
	 * Transient, so these bytes are never read from or written to the row; only resizedImageId
	 * below is persisted.
	 */
	@Transient
	private byte[] resizedImageData;
	private Long resizedImageId;
	private String act;

	@TableProperties(captionKey = "CARD_CAMERA_USER_NS", position = 1)
	public Long getIdNcardCameraUser() {
		return idNcardCameraUser;
	}

	public void setIdNcardCameraUser(Long idNcardCameraUser) {
		this.idNcardCameraUser = idNcardCameraUser;
	}

	@TableProperties(captionKey = "CAMERA_USER_ID_NS", position = 2)
	@FormProperties(captionKey = "CAMERA_USER_ID_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCameraUserId() {
		return cameraUserId;
	}

	public void setCameraUserId(String cameraUserId) {
		this.cameraUserId = cameraUserId;
	}

	@FormProperties(captionKey = "FILES_OWNER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Long getIdDatotekeKupcev() {
		return idDatotekeKupcev;
	}

	public void setIdDatotekeKupcev(Long idDatotekeKupcev) {
		this.idDatotekeKupcev = idDatotekeKupcev;
	}

	/**
	 * This getter is both the bean property for the name column and the ValueNameRetrievable name,
	 * so renaming the field affects both roles.
	 */
	@TableProperties(captionKey = "NAME_NS", position = 3)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNcard() {
		return ncard;
	}

	public void setNcard(String ncard) {
		this.ncard = ncard;
	}

	public byte[] getResizedImageData() {
		return resizedImageData;
	}

	public void setResizedImageData(byte[] resizedImageData) {
		this.resizedImageData = resizedImageData;
	}

	public Long getResizedImageId() {
		return resizedImageId;
	}

	public void setResizedImageId(Long resizedImageId) {
		this.resizedImageId = resizedImageId;
	}

	/**
	 * Stored as "Y" or "N" through the checkbox mapping; a null value is neither.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 4)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Object getValue() {
		return idNcardCameraUser;
	}

	/**
	 * Returns the same name as getName, which may be null while no name is set.
	 */
	public String getInternalDesc() {
		return name;
	}
}
