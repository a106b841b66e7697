/*
 * JPA entity whose row ties an article id, a storitev code, a group, a category and two vrsta
 * codes to four decimal values: popust, discountPurpose, amount and taxExemptPercentage. It also
 * holds a Y/N act flag and an article name. FormProperties on the getters describe the edit form:
 * combo boxes whose options come from other entity classes keyed by a named bean property, number
 * inputs for three of the decimals, and a checkbox for act. idYachtClub and idArtikel carry no
 * FormProperties.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "YACHTCLUB")
public class YachtClub implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idYachtClub;

	private Long idArtikel;

	private String storitev;

	private Long idGrupa;

	private Long idCategory;

	private String vrsta;

	private String plovilaVrsta;

	/**
	 * All four BigDecimal columns use precision 19 and scale 6, which allows up to 13 digits
	 * before the decimal point and 6 after.
	 */
	@Column(name = "POPUST", precision = 19, scale = 6)
	private BigDecimal popust;

	@Column(name = "DISCOUNTPURPOSE", precision = 19, scale = 6)
	private BigDecimal discountPurpose;

	@Column(name = "AMOUNT", precision = 19, scale = 6)
	private BigDecimal amount;

	@Column(name = "TAXEXEMPTPERCENTAGE", precision = 19, scale = 6)
	private BigDecimal taxExemptPercentage;

	private String act;

	private String articleName;

	public Long getIdYachtClub() {
		return idYachtClub;
	}

	public void setIdYachtClub(Long idYachtClub) {
		this.idYachtClub = idYachtClub;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	/**
	 * Each combo box here names the bean property whose value is stored. beanIdClass matches the
	 * getter's type in every case: String for the sifra codes and Long for the id keys.
	 */
	@FormProperties(captionKey = "STORITEV_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@FormProperties(captionKey = "GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = SGrupe.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdGrupa() {
		return idGrupa;
	}

	public void setIdGrupa(Long idGrupa) {
		this.idGrupa = idGrupa;
	}

	@FormProperties(captionKey = "CATEGORY_NS", fieldType = FieldType.COMBO_BOX, beanClass = SCategory.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdCategory() {
		return idCategory;
	}

	public void setIdCategory(Long idCategory) {
		this.idCategory = idCategory;
	}

	/**
	 * Both vrsta and plovilaVrsta pick from Nnvrskup by sifra, so they share one option list but
	 * are stored in separate columns.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	@FormProperties(captionKey = "VESSEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPlovilaVrsta() {
		return plovilaVrsta;
	}

	public void setPlovilaVrsta(String plovilaVrsta) {
		this.plovilaVrsta = plovilaVrsta;
	}

	@FormProperties(captionKey = "DISCOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getPopust() {
		return popust;
	}

	public void setPopust(BigDecimal popust) {
		this.popust = popust;
	}

	/**
	 * This is a combo box rather than a number input. The value stored is the selected
	 * Nnamenpopust sifra, read as a BigDecimal, which is why the field has that type.
	 */
	@FormProperties(captionKey = "DISCOUNT_PURPOSE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = BigDecimal.class, beanPropertyId = "sifra")
	public BigDecimal getDiscountPurpose() {
		return discountPurpose;
	}

	public void setDiscountPurpose(BigDecimal discountPurpose) {
		this.discountPurpose = discountPurpose;
	}

	@FormProperties(captionKey = "AMOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@FormProperties(captionKey = "TAX_EXEMPT_PERCENTAGE_NS", inputType = InputType.NUMBER)
	public BigDecimal getTaxExemptPercentage() {
		return taxExemptPercentage;
	}

	public void setTaxExemptPercentage(BigDecimal taxExemptPercentage) {
		this.taxExemptPercentage = taxExemptPercentage;
	}

	/**
	 * The checkbox writes "Y" or "N" into act as a String, the same mapping WorkerTaskStatus uses
	 * for its active flag.
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@FormProperties(captionKey = "ARTICLE_NAME_NS")
	public String getArticleName() {
		return articleName;
	}

	public void setArticleName(String articleName) {
		this.articleName = articleName;
	}
}
