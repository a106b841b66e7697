/*
 * Builds a tab sheet of eight fixed tabs when the window is constructed, then lets its presenter
 * fill each tab through the add methods. Each add method wires a table view to a new presenter,
 * attaches the table to the matching tab layout and hands the presenter back. The presenter later
 * flags tabs that have unread entries, selects or hides tabs, and asks for messages or follow-up
 * windows. Warnings and errors go through the proxy's window manager and windows through its view
 * shower, both with this view's presenter bus. Every other method reads the tab fields, so
 * initLayout must set them first.
 */
package si.galsavo.mmportal.views.owner;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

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
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerEmailCellStyleGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontCellStyleGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontIzpisekCellStyleGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VesselReviewTableCellStyleGenerator;
import si.galsavo.mmweb.views.assistance.AssistanceTablePresenter;
import si.galsavo.mmweb.views.assistance.AssistanceTableViewImpl;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerEmailTablePresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailTableViewImpl;
import si.galsavo.mmweb.views.najave.CraneTablePresenter;
import si.galsavo.mmweb.views.najave.CraneTableViewImpl;
import si.galsavo.mmweb.views.plovila.VesselReviewTablePresenter;
import si.galsavo.mmweb.views.plovila.VesselReviewTableViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationTablePresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTableViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractTableViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceTableViewImpl;
import si.galsavo.mmweb.views.workorder.OfferTablePresenter;
import si.galsavo.mmweb.views.workorder.OfferTableViewImpl;
import si.galsavo.webcommon.enums.ThemeResourceType;

/**
 * PC window of the owner's notifications: a tab sheet with one tab per kind of record, each holding its table.
 * Tabs with unread entries get a flag icon; the windows opened from the tables go through the view shower.
 */
public class OwnerNotificationViewImpl extends BaseViewWindowImpl implements OwnerNotificationView {

	/**
	 * Created once in initLayout. The tabs appear in the order of the addTab calls, not in the
	 * order of these fields.
	 */
	private TabSheet tabSheet;
	/**
	 * Tab handles kept so that the unread, select and visibility methods can reach a tab after
	 * creation; initLayout sets all eight.
	 */
	private TabSheet.Tab openInvoicesTab;
	private TabSheet.Tab proformaInvoicesTab;
	private TabSheet.Tab annoucementsTab;
	private TabSheet.Tab vesselReviewsTab;
	private TabSheet.Tab invoiceExtractTab;
	private TabSheet.Tab emailsTab;
	private TabSheet.Tab reservationsTab;
	private TabSheet.Tab assistancesTab;

	/**
	 * Per-tab containers that the add methods append their tables to; addTab turns on each one's
	 * margin. A second call of the same add method appends a second table below the first in the
	 * same container.
	 */
	private VerticalLayout openInvoicesTabContent;
	private VerticalLayout proformaInvoicesTabContent;
	private VerticalLayout annoucementsTabContent;
	private VerticalLayout vesselReviewsTabContent;
	private VerticalLayout invoiceExtractTabContent;
	private VerticalLayout emailsTabContent;
	private VerticalLayout reservationsTabContent;
	private VerticalLayout assistancesTabContent;

