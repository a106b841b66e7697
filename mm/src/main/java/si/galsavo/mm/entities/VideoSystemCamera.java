/*
 * Links a camera to a video system on a given channel, one row per pairing, under a generated
 * identity key. The video system id has no form metadata. The camera is a combo box over Nncamera
 * keyed by its Long id, and the channel is a numeric text field.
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
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "VIDEOSYSTEMCAMERA")
public class VideoSystemCamera implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * These are plain Long foreign keys with no JPA relation annotations, so nothing here loads or
	 * validates the referenced rows.
	 */
	private Long idVideoSystem;
	private Long idCamera;
	/**
	 * Integer rather than int, so a row may have no channel; nothing here limits its range or
	 * checks that it is unique within a video system.
	 */
	private Integer channel;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdVideoSystem() {
		return idVideoSystem;
	}

	public void setIdVideoSystem(Long idVideoSystem) {
		this.idVideoSystem = idVideoSystem;
	}

	@FormProperties(captionKey = "CAMERA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nncamera.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdCamera() {
		return idCamera;
	}

	public void setIdCamera(Long idCamera) {
		this.idCamera = idCamera;
	}

	@FormProperties(captionKey = "CHANNEL_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}
}
