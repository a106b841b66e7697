/*
 * Holds one free interval on an Nnprivez berth as a pair of java.util.Date bounds. An empty
 * constructor supports filling through setters, and a full constructor sets all three values.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.Date;

import si.galsavo.mm.entities.Nnprivez;

public class FreeRezervacTimeData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Nnprivez berth;
	/**
	 * java.util.Date is mutable and is stored as given, so changing a passed Date afterwards also
	 * changes this interval.
	 */
	private Date timeFrom;
	private Date timeTo;

	public FreeRezervacTimeData() {
	}

	public FreeRezervacTimeData(Nnprivez berth, Date timeFrom, Date timeTo) {
		this.berth = berth;
		this.timeFrom = timeFrom;
		this.timeTo = timeTo;
	}

	public Nnprivez getBerth() {
		return berth;
	}

	public void setBerth(Nnprivez berth) {
		this.berth = berth;
	}

	public Date getTimeFrom() {
		return timeFrom;
	}

	public void setTimeFrom(Date timeFrom) {
		this.timeFrom = timeFrom;
	}

	public Date getTimeTo() {
		return timeTo;
	}

	public void setTimeTo(Date timeTo) {
		this.timeTo = timeTo;
	}
}
