/*
 * Carries two optional integer inputs, a number of days and a number of records. Each getter bears
 * form metadata with a caption key and a number input type, and the no-argument constructor leaves
 * both values null.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

public class CommonBindData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Integer wrappers rather than int let each value stay null when it is not filled in.
	 */
	private Integer numberOfDays;
	private Integer numberOfRecords;

	public CommonBindData() {
	}

	public CommonBindData(Integer numberOfDays, Integer numberOfRecords) {
		this.numberOfDays = numberOfDays;
		this.numberOfRecords = numberOfRecords;
	}

	@FormProperties(captionKey = "NUMBER_OF_DAYS", inputType = InputType.NUMBER)
	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	@FormProperties(captionKey = "NUMBER_OF_RECORDS", inputType = InputType.NUMBER)
	public Integer getNumberOfRecords() {
		return numberOfRecords;
	}

	public void setNumberOfRecords(Integer numberOfRecords) {
		this.numberOfRecords = numberOfRecords;
	}
}
