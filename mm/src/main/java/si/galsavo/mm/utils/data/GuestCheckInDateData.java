/*
 * Pairs a primitive long id with an arrival date. The date is edited as a date field under caption
 * key OD and shown as a table column under caption key ARRIVAL_DATE.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDate;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

public class GuestCheckInDateData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so the id can never be null.
	 */
	private long id;
	private LocalDate od;

	public GuestCheckInDateData(long id, LocalDate od) {
		this.id = id;
		this.od = od;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "OD", fieldType = FieldType.DATE_FIELD)
	@TableProperties(captionKey = "ARRIVAL_DATE")
	public LocalDate getOd() {
		return od;
	}

	public void setOd(LocalDate od) {
		this.od = od;
	}
}
