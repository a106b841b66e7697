/*
 * Describes one free time slot of a crane for a table and keeps the slot bounds both as
 * LocalDateTime values and as ready-made strings. Only the crane id and the two string bounds
 * carry table captions, so the table shows the strings. The LocalDateTime pair and
 * freeCraneSecondaryId carry no caption.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDateTime;

import si.galsavo.common.annotations.TableProperties;

public class FreeCraneTimeData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String freeCraneId;
	private Long freeCraneSecondaryId;
	private LocalDateTime freeTimeFrom;
	private LocalDateTime freeTimeTo;
	/**
	 * The string forms are set independently of the LocalDateTime fields, so changing freeTimeFrom
	 * or freeTimeTo does not update them. Callers must set both forms to keep them in step.
	 */
	private String freeTimeFromStr;
	private String freeTimeToStr;

	public FreeCraneTimeData() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "CRANE_NS")
	public String getFreeCraneId() {
		return freeCraneId;
	}

	public void setFreeCraneId(String freeCraneId) {
		this.freeCraneId = freeCraneId;
	}

	public Long getFreeCraneSecondaryId() {
		return freeCraneSecondaryId;
	}

	public void setFreeCraneSecondaryId(Long freeCraneSecondaryId) {
		this.freeCraneSecondaryId = freeCraneSecondaryId;
	}

	public LocalDateTime getFreeTimeFrom() {
		return freeTimeFrom;
	}

	public void setFreeTimeFrom(LocalDateTime freeTimeFrom) {
		this.freeTimeFrom = freeTimeFrom;
	}

	public LocalDateTime getFreeTimeTo() {
		return freeTimeTo;
	}

	public void setFreeTimeTo(LocalDateTime freeTimeTo) {
		this.freeTimeTo = freeTimeTo;
	}

	@TableProperties(captionKey = "TIME_FROM")
	public String getFreeTimeFromStr() {
		return freeTimeFromStr;
	}

	public void setFreeTimeFromStr(String freeTimeFromStr) {
		this.freeTimeFromStr = freeTimeFromStr;
	}

	@TableProperties(captionKey = "TIME_TO")
	public String getFreeTimeToStr() {
		return freeTimeToStr;
	}

	public void setFreeTimeToStr(String freeTimeToStr) {
		this.freeTimeToStr = freeTimeToStr;
	}
}
