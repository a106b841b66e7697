/*
 * Maps one row of the NCARDTYPE table to a mutable JPA bean. Its getters carry the table and form
 * annotations, and ValueNameRetrievable exposes the generated id as the value and opis as the
 * name. The service, write-off service and import type fields hold only the keys of other beans (a
 * sifra string or a Long id), not object references. Any lookup of those referenced rows is done
 * outside this class.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NCARDTYPE")
public class NcardType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * act has no annotations on its getter, so it has no caption or form field and is only set and
	 * read in code.
	 */
	private String act;
	private String service;
	private String writeOffService;
	private String opis;
	private String interniOpis;
	private Long serviceImportType;
	private Integer invoiceOverdueDays;
	/**
	 * Kept as a string rather than a boolean because the check box on its getter maps checked to
	 * "Y" and unchecked to "N".
	 */
	private String deactivateOnRefund;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * The combo box stores the chosen bean's sifra, which beanIdClass declares as a String, so
	 * service stays a plain String key; the write-off service getter below follows the same
	 * pattern.
	 */
	@TableProperties(captionKey = "SERVICE_NS", position = 2)
	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	@TableProperties(captionKey = "WRITE_OFF_SERVICE_NS", position = 3)
	@FormProperties(captionKey = "WRITE_OFF_SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getWriteOffService() {
		return writeOffService;
	}

	public void setWriteOffService(String writeOffService) {
		this.writeOffService = writeOffService;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Unlike the two service combos, this one keys on a Long id property, so the field type is
	 * Long to match beanIdClass.
	 */
	@TableProperties(captionKey = "SERVICE_IMPORT_TYPE_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "SERVICE_IMPORT_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ServiceImportType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getServiceImportType() {
		return serviceImportType;
	}

	public void setServiceImportType(Long serviceImportType) {
		this.serviceImportType = serviceImportType;
	}

	/**
	 * A nullable Integer with NUMBER input, where null means nothing was entered. This class does
	 * not check for zero or negative values.
	 */
	@TableProperties(captionKey = "INVOICE_OVERDUE_DAYS_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "INVOICE_OVERDUE_DAYS_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getInvoiceOverdueDays() {
		return invoiceOverdueDays;
	}

	public void setInvoiceOverdueDays(Integer invoiceOverdueDays) {
		this.invoiceOverdueDays = invoiceOverdueDays;
	}

	@TableProperties(captionKey = "DEACTIVATE_ON_REFUND_NS", position = 8)
	@FormProperties(captionKey = "DEACTIVATE_ON_REFUND_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDeactivateOnRefund() {
		return deactivateOnRefund;
	}

	public void setDeactivateOnRefund(String deactivateOnRefund) {
		this.deactivateOnRefund = deactivateOnRefund;
	}

	/**
	 * getName, getValue and getInternalDesc implement ValueNameRetrievable with opis, id and
	 * interniOpis, so those three fields are what callers of that interface receive.
	 */
	public String getName() {
		return opis;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
