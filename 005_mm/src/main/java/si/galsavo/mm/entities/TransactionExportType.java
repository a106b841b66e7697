package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "TRANSACTIONEXPORTTYPE")
public class TransactionExportType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	public static final Code INVOICES = Code.INVOICES;
	public static final Code PAYMENTS = Code.PAYMENTS;

	public enum Code {
		INVOICES("INVOICES"),
		PAYMENTS("PAYMENTS");

		private final String code;

		Code(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public boolean isInvoices() {
			return this == INVOICES;
		}

		public boolean isPayments() {
			return this == PAYMENTS;
		}

		public static Code fromCode(String code) {
			for (Code c : values()) {
				if (c.code.equals(code)) {
					return c;
				}
			}
			return null;
		}
	}

	public Object getValue() {
		return getId();
	}

	public String getName() {
		return String.valueOf(id);
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
