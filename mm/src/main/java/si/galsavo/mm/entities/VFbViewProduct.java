/*
 * JPA entity over V_FBVIEWPRODUCT joining a product (idArtikel) with its location, view group,
 * colours and notes for display. It also carries three @Transient values that JPA does not store:
 * a table property set id, a flag on whether the location may be empty, and a record cap. Most
 * getters have table captions only; productDescription is the one property that also carries a
 * form annotation.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_FBVIEWPRODUCT")
public class VFbViewProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idFbViewProduct;
	/**
	 * Transient string with no caption annotation, held only on the instance.
	 */
	@Transient
	private String tablePropertySetId;
	private Long idArtikel;
	private Long idFbLocation;
	/**
	 * A boxed Boolean, unlike the primitive flag in VFbTable, so null is a third state distinct
	 * from true and false.
	 */
	@Transient
	private Boolean idFbLocationCanBeEmpty;
	/**
	 * The group's active flag kept as text; this class does not implement ActiveStatusRetrievable,
	 * so it offers no boolean conversion.
	 */
	private String groupActive;
	/**
	 * Transient Integer, null until set; the setter has no bound or range check, so zero or
	 * negative values are stored as given.
	 */
	@Transient
	private Integer maxNumOfRecords;
	private String productDescription;
	/**
	 * Both colour values are plain strings read from the row and given only table captions.
	 */
	private String styleNameFromColor;
	private String color;
	private Long idFbViewGroup;
	private String productAutoNote;

	public Long getIdFbViewProduct() {
		return idFbViewProduct;
	}

	public void setIdFbViewProduct(Long idFbViewProduct) {
		this.idFbViewProduct = idFbViewProduct;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	@TableProperties(captionKey = "ID_ARTIKEL")
	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	@TableProperties(captionKey = "ID_FB_LOCATION")
	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	public Boolean getIdFbLocationCanBeEmpty() {
		return idFbLocationCanBeEmpty;
	}

	public void setIdFbLocationCanBeEmpty(Boolean idFbLocationCanBeEmpty) {
		this.idFbLocationCanBeEmpty = idFbLocationCanBeEmpty;
	}

	@TableProperties(captionKey = "GROUP_ACTIVE_NS")
	public String getGroupActive() {
		return groupActive;
	}

	public void setGroupActive(String groupActive) {
		this.groupActive = groupActive;
	}

	public Integer getMaxNumOfRecords() {
		return maxNumOfRecords;
	}

	public void setMaxNumOfRecords(Integer maxNumOfRecords) {
		this.maxNumOfRecords = maxNumOfRecords;
	}

	@TableProperties(captionKey = "PRODUCT_DESCRIPTION")
	@FormProperties(captionKey = "PRODUCT_DESCRIPTION", fieldType = FieldType.TEXT_FIELD)
	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	@TableProperties(captionKey = "STYLE_NAME_FROM_COLOR")
	public String getStyleNameFromColor() {
		return styleNameFromColor;
	}

	public void setStyleNameFromColor(String styleNameFromColor) {
		this.styleNameFromColor = styleNameFromColor;
	}

	@TableProperties(captionKey = "COLOR")
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@TableProperties(captionKey = "FB_VIEW_GROUP_NS")
	public Long getIdFbViewGroup() {
		return idFbViewGroup;
	}

	public void setIdFbViewGroup(Long idFbViewGroup) {
		this.idFbViewGroup = idFbViewGroup;
	}

	@TableProperties(captionKey = "PRODUCT_AUTO_NOTE_NS")
	public String getProductAutoNote() {
		return productAutoNote;
	}

	public void setProductAutoNote(String productAutoNote) {
		this.productAutoNote = productAutoNote;
	}
}
