/*
 * Serializable JPA entity over V_SCEVENTPAR keyed by scEventparId, tied to an event through
 * scEventId. It holds a status, owner, email and payer name, price and discount amounts, and a
 * payment time. Getters carry table caption keys. kupciId is marked hidden and scEventId has no
 * annotation, so neither appears as a visible captioned column.
 */
package si.galsavo.mm.entities;

import java.math.BigDecimal;
import javax.persistence.TemporalType;
import javax.persistence.Temporal;
import java.util.Date;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_SCEVENTPAR")
public class VScEventpar implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long scEventparId;
	private String status;
	private Long kupciId;
	private String owner;
	private String email;
	private Long scEventId;
	private String payerName;
	/**
	 * Price and discount are BigDecimal, so the exact decimal value of the column is kept; nothing
	 * in this class combines the two.
	 */
	private BigDecimal price;
	private BigDecimal discount;
	@Temporal(TemporalType.TIMESTAMP)
	private Date paymentDate;

	public Long getScEventparId() {
		return scEventparId;
	}

	public void setScEventparId(Long scEventparId) {
		this.scEventparId = scEventparId;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "KUPCI_ID", visible = false)
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "EMAIL_NS")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Long getScEventId() {
		return scEventId;
	}

	public void setScEventId(Long scEventId) {
		this.scEventId = scEventId;
	}

	@TableProperties(captionKey = "PAYER_NAME_NS")
	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	@TableProperties(captionKey = "PRICE_NS")
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@TableProperties(captionKey = "DISCOUNT_NS")
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@TableProperties(captionKey = "PAYMENT_DATE_NS")
	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}
}