	/**
	 * initLayout runs right after the base window is built, so the tab fields are set before any
	 * other method of this object can be called from outside.
	 */
	public OwnerNotificationViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 1100);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Order matters here: tabSheet must exist before addTab uses it, and each content layout must
	 * be created before it is handed to addTab. The full width lets the tab sheet follow the
	 * window width.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		tabSheet.setWidth(100, Unit.PERCENTAGE);

		// Same order as the mobile tab bar: the invoice extract first, then open invoices.
		invoiceExtractTabContent = new VerticalLayout();
		invoiceExtractTab = addTab(invoiceExtractTabContent, "FINANCIAL_DOCUMENTS", ThemeResourceType.MONEY_ICON);
		openInvoicesTabContent = new VerticalLayout();
		openInvoicesTab = addTab(openInvoicesTabContent, "OPEN_INVOICES", ThemeResourceType.MONEY_ICON);
		proformaInvoicesTabContent = new VerticalLayout();
		proformaInvoicesTab = addTab(proformaInvoicesTabContent, "OFFER_NP", ThemeResourceType.OFFER_ICON);
		annoucementsTabContent = new VerticalLayout();
		annoucementsTab = addTab(annoucementsTabContent, "VESSEL_MOVEMENT", ThemeResourceType.VESSEL_ICON);
		vesselReviewsTabContent = new VerticalLayout();
		vesselReviewsTab = addTab(vesselReviewsTabContent, "REVIEW_NP", ThemeResourceType.TABLE_ICON);
		emailsTabContent = new VerticalLayout();
		emailsTab = addTab(emailsTabContent, "EMAIL_NP", ThemeResourceType.EMAIL_ICON);
		reservationsTabContent = new VerticalLayout();
		reservationsTab = addTab(reservationsTabContent, "RESERVATION_NP", ThemeResourceType.CALENDAR_ICON);
		assistancesTabContent = new VerticalLayout();
		assistancesTab = addTab(assistancesTabContent, "ASSISTANCE_NP", ThemeResourceType.ASSISTANCE_ICON);

		// Selects by content component rather than by Tab, which a TabSheet also accepts. Open
		// invoices shows first even though the invoice extract tab sits leftmost.
		tabSheet.setSelectedTab(openInvoicesTabContent);
		// getLayout comes from the base window; the tab sheet is the only component this class
		// adds to it.
		getLayout().addComponent(tabSheet);
	}

	/**
	 * Appends content as the new last tab. The caption is the proxy's translation of captionKey
	 * and the icon is the theme resource at the icon's path. Closing is turned off, so a user
	 * cannot remove a tab that the fields still reference.
	 */
	private TabSheet.Tab addTab(VerticalLayout content, String captionKey, ThemeResourceType icon) {
		content.setMargin(true);
		TabSheet.Tab tab = tabSheet.addTab(content, getProxy().getTranslation(captionKey), new ThemeResource(icon.getPath()));
		tab.setClosable(false);
		return tab;
	}

	/**
	 * Replaces whatever icon the tab had with the flag icon. Nothing in this class restores the
	 * original icon, and a repeated call just sets the flag again.
	 */
	private void setUnreadIcon(TabSheet.Tab tab) {
		tab.setIcon(new ThemeResource(ThemeResourceType.FLAG_ICON.getPath()));
	}

	@Override
	public InvoiceTablePresenter addInvoiceTable(ProxyData proxyData, Class<?> callerPresenterClass, VSaldkont saldkontFilterData) {
		// Each table has its own local bus; its presenter also gets this view's presenter bus.
		EventBus localEventBus = new EventBus();
		// The table view takes the window's own proxy, while the presenter takes the proxyData
		// passed in; the two come from different sources.
		InvoiceTableViewImpl invoiceTableViewImpl = new InvoiceTableViewImpl(localEventBus, getProxy());
		InvoiceTablePresenter invoiceTablePresenter = new InvoiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				invoiceTableViewImpl, callerPresenterClass, saldkontFilterData, null, null, false);
		// The row styling is built from the same proxyData that the presenter uses, and it is set
		// after the presenter exists but before the table is attached to its tab.
		invoiceTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData, true));
		// Only the lazy table wrapper goes into the tab; the returned presenter is what the caller
		// keeps to drive it.
		openInvoicesTabContent.addComponent(invoiceTableViewImpl.getLazyCustomTable());
		return invoiceTablePresenter;
	}

	@Override
	public OfferTablePresenter addProformaInvoiceTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		OfferTableViewImpl proformaInvoiceTableViewImpl = new OfferTableViewImpl(localEventBus, getProxy());
		OfferTablePresenter proformaInvoiceTablePresenter = new OfferTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				proformaInvoiceTableViewImpl, mDeNaFilterData);
		// This class sets no cell style generator on this table, nor on the crane, reservation and
		// assistance tables.
		proformaInvoicesTabContent.addComponent(proformaInvoiceTableViewImpl.getLazyCustomTable());
		return proformaInvoiceTablePresenter;
	}

	@Override
	public CraneTablePresenter addCraneTable(ProxyData proxyData, VNajave najaveLiftFilterData) {
		EventBus localEventBus = new EventBus();
		CraneTableViewImpl announcementTableViewImpl = new CraneTableViewImpl(localEventBus, getProxy());
		// The crane, vessel review and invoice extract presenters get the shared default row count
		// from Config; the e-mail presenter gets the same number boxed.
		CraneTablePresenter announcementTablePresenter = new CraneTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				announcementTableViewImpl, najaveLiftFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		annoucementsTabContent.addComponent(announcementTableViewImpl.getLazyCustomTable());
		return announcementTablePresenter;
	}

	@Override
	public VesselReviewTablePresenter addVesselReviewTable(ProxyData proxyData, VPregledi preglediFilterData) {
		EventBus localEventBus = new EventBus();
		VesselReviewTableViewImpl vesselReviewTableViewImpl = new VesselReviewTableViewImpl(localEventBus, getProxy());
		VesselReviewTablePresenter vesselReviewTablePresenter = new VesselReviewTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				vesselReviewTableViewImpl, preglediFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Vessel review rows get their own style generator, set before the table is attached.
		vesselReviewTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VesselReviewTableCellStyleGenerator(true));
		vesselReviewsTabContent.addComponent(vesselReviewTableViewImpl.getLazyCustomTable());
		return vesselReviewTablePresenter;
	}

	@Override
	public InvoiceExtractTablePresenter addInvoiceExtractTable(ProxyData proxyData, VSaldkontIzpisek saldkontIzpisekFilterData) {
		EventBus localEventBus = new EventBus();
		InvoiceExtractTableViewImpl invoiceExtractTableViewImpl = new InvoiceExtractTableViewImpl(localEventBus, getProxy());
		InvoiceExtractTablePresenter invoiceExtractTablePresenter = new InvoiceExtractTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				invoiceExtractTableViewImpl, saldkontIzpisekFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Invoice extract rows are styled by their own generator, which needs no proxyData.
		invoiceExtractTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontIzpisekCellStyleGenerator(true));
		invoiceExtractTabContent.addComponent(invoiceExtractTableViewImpl.getLazyCustomTable());
		return invoiceExtractTablePresenter;
	}

	@Override
	public OwnerEmailTablePresenter addOwnerEmailTable(ProxyData proxyData, Class<?> callerPresenterClass, VKupciEmail kupciEmailFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerEmailTableViewImpl ownerEmailTableViewImpl = new OwnerEmailTableViewImpl(localEventBus, getProxy());
		OwnerEmailTablePresenter ownerEmailTablePresenter = new OwnerEmailTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				ownerEmailTableViewImpl, callerPresenterClass, kupciEmailFilterData, Integer.valueOf(Config.DEFAULT_NUM_OF_TABLE_ROWS), "tablePropertySetIdCustomerEmail");
		ownerEmailTableViewImpl.getLazyCustomTable().getCustomTable()
				.setCellStyleGenerator(new OwnerEmailCellStyleGenerator(proxyData.isMarinaMaster(), true));
		// Calling addComponents with a one-element array has the same effect as calling
		// addComponent with that table.
		emailsTabContent.addComponents(new Component[] { ownerEmailTableViewImpl.getLazyCustomTable() });
		return ownerEmailTablePresenter;
	}

	@Override
	public ReservationTablePresenter addReservationTable(ProxyData proxyData, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		ReservationTableViewImpl reservationTableViewImpl = new ReservationTableViewImpl(localEventBus, getProxy());
		ReservationTablePresenter reservationTablePresenter = new ReservationTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				reservationTableViewImpl, rezervacFilterData);
		reservationsTabContent.addComponent(reservationTableViewImpl.getLazyCustomTable());
		return reservationTablePresenter;
	}

	@Override
	public AssistanceTablePresenter addAssistanceTable(ProxyData proxyData, Class<?> callerPresenterClass, VAssistance assistanceFilterData) {
		EventBus localEventBus = new EventBus();
		AssistanceTableViewImpl assistanceTableViewImpl = new AssistanceTableViewImpl(localEventBus, getProxy());
		// The assistance, e-mail and invoice presenters are the only ones that receive
		// callerPresenterClass, which is passed through unchanged.
		AssistanceTablePresenter assistanceTablePresenter = new AssistanceTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				assistanceTableViewImpl, callerPresenterClass, assistanceFilterData);
		assistancesTabContent.addComponent(assistanceTableViewImpl.getLazyCustomTable());
		return assistanceTablePresenter;
	}

	/**
	 * Each of the eight unread methods flags exactly one tab, and a flagged tab keeps the flag
	 * until something else sets its icon.
	 */
	@Override
	public void setUnreadIconForOpenInvoicesTab() {
		setUnreadIcon(openInvoicesTab);
	}

	@Override
	public void setUnreadIconForProformaInvoicesTab() {
		setUnreadIcon(proformaInvoicesTab);
	}

	@Override
	public void setUnreadIconForAnnoucementsTab() {
		setUnreadIcon(annoucementsTab);
	}

	@Override
	public void setUnreadIconFromVesselReviewsTab() {
		setUnreadIcon(vesselReviewsTab);
	}

	@Override
	public void setUnreadIconForInvoiceExtractTab() {
		setUnreadIcon(invoiceExtractTab);
	}

	@Override
	public void setUnreadIconForEmailsTab() {
		setUnreadIcon(emailsTab);
	}

	@Override
	public void setUnreadIconForReservationsTab() {
		setUnreadIcon(reservationsTab);
	}

	@Override
	public void setUnreadIconForAssistancesTab() {
		setUnreadIcon(assistancesTab);
	}

	@Override
	public void selectOpenInvoicesTab() {
		// Each select method passes the stored Tab handle, so it still works after the tab's icon
		// has been changed to the flag.
		tabSheet.setSelectedTab(openInvoicesTab);
	}

	@Override
	public void selectProformaInvoicesTab() {
		tabSheet.setSelectedTab(proformaInvoicesTab);
	}

	@Override
	public void selectAnnoucementsTab() {
		tabSheet.setSelectedTab(annoucementsTab);
	}

	@Override
	public void selectVesselReviewsTab() {
		tabSheet.setSelectedTab(vesselReviewsTab);
	}

	@Override
	public void selectInvoiceExtractTab() {
		tabSheet.setSelectedTab(invoiceExtractTab);
	}

	@Override
	public void selectEmailsTab() {
		tabSheet.setSelectedTab(emailsTab);
	}

	@Override
	public void selectReservationsTab() {
		tabSheet.setSelectedTab(reservationsTab);
	}

	@Override
	public void selectAssistancesTab() {
		tabSheet.setSelectedTab(assistancesTab);
	}

	/**
	 * Only the open invoices and invoice extract tabs can be hidden through this view. The getter
	 * reports the tab's current visibility, which is true from creation until it is set to false.
	 */
	@Override
	public void setOpenInvoicesTabVisible(boolean isOpenInvoicesTabVisible) {
		openInvoicesTab.setVisible(isOpenInvoicesTabVisible);
	}

	@Override
	public boolean isOpenInvoicesTabVisible() {
		return openInvoicesTab.isVisible();
	}

	@Override
	public void setInvoiceExtractTabVisible(boolean isInvoiceExtractTabVisible) {
		invoiceExtractTab.setVisible(isInvoiceExtractTabVisible);
	}

	@Override
	public boolean isInvoiceExtractTabVisible() {
		return invoiceExtractTab.isVisible();
	}

	@Override
	public void showNotification(String message) {
		// A tray notification goes through Vaadin's static helper rather than the window manager,
		// and it needs no bus.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String message) {
		// Warnings and errors, unlike showNotification, go through the proxy's window manager
		// along with this view's presenter bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		// Each show method below only forwards its arguments to the proxy's view shower, with this
		// view's presenter bus added as the first argument.
		getProxy().getViewShower().showSaldkontClickOptionsView(getPresenterEventBus(), saldkontFilterData, saldkontSelected);
	}

	@Override
	public void showOwnerProformaInvoiceClickOptionsView(Long idDn) {
		getProxy().getViewShower().showOwnerProformaInvoiceClickOptionsView(getPresenterEventBus(), idDn);
	}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public void showTextInsertView(String id, String viewCaption, boolean markRequired, String inputValueCaption, String strValue) {
		getProxy().getViewShower().showTextInsertView(getPresenterEventBus(), id, viewCaption, markRequired, inputValueCaption, strValue);
	}

	@Override
	public void showInvoiceExtractClickOptionsView(Long idSaldkontIzpisek) {
		getProxy().getViewShower().showInvoiceExtractClickOptionsView(getPresenterEventBus(), idSaldkontIzpisek);
	}

	@Override
	public void showAnnouncementClickOptionsView(Long idNajave) {
		getProxy().getViewShower().showAnnouncementClickOptionsView(getPresenterEventBus(), idNajave);
	}

	@Override
	public void showVesselReviewFormView(Pregledi pregledi) {
		getProxy().getViewShower().showVesselReviewFormView(getPresenterEventBus(), pregledi);
	}

	@Override
	public void showEmailFormView(Long idEmail) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), idEmail);
	}

	@Override
	public void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail) {
		getProxy().getViewShower().showReservationQuickOptionsView(getPresenterEventBus(), idRezervac, idRezervacDetail);
	}

	@Override
	public void showAssistanceFormView(Assistance assistance) {
		getProxy().getViewShower().showAssistanceFormView(getPresenterEventBus(), assistance);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
	}
}
