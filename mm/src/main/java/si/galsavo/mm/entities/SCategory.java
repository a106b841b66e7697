/*
 * Maps one SCATEGORY row whose single key, idCategory, is reached both through getId/setId and
 * through getIdCategory/setIdCategory. Through ValueNameRetrievable it offers the key as value,
 * opis as name and interniOpis as internal description. act is stored as "Y" or "N".
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCATEGORY")
public class SCategory implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	// the screens find, list and delete a category by idCategory; id is its other name (combo values)
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idCategory;

	@Column(name = "OPIS", length = 4000)
	private String opis;

	private String act;

	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	/**
	 * Returns idCategory through getId, so a combo value and the key are always the same.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return idCategory;
	}

	/**
	 * Writes idCategory; there is no separate id field to keep in sync.
	 */
	public void setId(Long id) {
		this.idCategory = id;
	}

	@TableProperties(captionKey = "CATEGORY_NS", position = 20)
	public Long getIdCategory() {
		return idCategory;
	}

	public void setIdCategory(Long idCategory) {
		this.idCategory = idCategory;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 30)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * Ticked stores "Y" and unticked stores "N".
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 40)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 50)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}
}
