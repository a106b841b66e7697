/*
 * Persists one menu offer: a location key, a date, a "Y"/"N" active flag, a picture kept as a
 * large binary with its file extension, a name, a price and a description. FormProperties define
 * form fields for every property except the id, the picture and nameDescription.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "MENU")
public class Menu implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long nnlocationId;
	private LocalDate menuDate;
	private String act;
	/**
	 * Stored as a LOB. fileExtension is kept next to it because the byte array itself records no
	 * file type here.
	 */
	@Lob
	private byte[] menuPicture;
	private String fileExtension;
	private String nameDescription;
	private String menuName;
	/**
	 * Precision 19 with scale 6 allows 13 digits before the decimal point and 6 after, for example
	 * 1234567890123.123456.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal menuPrice;
	private String menuDescription;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The location is chosen from Nnlocation beans by their Long id property.
	 */
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "MENU_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getMenuDate() {
		return menuDate;
	}

	public void setMenuDate(LocalDate menuDate) {
		this.menuDate = menuDate;
	}

	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into it changes the entity's
	 * picture.
	 */
	public byte[] getMenuPicture() {
		return menuPicture;
	}

	public void setMenuPicture(byte[] menuPicture) {
		this.menuPicture = menuPicture;
	}

	@FormProperties(captionKey = "FILE_EXTENSION")
	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public String getNameDescription() {
		return nameDescription;
	}

	public void setNameDescription(String nameDescription) {
		this.nameDescription = nameDescription;
	}

	@FormProperties(captionKey = "MENU_NAME")
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	/**
	 * Entered through a number input, while the column definition keeps up to six decimals.
	 */
	@FormProperties(captionKey = "MENU_PRICE", inputType = InputType.NUMBER)
	public BigDecimal getMenuPrice() {
		return menuPrice;
	}

	public void setMenuPrice(BigDecimal menuPrice) {
		this.menuPrice = menuPrice;
	}

	@FormProperties(captionKey = "MENU_DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getMenuDescription() {
		return menuDescription;
	}

	public void setMenuDescription(String menuDescription) {
		this.menuDescription = menuDescription;
	}

}
