/*
 * Configures one food-and-beverage location as a JPA entity on the FBLOCATION table, combining Y/N
 * option flags, layout numbers and ids of related printers, modules, tables and locations. Most
 * getters carry both TableProperties and FormProperties, so each property is declared for table
 * and form use, and combo boxes store the id or sifra property of the named bean class. The class
 * implements ValueNameRetrievable by exposing the id as value and description as name, and
 * ActiveStatusRetrievable by testing the active flag. Equality follows the generated id while the
 * hash code stays constant per class.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "FBLOCATION")
public class FbLocation implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbLocation;
	private String showOrderFromReservation;
	private Long nnlocationId;
	private String quickOrder;
	private String autoReceiptPrint;
	private String active;
	private String invoiceByPostOption;
	private String splitPaymentOption;
	private String invoicePrintDialog;
	private String invoicePaymentForm;
	private Integer groupColumns;
	/**
	 * Transient flag that isNewEntry combines with a null id check; it is not stored, so a loaded
	 * instance starts with it false.
	 */
	@Transient
	private boolean newEntry;
	/**
	 * Stored with precision 19 and scale 6, so up to 13 integer digits and 6 decimals.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal groupExpandRatio;
	private Long idPrintDeviceInvoice;
	private String description;
	private Long idLokacija;
	private Long idFbTable;
	private String incomeTransferService;
	private Long idPrintDeviceOrder;
	private Long idPrintModuleOrder;
	private String createReservationFromOrder;
	private String sendPaidOrder;
	private String registerNr;

	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	/**
	 * Every check box in this class maps true to "Y" and false to "N"; a null field means neither
	 * value has been set yet.
	 */
	@TableProperties(captionKey = "SHOW_ORDER_FROM_RESERVATION")
	@FormProperties(captionKey = "SHOW_ORDER_FROM_RESERVATION", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getShowOrderFromReservation() {
		return showOrderFromReservation;
	}

	public void setShowOrderFromReservation(String showOrderFromReservation) {
		this.showOrderFromReservation = showOrderFromReservation;
	}

	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "QUICK_ORDER")
	@FormProperties(captionKey = "QUICK_ORDER", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getQuickOrder() {
		return quickOrder;
	}

	public void setQuickOrder(String quickOrder) {
		this.quickOrder = quickOrder;
	}

	/**
	 * Declared only for table use, with no FormProperties annotation, unlike the other Y/N flags
	 * here.
	 */
	@TableProperties(captionKey = "AUTO_RECEIPT_PRINT")
	public String getAutoReceiptPrint() {
		return autoReceiptPrint;
	}

	public void setAutoReceiptPrint(String autoReceiptPrint) {
		this.autoReceiptPrint = autoReceiptPrint;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "INVOICE_BY_POST_OPTION")
	@FormProperties(captionKey = "INVOICE_BY_POST_OPTION", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getInvoiceByPostOption() {
		return invoiceByPostOption;
	}

	public void setInvoiceByPostOption(String invoiceByPostOption) {
		this.invoiceByPostOption = invoiceByPostOption;
	}

	@TableProperties(captionKey = "SPLIT_PAYMENT_OPTION")
	@FormProperties(captionKey = "SPLIT_PAYMENT_OPTION", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSplitPaymentOption() {
		return splitPaymentOption;
	}

	public void setSplitPaymentOption(String splitPaymentOption) {
		this.splitPaymentOption = splitPaymentOption;
	}

	@TableProperties(captionKey = "INVOICE_PRINT_DIALOG")
	@FormProperties(captionKey = "INVOICE_PRINT_DIALOG", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getInvoicePrintDialog() {
		return invoicePrintDialog;
	}

	public void setInvoicePrintDialog(String invoicePrintDialog) {
		this.invoicePrintDialog = invoicePrintDialog;
	}

	@TableProperties(captionKey = "INVOICE_PAYMENT_FORM")
	@FormProperties(captionKey = "INVOICE_PAYMENT_FORM", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getInvoicePaymentForm() {
		return invoicePaymentForm;
	}

	public void setInvoicePaymentForm(String invoicePaymentForm) {
		this.invoicePaymentForm = invoicePaymentForm;
	}

	@TableProperties(captionKey = "GROUP_COLUMNS")
	@FormProperties(captionKey = "GROUP_COLUMNS", inputType = InputType.NUMBER)
	public Integer getGroupColumns() {
		return groupColumns;
	}

	public void setGroupColumns(Integer groupColumns) {
		this.groupColumns = groupColumns;
	}

	/**
	 * Returns true when the flag was set or the id is still null; e.g. a fresh instance with
	 * newEntry false and no id gives true, while a loaded instance with id 7 gives true only after
	 * setNewEntry(true).
	 */
	public boolean isNewEntry() {
		return newEntry || idFbLocation == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@TableProperties(captionKey = "GROUP_EXPAND_RATIO")
	@FormProperties(captionKey = "GROUP_EXPAND_RATIO", inputType = InputType.NUMBER)
	public BigDecimal getGroupExpandRatio() {
		return groupExpandRatio;
	}

	public void setGroupExpandRatio(BigDecimal groupExpandRatio) {
		this.groupExpandRatio = groupExpandRatio;
	}

	/**
	 * Holds the idPrintDevice of the chosen PrintDevice; the order printer at idPrintDeviceOrder
	 * uses the same bean class and can name a different device.
	 */
	@TableProperties(captionKey = "ID_PRINT_DEVICE_INVOICE")
	@FormProperties(captionKey = "ID_PRINT_DEVICE_INVOICE", fieldType = FieldType.COMBO_BOX, beanClass = PrintDevice.class, beanIdClass = Long.class, beanPropertyId = "idPrintDevice")
	public Long getIdPrintDeviceInvoice() {
		return idPrintDeviceInvoice;
	}

	public void setIdPrintDeviceInvoice(Long idPrintDeviceInvoice) {
		this.idPrintDeviceInvoice = idPrintDeviceInvoice;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "ID_LOKACIJA")
	@FormProperties(captionKey = "ID_LOKACIJA", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(Long idLokacija) {
		this.idLokacija = idLokacija;
	}

	@TableProperties(captionKey = "ID_FB_TABLE")
	@FormProperties(captionKey = "ID_FB_TABLE", fieldType = FieldType.COMBO_BOX, beanClass = VFbTable.class, beanIdClass = Long.class, beanPropertyId = "idFbTable")
	public Long getIdFbTable() {
		return idFbTable;
	}

	public void setIdFbTable(Long idFbTable) {
		this.idFbTable = idFbTable;
	}

	/**
	 * Unlike the Long id combos here, this one stores the String sifra of the selected MNnstomar.
	 */
	@TableProperties(captionKey = "INCOME_TRANSFER_SERVICE")
	@FormProperties(captionKey = "INCOME_TRANSFER_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getIncomeTransferService() {
		return incomeTransferService;
	}

	public void setIncomeTransferService(String incomeTransferService) {
		this.incomeTransferService = incomeTransferService;
	}

	@TableProperties(captionKey = "ID_PRINT_DEVICE_ORDER")
	@FormProperties(captionKey = "ID_PRINT_DEVICE_ORDER", fieldType = FieldType.COMBO_BOX, beanClass = PrintDevice.class, beanIdClass = Long.class, beanPropertyId = "idPrintDevice")
	public Long getIdPrintDeviceOrder() {
		return idPrintDeviceOrder;
	}

	public void setIdPrintDeviceOrder(Long idPrintDeviceOrder) {
		this.idPrintDeviceOrder = idPrintDeviceOrder;
	}

	@TableProperties(captionKey = "ID_PRINT_MODULE_ORDER")
	@FormProperties(captionKey = "ID_PRINT_MODULE_ORDER", fieldType = FieldType.COMBO_BOX, beanClass = PrintModuli.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdPrintModuleOrder() {
		return idPrintModuleOrder;
	}

	public void setIdPrintModuleOrder(Long idPrintModuleOrder) {
		this.idPrintModuleOrder = idPrintModuleOrder;
	}

	@TableProperties(captionKey = "CREATE_RESERVATION_FROM_ORDER")
	@FormProperties(captionKey = "CREATE_RESERVATION_FROM_ORDER", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getCreateReservationFromOrder() {
		return createReservationFromOrder;
	}

	public void setCreateReservationFromOrder(String createReservationFromOrder) {
		this.createReservationFromOrder = createReservationFromOrder;
	}

	@TableProperties(captionKey = "SEND_PAID_ORDER")
	@FormProperties(captionKey = "SEND_PAID_ORDER", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSendPaidOrder() {
		return sendPaidOrder;
	}

	public void setSendPaidOrder(String sendPaidOrder) {
		this.sendPaidOrder = sendPaidOrder;
	}

	@TableProperties(captionKey = "REGISTER_NR")
	@FormProperties(captionKey = "REGISTER_NR")
	public String getRegisterNr() {
		return registerNr;
	}

	public void setRegisterNr(String registerNr) {
		this.registerNr = registerNr;
	}

	/**
	 * A location without an id yields a null value, and one without a description a null name.
	 */
	public Object getValue() {
		return idFbLocation;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	/**
	 * Only the exact string "Y" counts; null, "N" and lowercase "y" all return false.
	 */
	public boolean shouldPaidOrderBeSent() {
		return "Y".equals(sendPaidOrder);
	}

	/**
	 * Compares by id only, so two unsaved locations are equal only when they are the same object.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FbLocation)) {
			return false;
		}
		return idFbLocation != null && idFbLocation.equals(((FbLocation) o).idFbLocation);
	}

	/**
	 * Constant per class, so the hash does not change when the id is generated, which keeps
	 * instances findable in hash sets across a save.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * Same strict test as shouldPaidOrderBeSent: only "Y" means active.
	 */
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
