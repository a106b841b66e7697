/*
 * JPA entity mapped to V_MENU that holds a menu row with its picture bytes and file extension,
 * plus one @Transient flag that is never stored. Because @Id is on a field, JPA uses field access,
 * so the getters carry only caption and form metadata.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_MENU")
public class VMenu implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Raw picture bytes; the getter returns the field itself rather than a copy, so changing the
	 * returned array changes this entity's state.
	 */
	private byte[] menuPicture;
	private String fileExtension;
	private String act;
	private Long nnlocationId;
	/**
	 * Boxed and not persisted, so it has three states and is null on every loaded or new instance
	 * until a caller sets true or false.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String nameDescription;
	/**
	 * menuDate is a LocalDate with no time part and is edited as a date field.
	 */
	private LocalDate menuDate;
	private String menuName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * visible = false keeps a caption entry for the byte array while marking its column as not
	 * visible.
	 */
	@TableProperties(captionKey = "MENU_PICTURE_NS", visible = false)
	public byte[] getMenuPicture() {
		return menuPicture;
	}

	public void setMenuPicture(byte[] menuPicture) {
		this.menuPicture = menuPicture;
	}

	@TableProperties(captionKey = "FILE_EXTENSION")
	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * The combo lists Nnlocation beans and writes their Long id property into nnlocationId.
	 */
	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "NAME_DESCRIPTION_NS")
	public String getNameDescription() {
		return nameDescription;
	}

	public void setNameDescription(String nameDescription) {
		this.nameDescription = nameDescription;
	}

	@TableProperties(captionKey = "MENU_DATE")
	@FormProperties(captionKey = "MENU_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getMenuDate() {
		return menuDate;
	}

	public void setMenuDate(LocalDate menuDate) {
		this.menuDate = menuDate;
	}

	@TableProperties(captionKey = "MENU_NAME")
	@FormProperties(captionKey = "MENU_NAME", fieldType = FieldType.TEXT_FIELD)
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
}
