package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PLSREADING")
public class VPlsReading implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String nprikljSifra;
	private Long plsMeterId;
	private Boolean meterOnline;
	@Transient
	private boolean meterLocked;
	@Transient
	private Boolean showAvailableOnly;
	@Transient
	private Boolean showInactive;
	@Transient
	private Boolean showOffline;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "NPRIKLJ_CODE_NS")
	public String getNprikljSifra() {
		return nprikljSifra;
	}

	public void setNprikljSifra(String nprikljSifra) {
		this.nprikljSifra = nprikljSifra;
	}

	@TableProperties(captionKey = "PLS_METER_ID_NS")
	public Long getPlsMeterId() {
		return plsMeterId;
	}

	public void setPlsMeterId(Long plsMeterId) {
		this.plsMeterId = plsMeterId;
	}

	@TableProperties(captionKey = "METER_ONLINE_NS")
	public Boolean getMeterOnline() {
		return meterOnline;
	}

	public void setMeterOnline(Boolean meterOnline) {
		this.meterOnline = meterOnline;
	}

	public boolean getMeterLocked() {
		return meterLocked;
	}

	public void setMeterLocked(boolean meterLocked) {
		this.meterLocked = meterLocked;
	}

	@FormProperties(captionKey = "SHOW_AVAILABLE_ONLY_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowAvailableOnly() {
		return showAvailableOnly;
	}

	public void setShowAvailableOnly(Boolean showAvailableOnly) {
		this.showAvailableOnly = showAvailableOnly;
	}

	@FormProperties(captionKey = "SHOW_INACTIVE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowInactive() {
		return showInactive;
	}

	public void setShowInactive(Boolean showInactive) {
		this.showInactive = showInactive;
	}

	@FormProperties(captionKey = "SHOW_OFFLINE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowOffline() {
		return showOffline;
	}

	public void setShowOffline(Boolean showOffline) {
		this.showOffline = showOffline;
	}
}
