/*
 * Maps rows of V_DENAVALUE to a serializable JPA entity keyed by id, holding three BigDecimal
 * amounts: cost, costPlanned and profit. Each amount has a caption key, and the class derives
 * nothing from them.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_DENAVALUE")
public class VDeNaValue implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private BigDecimal cost;
	private BigDecimal costPlanned;
	/**
	 * profit is read from its own column; this class does not compute it from cost or costPlanned.
	 */
	private BigDecimal profit;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "COST_NS")
	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	@TableProperties(captionKey = "COST_PLANNED_NS")
	public BigDecimal getCostPlanned() {
		return costPlanned;
	}

	public void setCostPlanned(BigDecimal costPlanned) {
		this.costPlanned = costPlanned;
	}

	@TableProperties(captionKey = "PROFIT_NS")
	public BigDecimal getProfit() {
		return profit;
	}

	public void setProfit(BigDecimal profit) {
		this.profit = profit;
	}
}
