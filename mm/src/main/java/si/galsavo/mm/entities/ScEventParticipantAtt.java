/*
 * Maps one attendance row in table SCEVENTPARTICIPANTATT: the day attended, a link to the event
 * participant and to the paying customer, a stored payer name, a payment timestamp and three money
 * amounts. The getters' form annotations give each editable value a caption key and input kind.
 * The class computes none of the amounts from the others; whatever sets them decides how discount,
 * attendance price and final price relate. isNew tells callers whether the row has been inserted
 * yet.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "SCEVENTPARTICIPANTATT")
public class ScEventParticipantAtt implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database fills this identity column on insert, so it stays null on a new object until
	 * the persistence provider writes the row; isNew relies on that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "SCEVENTPARTICIPANT_ID")
	private ScEventParticipant scEventParticipant;

	/**
	 * Plain numeric column, not a relation, so no entity is loaded or joined through it.
	 */
	private Long idStoritve;

	@ManyToOne
	@JoinColumn(name = "PAYER_ID")
	private ScKupci payer;

	private LocalDate attDate;

	/**
	 * Precision 19 with scale 6 keeps six decimal places and up to 13 integer digits, so 12.5 is
	 * stored as 12.500000; the two price columns below use the same sizing.
	 */
	@Column(name = "DISCOUNT", precision = 19, scale = 6)
	private BigDecimal discount;

	/**
	 * Stored text kept apart from the payer relation; nothing in this class keeps the two in step.
	 */
	private String payerName;

	@Temporal(TemporalType.TIMESTAMP)
	private Date paymentDate;

	@Column(name = "PRICEATTENDANCE", precision = 19, scale = 6)
	private BigDecimal priceAttendance;

	@Column(name = "FINALPRICE", precision = 19, scale = 6)
	private BigDecimal finalPrice;

	public boolean isNew() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ScEventParticipant getScEventParticipant() {
		return scEventParticipant;
	}

	public void setScEventParticipant(ScEventParticipant scEventParticipant) {
		this.scEventParticipant = scEventParticipant;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	public ScKupci getPayer() {
		return payer;
	}

	public void setPayer(ScKupci payer) {
		this.payer = payer;
	}

	@FormProperties(captionKey = "ATT_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getAttDate() {
		return attDate;
	}

	public void setAttDate(LocalDate attDate) {
		this.attDate = attDate;
	}

	@FormProperties(captionKey = "DISCOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@FormProperties(captionKey = "PAYER_NAME_NS")
	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	@FormProperties(captionKey = "PAYMENT_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	@FormProperties(captionKey = "PRICE_ATTENDANCE_NS", inputType = InputType.NUMBER)
	public BigDecimal getPriceAttendance() {
		return priceAttendance;
	}

	public void setPriceAttendance(BigDecimal priceAttendance) {
		this.priceAttendance = priceAttendance;
	}

	@FormProperties(captionKey = "FINAL_PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getFinalPrice() {
		return finalPrice;
	}

	public void setFinalPrice(BigDecimal finalPrice) {
		this.finalPrice = finalPrice;
	}
}
