/*
 * Describes one EJB timer so it can be listed and edited: an internal id, info and debug strings,
 * the next timeout, a flag for programmatic creation, and the Timer handle itself.
 * @TableProperties marks the properties shown as table columns and @FormProperties those shown in
 * an edit form. Info is the only property with both.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.Date;
import javax.ejb.Timer;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

public class TimerMemoryData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String internalId;
	private String info;
	private String debugInfo;
	private Date nextTimeout;
	private Boolean createdProgramatically;
	/**
	 * Transient, so serializing this object drops the Timer; after deserialization getTimer
	 * returns null until setTimer is called again.
	 */
	private transient Timer timer;

	@TableProperties(captionKey = "INTERNAL_ID")
	public String getInternalId() {
		return internalId;
	}

	public void setInternalId(String internalId) {
		this.internalId = internalId;
	}

	@TableProperties(captionKey = "INFO")
	@FormProperties(captionKey = "INFO")
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Carries no table or form annotation, so debugInfo is reached only through its accessors.
	 */
	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@TableProperties(captionKey = "NEXT_TIMEOUT")
	public Date getNextTimeout() {
		return nextTimeout;
	}

	public void setNextTimeout(Date nextTimeout) {
		this.nextTimeout = nextTimeout;
	}

	@FormProperties(captionKey = "CREATED_PROGRAMATICALLY", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreatedProgramatically() {
		return createdProgramatically;
	}

	public void setCreatedProgramatically(Boolean createdProgramatically) {
		this.createdProgramatically = createdProgramatically;
	}

	public Timer getTimer() {
		return timer;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}
}
