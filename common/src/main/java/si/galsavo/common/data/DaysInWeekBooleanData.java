/*
 * Holds one flag per weekday, Monday first, and converts the flags to and from a comma-separated
 * list of java.util.Calendar day constants. Each getter and setter pair is annotated as a
 * check-box form property, so a form can edit the same seven flags that the CSV methods read and
 * write.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class DaysInWeekBooleanData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Index i here matches index i in days; Calendar numbers Sunday 1 and Monday 2, so this order
	 * is not ascending.
	 */
	private static final int[] DAY_CONSTANTS = { Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
			Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY };

	private final boolean[] days = new boolean[7];

	/**
	 * Clears every flag first, so a null input leaves all days off. Tokens are trimmed and
	 * compared as decimal text, and unknown tokens are ignored. Example: " 2,7 ,1" sets Monday,
	 * Saturday and Sunday.
	 */
	public void setStateFromCsvTimeConstantList(String csv) {
		for (int i = 0; i < days.length; i++) {
			days[i] = false;
		}
		if (csv == null) {
			return;
		}
		for (String part : csv.split(",")) {
			String trimmed = part.trim();
			for (int i = 0; i < DAY_CONSTANTS.length; i++) {
				if (trimmed.equals(String.valueOf(DAY_CONSTANTS[i]))) {
					days[i] = true;
				}
			}
		}
	}

	/**
	 * Writes in Monday-to-Sunday order, so the input "1,2" comes back as "2,1"; with no day set
	 * the result holds no tokens.
	 */
	public String getCsvTimeConstantListFromCurrentState() {
		List<String> selected = new ArrayList<>();
		for (int i = 0; i < days.length; i++) {
			if (days[i]) {
				selected.add(String.valueOf(DAY_CONSTANTS[i]));
			}
		}
		return String.join(",", selected);
	}

	@FormProperties(captionKey = "MONDAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getMonday() {
		return days[0];
	}

	public void setMonday(Boolean value) {
		// Null counts as false, so the array only ever holds the two primitive values and the
		// getters never return null.
		days[0] = Boolean.TRUE.equals(value);
	}

	@FormProperties(captionKey = "TUESDAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getTuesday() {
		return days[1];
	}

	public void setTuesday(Boolean value) {
		days[1] = Boolean.TRUE.equals(value);
	}

	@FormProperties(captionKey = "WEDNESDAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getWednesday() {
		return days[2];
	}

	public void setWednesday(Boolean value) {
		days[2] = Boolean.TRUE.equals(value);
	}

	@FormProperties(captionKey = "THURSDAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getThursday() {
		return days[3];
	}

	public void setThursday(Boolean value) {
		days[3] = Boolean.TRUE.equals(value);
	}

	@FormProperties(captionKey = "FRIDAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getFriday() {
		return days[4];
	}

	public void setFriday(Boolean value) {
		days[4] = Boolean.TRUE.equals(value);
	}

	@FormProperties(captionKey = "SATURDAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getSaturday() {
		return days[5];
	}

	public void setSaturday(Boolean value) {
		days[5] = Boolean.TRUE.equals(value);
	}

	@FormProperties(captionKey = "SUNDAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getSunday() {
		return days[6];
	}

	public void setSunday(Boolean value) {
		days[6] = Boolean.TRUE.equals(value);
	}
}
