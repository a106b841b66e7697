/*
 * Contract of the owner notification screen as its presenter sees it. Each add method builds the
 * table for one notification kind from a ProxyData and a filter entity, and returns that table's
 * presenter. The setUnreadIcon and select methods then mark and switch tabs. The show methods open
 * windows for a clicked row or show a message. Only the open-invoices and invoice-extract tabs
 * have their visibility switched through this interface.
 */
package si.galsavo.mmportal.views.owner;

import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.assistance.AssistanceTablePresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailTablePresenter;
import si.galsavo.mmweb.views.najave.CraneTablePresenter;
import si.galsavo.mmweb.views.plovila.VesselReviewTablePresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceTablePresenter;
import si.galsavo.mmweb.views.workorder.OfferTablePresenter;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * The owner's notifications: one tab per kind (invoices, offers, announcements, reviews, extracts, e-mails,
 * reservations, assistances) with its table, unread marks and the windows opened from them.
 */
public interface OwnerNotificationView extends BaseView {

	/**
	 * Takes the calling presenter's class along with the filter; the offer, crane, review, extract
	 * and reservation tables are built without it.
	 */
	InvoiceTablePresenter addInvoiceTable(ProxyData proxyData, Class<?> callerPresenterClass, VSaldkont saldkontFilterData);

	OfferTablePresenter addProformaInvoiceTable(ProxyData proxyData, VMDeNa mDeNaFilterData);

	CraneTablePresenter addCraneTable(ProxyData proxyData, VNajave najaveLiftFilterData);

	VesselReviewTablePresenter addVesselReviewTable(ProxyData proxyData, VPregledi preglediFilterData);

	InvoiceExtractTablePresenter addInvoiceExtractTable(ProxyData proxyData, VSaldkontIzpisek saldkontIzpisekFilterData);

	OwnerEmailTablePresenter addOwnerEmailTable(ProxyData proxyData, Class<?> callerPresenterClass, VKupciEmail kupciEmailFilterData);

	ReservationTablePresenter addReservationTable(ProxyData proxyData, VRezervac rezervacFilterData);

	AssistanceTablePresenter addAssistanceTable(ProxyData proxyData, Class<?> callerPresenterClass, VAssistance assistanceFilterData);

	/**
	 * One unread mark per tab, matching the tables added above.
	 */
	void setUnreadIconForOpenInvoicesTab();

	void setUnreadIconForProformaInvoicesTab();

	void setUnreadIconForAnnoucementsTab();

	void setUnreadIconFromVesselReviewsTab();

	void setUnreadIconForInvoiceExtractTab();

	void setUnreadIconForEmailsTab();

	void setUnreadIconForReservationsTab();

	void setUnreadIconForAssistancesTab();

	void selectOpenInvoicesTab();

	void selectProformaInvoicesTab();

	void selectAnnoucementsTab();

	void selectVesselReviewsTab();

	void selectInvoiceExtractTab();

	void selectEmailsTab();

	void selectReservationsTab();

	void selectAssistancesTab();

	/**
	 * Visibility can be set and read back only for this tab and the invoice extract tab.
	 */
	void setOpenInvoicesTabVisible(boolean isOpenInvoicesTabVisible);

	boolean isOpenInvoicesTabVisible();

	void setInvoiceExtractTabVisible(boolean isInvoiceExtractTabVisible);

	boolean isInvoiceExtractTabVisible();

	/**
	 * Three levels of message, from a plain notification to an error.
	 */
	void showNotification(String message);

	void showWarning(String message);

	void showError(String message);

	/**
	 * Receives both the filter in use and the selected row.
	 */
	void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected);

	void showOwnerProformaInvoiceClickOptionsView(Long idDn);

	void showWorkOrderFormView(MDeNa mDeNa);

	void showTextInsertView(String id, String viewCaption, boolean markRequired, String inputValueCaption, String strValue);

	void showInvoiceExtractClickOptionsView(Long idSaldkontIzpisek);

	void showAnnouncementClickOptionsView(Long idNajave);

	void showVesselReviewFormView(Pregledi pregledi);

	void showEmailFormView(Long idEmail);

	/**
	 * Takes both the reservation id and the id of its detail row.
	 */
	void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail);

	void showAssistanceFormView(Assistance assistance);

	/**
	 * Opens the signature form from a CommonParam rather than an entity or id.
	 */
	void showSignatureFormView(CommonParam commonParam);

}

