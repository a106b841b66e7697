/*
 * JPA entity for one row in IMPORTLINKS. It holds a large text payload with its status, send
 * count, direction, table name, intId and dateFrom. Status, direction and table name are plain
 * strings that take their values from the codes of the three nested enums. Those enums also build
 * translated NameValueData lists for selection. LinkTableType can also parse a stored table name
 * back into a constant, falling back to UNKNOWN.
 */
package si.galsavo.mm.entities;

import java.time.LocalDate;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "IMPORTLINKS")
public class ImportLinks implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idImportLinks;
	/**
	 * Lob maps the payload to a large-object column, so it is not bound by the default
	 * 255-character string column length.
	 */
	@Lob
	@Column(name = "X_DATA")
	private String data;
	private String status;
	/**
	 * An Integer object, so a new row has null, not zero, until a count is set.
	 */
	private Integer sendCount;
	private String direction;
	private String tableName;
	private Long intId;
	private LocalDate dateFrom;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getSendCount() {
		return sendCount;
	}

	public void setSendCount(Integer sendCount) {
		this.sendCount = sendCount;
	}

	public Long getIdImportLinks() {
		return idImportLinks;
	}

	public void setIdImportLinks(Long idImportLinks) {
		this.idImportLinks = idImportLinks;
	}

	/**
	 * Each code equals its constant's name, so a stored status matches both name() and getCode().
	 */
	public enum LinkStatusType {
		ERROR("ERROR"), SEND("SEND"), OK("OK");

		private final String code;

		LinkStatusType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds one entry per constant in declaration order, pairing marinaProxy's translation of
		 * the constant name with its code; that gives three entries here.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (LinkStatusType t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}

	public enum LinkDirectionType {
		OUTBOUND("OUTBOUND"), INBOUND("INBOUND");

		private final String code;

		LinkDirectionType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (LinkDirectionType t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}

	public enum LinkTableType {
		UNKNOWN("UNKNOWN"), SALDKONT("SALDKONT"), SALDKONT_ZAP("SALDKONT_ZAP"), EXCHANGE("EXCHANGE"), S_DOKUMENT("S_DOKUMENT"), KUPCI("KUPCI");

		private final String code;

		LinkTableType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Case-sensitive match on the code. Any other string, and also null, falls through to
		 * UNKNOWN because t.code.equals(null) is false. For example, "KUPCI" gives KUPCI, while
		 * "kupci" gives UNKNOWN.
		 */
		public static LinkTableType fromString(String code) {
			for (LinkTableType t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return UNKNOWN;
		}

		/**
		 * Skips UNKNOWN, so the list holds five entries, even though fromString can still return
		 * UNKNOWN.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (LinkTableType t : values()) {
				if (t == UNKNOWN) {
					continue;
				}
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Long getIntId() {
		return intId;
	}

	public void setIntId(Long intId) {
		this.intId = intId;
	}

	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}
}
