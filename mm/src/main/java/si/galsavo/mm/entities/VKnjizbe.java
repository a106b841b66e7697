/*
 * Maps a row of V_KNJIZBE to a JPA entity keyed by ctrl, with two BigDecimal amounts captioned
 * DEBIT and CREDIT and a row count that exists only in memory.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_KNJIZBE")
public class VKnjizbe implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long ctrl;
	@Transient
	private Integer numberOfRows;
	private BigDecimal bznesek;
	private BigDecimal dznesek;

	public Long getCtrl() {
		return ctrl;
	}

	public void setCtrl(Long ctrl) {
		this.ctrl = ctrl;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	@TableProperties(captionKey = "DEBIT")
	public BigDecimal getBznesek() {
		return bznesek;
	}

	public void setBznesek(BigDecimal bznesek) {
		this.bznesek = bznesek;
	}

	@TableProperties(captionKey = "CREDIT")
	public BigDecimal getDznesek() {
		return dznesek;
	}

	public void setDznesek(BigDecimal dznesek) {
		this.dznesek = dznesek;
	}
}
