/*
 * JPA entity for table MVZORCIINVOICE holding an amount, a date, an amount-type code, an order
 * number and a Long link field. The getters carry TableProperties and FormProperties, which the
 * shared UI layer reads for column captions and editor types. isNewEntry combines a non-persisted
 * flag with a missing key. equals compares only the generated key, and hashCode stays fixed per
 * class. The nested PaymentAmountType enum supplies translated options whose codes are the strings
 * stored in amountType.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "MVZORCIINVOICE")
public class MVzorciInvoice implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMVzorciInvoice;
	@Transient
	private boolean newEntry;
	/**
	 * With precision 19 and scale 6, the column holds up to 13 integer digits and 6 fractional
	 * digits, for example 1234567890123.123456.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal serviceAmount;
	private LocalDate serviceDate;
	private String amountType;
	private Long idVzorciInvoice;
	private Boolean updated;
	private String orderNumber;

	/**
	 * Reports new when the flag was set explicitly or when no key has been generated yet. A
	 * freshly constructed object with a null id is therefore new even though newEntry is false.
	 */
	public boolean isNewEntry() {
		return newEntry || idMVzorciInvoice == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@TableProperties(captionKey = "SERVICE_AMOUNT")
	@FormProperties(captionKey = "SERVICE_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getServiceAmount() {
		return serviceAmount;
	}

	public void setServiceAmount(BigDecimal serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	@TableProperties(captionKey = "SERVICE_DATE")
	@FormProperties(captionKey = "SERVICE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getServiceDate() {
		return serviceDate;
	}

	public void setServiceDate(LocalDate serviceDate) {
		this.serviceDate = serviceDate;
	}

	/**
	 * Rendered as a combo box whose items are NameValueData beans keyed by their String "value"
	 * property, so the stored text is an item's value, not its label.
	 */
	@TableProperties(captionKey = "AMOUNT_TYPE")
	@FormProperties(captionKey = "AMOUNT_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAmountType() {
		return amountType;
	}

	public void setAmountType(String amountType) {
		this.amountType = amountType;
	}

	@TableProperties(captionKey = "ID_VZORCI_INVOICE")
	public Long getIdVzorciInvoice() {
		return idVzorciInvoice;
	}

	public void setIdVzorciInvoice(Long idVzorciInvoice) {
		this.idVzorciInvoice = idVzorciInvoice;
	}

	@TableProperties(captionKey = "UPDATED")
	public Boolean getUpdated() {
		return updated;
	}

	public void setUpdated(Boolean updated) {
		this.updated = updated;
	}

	@TableProperties(captionKey = "ORDER_NUMBER")
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Long getIdMVzorciInvoice() {
		return idMVzorciInvoice;
	}

	public void setIdMVzorciInvoice(Long idMVzorciInvoice) {
		this.idMVzorciInvoice = idMVzorciInvoice;
	}

	/**
	 * Two instances are equal only if they are the same object or both carry the same non-null
	 * key. Two unsaved entities with null ids are equal only to themselves.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MVzorciInvoice)) {
			return false;
		}
		return idMVzorciInvoice != null && idMVzorciInvoice.equals(((MVzorciInvoice) o).idMVzorciInvoice);
	}

	/**
	 * Every instance returns the class hash, so the hash does not change when the key is generated
	 * on insert. An object placed in a HashSet before saving can still be found after saving.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum PaymentAmountType {
		AMOUNT("AMOUNT"), PERCENTAGE("PERCENTAGE");

		private final String code;

		PaymentAmountType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Same pattern as ServiceType: one translated entry per constant in declaration order,
		 * labelled via the constant name and carrying the code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (PaymentAmountType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}
}
