/*
 * Wraps a single LocalDate whose getter carries form metadata with caption key DATE_NS and a date
 * field type. The no-argument constructor leaves the date null.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDate;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class DateInputData implements Serializable {
	private static final long serialVersionUID = 1L;

	private LocalDate date;

	public DateInputData() {
	}

	public DateInputData(LocalDate date) {
		this.date = date;
	}

	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}
}
