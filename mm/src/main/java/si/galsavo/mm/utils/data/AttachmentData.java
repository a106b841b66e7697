/*
 * Mutable serializable holder for one attachment reading: an external id, pontoon and socket
 * identifiers, an on/off flag, a consumption value and a last change time. Every field may be
 * null, including the Boolean flag, so readers must not unbox it without a check.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class AttachmentData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String extId;
	private String extPontoon;
	private String extSocket;
	/**
	 * Boxed, so it can be null as well as true or false; getOn returns it unchanged.
	 */
	private Boolean on;
	private BigDecimal consumption;
	private Date lastChange;

	public AttachmentData() {
	}

	/**
	 * Takes every field in declaration order, with no checks.
	 */
	public AttachmentData(String extId, String extPontoon, String extSocket, Boolean on, BigDecimal consumption, Date lastChange) {
		this.extId = extId;
		this.extPontoon = extPontoon;
		this.extSocket = extSocket;
		this.on = on;
		this.consumption = consumption;
		this.lastChange = lastChange;
	}

	public String getExtId() {
		return extId;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public String getExtPontoon() {
		return extPontoon;
	}

	public void setExtPontoon(String extPontoon) {
		this.extPontoon = extPontoon;
	}

	public String getExtSocket() {
		return extSocket;
	}

	public void setExtSocket(String extSocket) {
		this.extSocket = extSocket;
	}

	public Boolean getOn() {
		return on;
	}

	public void setOn(Boolean on) {
		this.on = on;
	}

	public BigDecimal getConsumption() {
		return consumption;
	}

	public void setConsumption(BigDecimal consumption) {
		this.consumption = consumption;
	}

	public Date getLastChange() {
		return lastChange;
	}

	public void setLastChange(Date lastChange) {
		this.lastChange = lastChange;
	}
}
