/*
 * Maps one V_PLSMETER row with a meter's name, connection code, ip and port, pontoon, socket,
 * berth id and state flags. It is used only for table listing, since it has no form annotations.
 * The key is plsMeterId, while a second column, id, is shown under ID_NS.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_PLSMETER")
public class VPlsMeter implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. id below is a plain column, so an entity-manager find with this class takes a
	 * plsMeterId value, not an id value.
	 */
	@Id
	private Long plsMeterId;
	private Long id;
	private String name;
	private String nprikljSifra;
	/**
	 * Both ip and port are strings, so a port must be parsed before use as a number; no range
	 * check happens here.
	 */
	private String ip;
	private String port;
	private String meterNumber;
	private String pontoon;
	private String socket;
	private Long idPrivez;
	/**
	 * Two state encodings sit side by side: active is a String, and online is a Boolean that may
	 * be null. Callers must therefore treat a null online value separately from false.
	 */
	private String active;
	private Boolean online;
	/**
	 * Plain id column that may be null; nothing in this class maps it to a reading entity.
	 */
	private Long activeReadingId;

	public Long getPlsMeterId() {
		return plsMeterId;
	}

	public void setPlsMeterId(Long plsMeterId) {
		this.plsMeterId = plsMeterId;
	}

	@TableProperties(captionKey = "ID_NS")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "NPRIKLJ_CODE_NS")
	public String getNprikljSifra() {
		return nprikljSifra;
	}

	public void setNprikljSifra(String nprikljSifra) {
		this.nprikljSifra = nprikljSifra;
	}

	@TableProperties(captionKey = "IP_NS")
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@TableProperties(captionKey = "PORT_NS")
	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	@TableProperties(captionKey = "METER_NUMBER_NS")
	public String getMeterNumber() {
		return meterNumber;
	}

	public void setMeterNumber(String meterNumber) {
		this.meterNumber = meterNumber;
	}

	@TableProperties(captionKey = "PONTOON_NS")
	public String getPontoon() {
		return pontoon;
	}

	public void setPontoon(String pontoon) {
		this.pontoon = pontoon;
	}

	@TableProperties(captionKey = "SOCKET_NS")
	public String getSocket() {
		return socket;
	}

	public void setSocket(String socket) {
		this.socket = socket;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "ACTIVE_NS")
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "METER_ONLINE_NS")
	public Boolean getOnline() {
		return online;
	}

	public void setOnline(Boolean online) {
		this.online = online;
	}

	@TableProperties(captionKey = "ACTIVE_READING_ID_NS")
	public Long getActiveReadingId() {
		return activeReadingId;
	}

	public void setActiveReadingId(Long activeReadingId) {
		this.activeReadingId = activeReadingId;
	}
}
