/*
 * Stores a discount percentage with a Y/N active flag as a JPA entity on the FBDISCOUNT table.
 * touchMode is transient state kept only on the object. Equality uses the generated id, while the
 * hash code is the same for every instance.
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
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "FBDISCOUNT")
public class FbDiscount implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbDiscount;
	/**
	 * Transient, so it is never stored and is false on every loaded instance.
	 */
	@Transient
	private boolean touchMode;
	private String active;
	@Column(precision = 19, scale = 6)
	private BigDecimal percentage;

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	public Long getIdFbDiscount() {
		return idFbDiscount;
	}

	public void setIdFbDiscount(Long idFbDiscount) {
		this.idFbDiscount = idFbDiscount;
	}

	@TableProperties(captionKey = "ACTIVE")
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "PERCENTAGE")
	public BigDecimal getPercentage() {
		return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}

	/**
	 * Instances with a null id are equal only to themselves.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FbDiscount)) {
			return false;
		}
		return idFbDiscount != null && idFbDiscount.equals(((FbDiscount) o).idFbDiscount);
	}

	/**
	 * Using the class hash keeps the value unchanged when the generated id is assigned after
	 * persisting; the cost is that all instances share one hash bucket.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
