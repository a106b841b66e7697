/*
 * JPA entity for one line of an issue document template in ISSUEDOCTRAFFICTEMPLATE. It is linked
 * to its IssueDocumentTemplate by idIssueDocumentTemplate and to an article by idArtikel, both
 * plain Long ids. It holds quantity, discount, margin, prometDavcnaStopnja and prometZnesek as
 * BigDecimal, plus article names, prometIdEnota, a comment and a Y/N invoice flag. Most of these
 * getters carry form metadata. The nested Status enum defines ACTIVE as the only code for the
 * status string.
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
@Table(name = "ISSUEDOCTRAFFICTEMPLATE")
public class IssueDocTrafficTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idIssueDocumentTemplate;
	private String invoice;
	private String status;
	private Long idArtikel;
	/**
	 * All five BigDecimal columns share precision 19 and scale 6, allowing at most 13 integer
	 * digits and 6 decimals. So a quantity of 2.5 is held as 2.500000, and a value with more than
	 * six decimals does not fit the column scale.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal quantity;
	@Column(precision = 19, scale = 6)
	private BigDecimal discount;
	@Column(precision = 19, scale = 6)
	private BigDecimal margin;
	@Column(precision = 19, scale = 6)
	private BigDecimal prometDavcnaStopnja;
	@Column(precision = 19, scale = 6)
	private BigDecimal prometZnesek;
	private String arktikelNaziv;
	private String arktikelNazivLong;
	private String prometIdEnota;
	@Column(name = "X_COMMENT")
	private String comment;

	/**
	 * A plain id, not a JPA association, so loading this line does not load the template it points
	 * to.
	 */
	public Long getIdIssueDocumentTemplate() {
		return idIssueDocumentTemplate;
	}

	public void setIdIssueDocumentTemplate(Long idIssueDocumentTemplate) {
		this.idIssueDocumentTemplate = idIssueDocumentTemplate;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Stored as the string Y or N; the checkbox metadata pairs checked with Y and unchecked with
	 * N.
	 */
	@FormProperties(captionKey = "INVOICE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	/**
	 * Carries no form metadata, unlike most getters here; the only code defined for it is
	 * Status.ACTIVE.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Also has no form metadata or combo box; the article's names are kept separately in
	 * arktikelNaziv and arktikelNazivLong.
	 */
	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	@FormProperties(captionKey = "QUANTITY", inputType = InputType.NUMBER)
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	@FormProperties(captionKey = "DISCOUNT", inputType = InputType.NUMBER)
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@FormProperties(captionKey = "MARGIN", inputType = InputType.NUMBER)
	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	@FormProperties(captionKey = "PROMET_DAVCNA_STOPNJA", inputType = InputType.NUMBER)
	public BigDecimal getPrometDavcnaStopnja() {
		return prometDavcnaStopnja;
	}

	public void setPrometDavcnaStopnja(BigDecimal prometDavcnaStopnja) {
		this.prometDavcnaStopnja = prometDavcnaStopnja;
	}

	@FormProperties(captionKey = "PROMET_ZNESEK", inputType = InputType.NUMBER)
	public BigDecimal getPrometZnesek() {
		return prometZnesek;
	}

	public void setPrometZnesek(BigDecimal prometZnesek) {
		this.prometZnesek = prometZnesek;
	}

	@FormProperties(captionKey = "ARKTIKEL_NAZIV")
	public String getArktikelNaziv() {
		return arktikelNaziv;
	}

	public void setArktikelNaziv(String arktikelNaziv) {
		this.arktikelNaziv = arktikelNaziv;
	}

	@FormProperties(captionKey = "ARKTIKEL_NAZIV_LONG")
	public String getArktikelNazivLong() {
		return arktikelNazivLong;
	}

	public void setArktikelNazivLong(String arktikelNazivLong) {
		this.arktikelNazivLong = arktikelNazivLong;
	}

	@FormProperties(captionKey = "PROMET_ID_ENOTA")
	public String getPrometIdEnota() {
		return prometIdEnota;
	}

	public void setPrometIdEnota(String prometIdEnota) {
		this.prometIdEnota = prometIdEnota;
	}

	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Single constant whose code equals its name, so the stored string ACTIVE matches both
	 * getCode() and name().
	 */
	public enum Status {
		ACTIVE("ACTIVE");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
