/*
 * Serializable date range with a start and an end; either may be null, and the constructor does
 * not check that the start comes first.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.Date;

public class RangeData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date dateFrom;
	private Date dateTo;

	public RangeData() {
	}

	public RangeData(Date dateFrom, Date dateTo) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}
}
