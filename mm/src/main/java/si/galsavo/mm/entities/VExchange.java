/*
 * JPA entity over V_EXCHANGE keyed by idMoney, with one mapped Long column shown under the
 * INVOICE_NS caption and a @Transient row count that JPA neither loads nor stores.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_EXCHANGE")
public class VExchange implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idMoney;
	/**
	 * Integer rather than int, so it stays null until a caller sets it.
	 */
	@Transient
	private Integer numberOfRows;
	private Long idSaldkont;

	public Long getIdMoney() {
		return idMoney;
	}

	public void setIdMoney(Long idMoney) {
		this.idMoney = idMoney;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	@TableProperties(captionKey = "INVOICE_NS")
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}
}
