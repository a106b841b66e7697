/*
 * JPA entity for a row of TRANSACTIONEXPORTTYPE, with a caller-assigned string id and a
 * description, which it exposes as value and name through ValueNameRetrievable. The nested Code
 * enum gives typed names for the codes, and INVOICES and PAYMENTS are repeated as class constants.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "TRANSACTIONEXPORTTYPE")
public class TransactionExportType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	// the type's code (Code), which TransactionExport.transactionType holds
	@Id
	private String id;
	private String description;

	public static final Code INVOICES = Code.INVOICES;
	public static final Code PAYMENTS = Code.PAYMENTS;

	public enum Code {
		INVOICES("INVOICES"),
		PAYMENTS("PAYMENTS"),
		// a new export before its type is chosen (TransactionExport.getTransactionExportType)
		NONE("");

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

		/**
		 * Compares each constant's code with equals in declaration order and returns null when
		 * none matches. A null argument also gives null, because equals(null) is false for every
		 * code.
		 */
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
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
