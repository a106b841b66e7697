/*
 * Maps rows of V_NCARD onto a serializable JPA entity that also acts as a value/name pair through
 * ValueNameRetrievable. getValue hands out the ncard key, and getName or getInternalDesc give its
 * label. The getters carry caption keys for TableProperties columns and FormProperties fields,
 * including combo boxes backed by Nnlocation and NcardType. One transient flag rides along with
 * the persisted columns but is never written to the table.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_NCARD")
public class VNcard implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * ncard is the primary key, and getValue returns it unchanged as the value of the pair.
	 */
	@Id
	private Long ncard;
	private String ncardTypeOpis;
	@Transient
	private Boolean locationCanBeEmpty;
	private Long idLastnika;
	private Long status;
	private Long nnlocationId;
	private Long idPlovila;
	private String invoiceNumber;
	private BigDecimal invoiceValue;
	private BigDecimal depositValue;
	private BigDecimal refundValue;
	private String kupciIme;
	private String kupciPriimek;
	private Long ncardType;
	private String serialnumber;

	public Long getNcard() {
		return ncard;
	}

	public void setNcard(Long ncard) {
		this.ncard = ncard;
	}

	@TableProperties(captionKey = "NCARD_TYPE_OPIS_NS")
	public String getNcardTypeOpis() {
		return ncardTypeOpis;
	}

	public void setNcardTypeOpis(String ncardTypeOpis) {
		this.ncardTypeOpis = ncardTypeOpis;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	/**
	 * The combo box resolves its choice through Nnlocation's id property. Its beanIdClass Long
	 * matches the Long this getter returns, so the selected id is stored straight into
	 * nnlocationId.
	 */
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "INVOICE_NUMBER_NS")
	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	@TableProperties(captionKey = "INVOICE_VALUE_NS")
	public BigDecimal getInvoiceValue() {
		return invoiceValue;
	}

	public void setInvoiceValue(BigDecimal invoiceValue) {
		this.invoiceValue = invoiceValue;
	}

	@TableProperties(captionKey = "DEPOSIT_VALUE_NS")
	public BigDecimal getDepositValue() {
		return depositValue;
	}

	public void setDepositValue(BigDecimal depositValue) {
		this.depositValue = depositValue;
	}

	@TableProperties(captionKey = "REFUND_VALUE_NS")
	public BigDecimal getRefundValue() {
		return refundValue;
	}

	public void setRefundValue(BigDecimal refundValue) {
		this.refundValue = refundValue;
	}

	@TableProperties(captionKey = "KUPCI_IME_NS")
	@FormProperties(captionKey = "KUPCI_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIme() {
		return kupciIme;
	}

	public void setKupciIme(String kupciIme) {
		this.kupciIme = kupciIme;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS")
	@FormProperties(captionKey = "KUPCI_PRIIMEK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	/**
	 * Like the location combo, this one stores a Long id taken from NcardType's id property into
	 * ncardType. It has only a form caption and no table column.
	 */
	@FormProperties(captionKey = "CARD_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NcardType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNcardType() {
		return ncardType;
	}

	public void setNcardType(Long ncardType) {
		this.ncardType = ncardType;
	}

	@TableProperties(captionKey = "SERIALNUMBER_NS")
	@FormProperties(captionKey = "SERIALNUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSerialnumber() {
		return serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}

	/**
	 * The value half of the pair is the raw ncard key, so it is null on a card that has no id yet.
	 */
	public Object getValue() {
		return ncard;
	}

	// a card is picked by its serial number; one without shows its id
	public String getName() {
		// A serial number that is null or only whitespace falls back to the id, so serial "   "
		// with ncard 42 gives "42", and with ncard null it gives the text "null". A non-blank
		// serial is returned untrimmed: " AB1 " stays " AB1 ".
		return serialnumber == null || serialnumber.trim().isEmpty() ? String.valueOf(ncard) : serialnumber;
	}

	/**
	 * Delegates to getName, so the internal description follows the same serial-or-id fallback.
	 */
	public String getInternalDesc() {
		return getName();
	}
}
