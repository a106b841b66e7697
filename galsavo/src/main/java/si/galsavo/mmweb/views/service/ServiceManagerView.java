/*
 * Declares what the service manager screen must offer its presenter: message dialogs, and enabling
 * or showing of its action buttons and options. It also covers extra checkbox columns and header
 * captions on the service and work-order tables, and opening the many forms and sub-views for
 * services, payments, owners, files and work orders. It extends the service search view contract.
 * Most methods return nothing; addPrepaymentSelectionView and showInvoiceServiceView return the
 * presenter of the sub-view they create.
 */
package si.galsavo.mmweb.views.service;

import java.time.LocalDate;
import java.util.List;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.ServiceImportData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.PrepaymentSelectionPresenter;

public interface ServiceManagerView extends ServiceSearchView {

	void initView();

	void closeView();

	void showNotification(String message);

	void showInfo(String message);

	void showWarning(String message);

	/**
	 * Unlike the other message methods, it takes a sender id as well as the text, and it returns
	 * no answer.
	 */
	void showQuestion(String senderId, String question);

	void showError(String message);

	/**
	 * Adds the prepayment selection sub-view for the given payment data and returns that
	 * sub-view's presenter.
	 */
	PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxy, PaymentData paymentData);

	/**
	 * Takes the column's property id and a list of selected services;
	 * addWorkOrderTableCheckBoxExtraColumn does the same for the work-order table with VMDeNa
	 * rows.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VStoritve> selectedServicesList);

	void addWorkOrderTableCheckBoxExtraColumn(String propertyId, List<VMDeNa> selectedWorkOrdersList);

	/**
	 * Sets the header caption of the service table's column with the given property id.
	 */
	void setTableHeaderCaption(String propertyId, String caption);

	/**
	 * Work-order table counterpart of setTableHeaderCaption.
	 */
	void setWorkOrderTableHeaderCaption(String propertyId, String caption);

	void setConfirmSelectionButtonEnabled(boolean enabled);

	void setInsertServiceButtonEnabled(boolean enabled);

	void setInsertServiceFromTemplateButtonEnabled(boolean enabled);

	void setEditServiceButtonEnabled(boolean enabled);

	void setShowOwnerOptionsButtonEnabled(boolean enabled);

	void setInvoiceServicesButtonEnabled(boolean enabled);

	void setRegisterServicesButtonEnabled(boolean enabled);

	void setTransferServicesButtonEnabled(boolean enabled);

	void setCreditNoteButtonEnabled(boolean enabled);

	void setCreateOfferButtonEnabled(boolean enabled);

	void setToolsOptionVisible(boolean visible);

	void setAdditionalChargeOptionVisible(boolean visible);

	void setCreditOptionVisible(boolean visible);

	/**
	 * Returns how many tools menu items are currently visible.
	 */
	int countVisibleToolsMenuItems();

	void setImportServicesUploadComponentVisible(boolean visible);

	void setConfirmSelectionButtonVisible(boolean visible);

	void setInsertServiceButtonVisible(boolean visible);

	void setInsertServiceFromTemplateButtonVisible(boolean visible);

	void setEditServiceButtonVisible(boolean visible);

	void setShowOwnerOptionsButtonVisible(boolean visible);

	void setInvoiceServiceButtonVisible(boolean visible);

	void setRegisterServiceButtonVisible(boolean visible);

	void setTransferServiceButtonVisible(boolean visible);

	void setCreditNoteButtonVisible(boolean visible);

	void setCreateOfferButtonVisible(boolean visible);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut shortcut);

	void showServiceFormView(MStoritve service);

	/**
	 * Takes the entity class the invoicing works on, and returns the presenter of the view it
	 * opens.
	 */
	InvoiceServicePresenter showInvoiceServiceView(Class<?> entityClass, PaymentData paymentData);

	void showServiceQuickOptionsView(VStoritve service);

	/**
	 * A single-date dialog where the caller supplies the id, the window caption, the field caption
	 * and the initial date.
	 */
	void showSimpleDateInsertView(String id, String viewCaption, String dateCaption, LocalDate date);

	void showServiceCreateFormView(MStoritve emptyService, VServiceGroupTemplate selectedTemplate);

	void showPaymentFormView(PaymentData paymentData);

	void showVesselOwnerInfoView(Long id);

	void showOwnerInfoView(Long idKupca);

	void showBatchPrintFormView(BatchPrint batchPrint);

	void showServiceAdditionalChargeFormView(VStoritve serviceData);

	void showServiceCreditFormView(VStoritve serviceData);

	void showServiceImportFormView(ServiceImportData importData);

	void showCreditNoteView(PaymentData paymentData);

	void showOwnerFileManagerView(VDatotekeKupcev selectedFile);

	void showOwnerCRMOptionsView(List<VKupci> selectedOwners);

	void showWorkOrderFormView(MDeNa selectedWorkOrder);

}
