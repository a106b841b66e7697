package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import si.galsavo.common.annotations.TableProperties;

/** The columns a meter-reading row shares with the readings table's cell colours (meter online). */
@MappedSuperclass
public class VPlsReadingBase implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each subclass maps these fields into its own table, so every subclass view must expose
	 * columns for id and meterOnline.
	 */
	@Id
	private Long id;
	private Boolean meterOnline;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "METER_ONLINE_NS")
	public Boolean getMeterOnline() {
		return meterOnline;
	}

	public void setMeterOnline(Boolean meterOnline) {
		this.meterOnline = meterOnline;
	}
}
