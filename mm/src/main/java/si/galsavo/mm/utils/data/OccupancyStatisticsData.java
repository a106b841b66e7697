/*
 * Records the occupied area for one date, split into a total plus contract, reserved and transit
 * vessel parts. The object is filled either through the five-argument constructor or through
 * setters after the no-argument one.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OccupancyStatisticsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Date date;
	/**
	 * occupiedArea is stored independently of the three vessel areas. Nothing checks that it
	 * equals or bounds their sum: a total of 100 next to parts of 40, 30 and 20 is kept as given.
	 */
	private BigDecimal occupiedArea;
	private BigDecimal occupiedContractVesselsArea;
	private BigDecimal occupiedReservedVesselsArea;
	private BigDecimal occupiedTransitVesselsArea;

	/**
	 * Leaves every field null, so readers of a partly filled object must allow for null dates and
	 * areas.
	 */
	public OccupancyStatisticsData() {
	}

	/**
	 * Stores all five values as given, with no rounding, null check or cross-check between them.
	 */
	public OccupancyStatisticsData(Date date, BigDecimal occupiedArea, BigDecimal occupiedContractVesselsArea, BigDecimal occupiedReservedVesselsArea, BigDecimal occupiedTransitVesselsArea) {
		this.date = date;
		this.occupiedArea = occupiedArea;
		this.occupiedContractVesselsArea = occupiedContractVesselsArea;
		this.occupiedReservedVesselsArea = occupiedReservedVesselsArea;
		this.occupiedTransitVesselsArea = occupiedTransitVesselsArea;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public BigDecimal getOccupiedArea() {
		return occupiedArea;
	}

	public void setOccupiedArea(BigDecimal occupiedArea) {
		this.occupiedArea = occupiedArea;
	}

	public BigDecimal getOccupiedContractVesselsArea() {
		return occupiedContractVesselsArea;
	}

	public void setOccupiedContractVesselsArea(BigDecimal occupiedContractVesselsArea) {
		this.occupiedContractVesselsArea = occupiedContractVesselsArea;
	}

	public BigDecimal getOccupiedReservedVesselsArea() {
		return occupiedReservedVesselsArea;
	}

	public void setOccupiedReservedVesselsArea(BigDecimal occupiedReservedVesselsArea) {
		this.occupiedReservedVesselsArea = occupiedReservedVesselsArea;
	}

	public BigDecimal getOccupiedTransitVesselsArea() {
		return occupiedTransitVesselsArea;
	}

	public void setOccupiedTransitVesselsArea(BigDecimal occupiedTransitVesselsArea) {
		this.occupiedTransitVesselsArea = occupiedTransitVesselsArea;
	}
}
