/*
 * Maps BANKNOTESCLOSURE rows to a JPA entity holding a quantity, an amount and a banknote value,
 * each a decimal of precision 19 and scale 6, plus a default marker. A copy constructor and the
 * copy method duplicate all five fields including the id, so a copy equals its source once the
 * source has an id. Equality is by id with a constant per-class hash.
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

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "BANKNOTESCLOSURE")
public class BanknotesClosure implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBanknotesClosure;
	@Column(precision = 19, scale = 6)
	private BigDecimal quantity;
	@Column(precision = 19, scale = 6)
	private BigDecimal amount;
	@Column(precision = 19, scale = 6)
	private BigDecimal banknoteValue;
	/**
	 * Stored in column X_DEFAULT; the accessors are getDefault and setDefault, so the bean
	 * property is named "default" rather than "defaultValue".
	 */
	@Column(name = "X_DEFAULT")
	private String defaultValue;

	@TableProperties(captionKey = "QUANTITY")
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	@TableProperties(captionKey = "AMOUNT")
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@TableProperties(captionKey = "BANKNOTE_VALUE")
	public BigDecimal getBanknoteValue() {
		return banknoteValue;
	}

	public void setBanknoteValue(BigDecimal banknoteValue) {
		this.banknoteValue = banknoteValue;
	}

	public Long getIdBanknotesClosure() {
		return idBanknotesClosure;
	}

	public void setIdBanknotesClosure(Long idBanknotesClosure) {
		this.idBanknotesClosure = idBanknotesClosure;
	}

	@TableProperties(captionKey = "DEFAULT")
	public String getDefault() {
		return defaultValue;
	}

	public void setDefault(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public BanknotesClosure() {
	}

	public BanknotesClosure(BanknotesClosure o) {
		copy(o);
	}

	/**
	 * Overwrites every field of this instance with the values of o, including the id. BigDecimal
	 * values are immutable, so sharing them between the two instances is harmless. A null o throws
	 * NullPointerException.
	 */
	public void copy(BanknotesClosure o) {
		this.idBanknotesClosure = o.idBanknotesClosure;
		this.quantity = o.quantity;
		this.amount = o.amount;
		this.banknoteValue = o.banknoteValue;
		this.defaultValue = o.defaultValue;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BanknotesClosure)) {
			return false;
		}
		return idBanknotesClosure != null && idBanknotesClosure.equals(((BanknotesClosure) o).idBanknotesClosure);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
