/*
 * JPA entity for table DEVICEDATAEXCHANGE. Each row holds a device serial number and a credit
 * value, both as Strings, under an identity-generated key. The nested DirectionType enum supplies
 * a single IN code and is not referenced by the entity's own fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DEVICEDATAEXCHANGE")
public class DeviceDataExchange implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDeviceDataExchange;
	private String deviceSerialNr;
	/**
	 * The credit is kept as text, not a number, so any arithmetic on it needs parsing first.
	 */
	private String deviceCredit;

	public String getDeviceSerialNr() {
		return deviceSerialNr;
	}

	public void setDeviceSerialNr(String deviceSerialNr) {
		this.deviceSerialNr = deviceSerialNr;
	}

	public String getDeviceCredit() {
		return deviceCredit;
	}

	public void setDeviceCredit(String deviceCredit) {
		this.deviceCredit = deviceCredit;
	}

	public Long getIdDeviceDataExchange() {
		return idDeviceDataExchange;
	}

	public void setIdDeviceDataExchange(Long idDeviceDataExchange) {
		this.idDeviceDataExchange = idDeviceDataExchange;
	}

	/**
	 * The enum has one constant, IN, and its code equals its name.
	 */
	public enum DirectionType {
		IN("IN");

		private final String code;

		DirectionType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
