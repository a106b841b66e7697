/*
 * Maps rows of V_CONTRACTEXTENSIONRULE to a serializable JPA entity keyed by id, with act and
 * nnlocationId as its only stored values. Two transient Boolean flags sit beside them and are held
 * in memory only. The annotation on nnlocationId asks for a combo box and names Nnlocation and its
 * id property.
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
@Table(name = "V_CONTRACTEXTENSIONRULE")
public class VContractExtensionRule implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Both flags are wrapper Booleans that start as null and are never loaded or saved, so a
	 * reader must handle null separately; unboxing a null into a boolean throws
	 * NullPointerException.
	 */
	@Transient
	private Boolean showBackNavigationOption;
	@Transient
	private Boolean showSelectionOptions;
	private String act;
	private Long nnlocationId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Boolean getShowBackNavigationOption() {
		return showBackNavigationOption;
	}

	public void setShowBackNavigationOption(Boolean showBackNavigationOption) {
		this.showBackNavigationOption = showBackNavigationOption;
	}

	public Boolean getShowSelectionOptions() {
		return showSelectionOptions;
	}

	public void setShowSelectionOptions(Boolean showSelectionOptions) {
		this.showSelectionOptions = showSelectionOptions;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}
}
