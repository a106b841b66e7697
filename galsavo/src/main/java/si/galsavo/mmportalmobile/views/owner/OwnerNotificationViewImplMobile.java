/*
 * Builds a mobile tab bar of eight owner lists and fills each tab only when a presenter asks for
 * its table. The constructor creates the empty tab layouts and the caption listener. Each
 * add...Table method then builds a table view and its presenter, links them with a new local
 * EventBus plus the shared presenter bus, and appends the view's lazy table to the matching tab
 * layout. A selection listener turns the chosen tab into a translated view caption. Every detail
 * or option view is opened through the proxy's mobile view shower, which is handed the shared
 * presenter bus.
 */
package si.galsavo.mmportalmobile.views.owner;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;

import java.util.ArrayList;
import java.util.List;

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
import si.galsavo.mmportal.views.owner.OwnerNotificationView;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerEmailCellStyleGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontCellStyleGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontIzpisekCellStyleGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VesselReviewTableCellStyleGenerator;
import si.galsavo.mmweb.views.assistance.AssistanceTablePresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailTablePresenter;
import si.galsavo.mmweb.views.najave.CraneTablePresenter;
import si.galsavo.mmweb.views.plovila.VesselReviewTablePresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceTablePresenter;
import si.galsavo.mmweb.views.workorder.OfferTablePresenter;
import si.galsavo.mmwebmobile.views.assistance.AssistanceTableViewImplMobile;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerEmailTableViewImplMobile;
import si.galsavo.mmwebmobile.views.najave.CraneTableViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselReviewTableViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationTableViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.InvoiceExtractTableViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.InvoiceTableViewImplMobile;
import si.galsavo.mmwebmobile.views.workorder.OfferTableViewImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;

/**
 * Mobile implementation of OwnerNotificationView. Tabs exist from construction, but their content
 * layouts stay empty until the presenter calls the matching add...Table method.
 */
public class OwnerNotificationViewImplMobile extends BaseViewNavigationImplMobile implements OwnerNotificationView {
	
	/**
	 * Single container holding all eight tabs. It is created in initLayout and used later by every
	 * select...Tab method.
	 */
	private TabBarView tabBarView;
	/**
	 * Tab handles returned by addTab. The select...Tab and visibility methods act on these handles
	 * rather than on the content layouts.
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
	 * Content layouts placed in each tab. The caption listener tells tabs apart by comparing the
	 * selected tab's component against these instances with equals.
	 */
	private CssLayout openInvoicesTabContent;
	private CssLayout proformaInvoicesTabContent;
	private CssLayout annoucementsTabContent;
	private CssLayout vesselReviewsTabContent;
	private CssLayout invoiceExtractTabContent;
	private CssLayout emailsTabContent;
	private CssLayout reservationsTabContent;
	private CssLayout assistancesTabContent;
	
	/**
	 * Tabs in the order they were added to the bar, beginning with the invoice extract tab rather
	 * than open invoices.
	 */
	private List<TabSheet.Tab> tabList;
	
	
	/**
	 * initLayout runs after super returns, so selectedTabChangeListener is already initialised by
	 * its field initializer when initLayout registers it.
	 */
	public OwnerNotificationViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		super(presenterEventBus, proxyMobileViewData);
		initLayout();
	}
	
	/**
	 * Intentionally empty: the caption is driven by the tab selection listener through setCaption,
	 * so an externally supplied caption is ignored.
	 */
	@Override
	public void setViewCaption(String viewCaption) {
	}
	
	/**
	 * Must run before any add...Table call, because those methods add to the content layouts
	 * created here and would hit null fields otherwise.
	 */
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		invoiceExtractTabContent = new CssLayout();
		// Tabs get a null caption and only an icon, so the visible title comes solely from the
		// selection listener. The add order here fixes the order of tabs in the bar.
		invoiceExtractTab = tabBarView.addTab(invoiceExtractTabContent, null, new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		
		openInvoicesTabContent = new CssLayout();
		// Uses the same money icon as the invoice extract tab, so the two tabs are told apart by
		// position and caption only.
		openInvoicesTab = tabBarView.addTab(openInvoicesTabContent, null, new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		
		proformaInvoicesTabContent = new CssLayout();
		proformaInvoicesTab = tabBarView.addTab(proformaInvoicesTabContent, null, new ThemeResource(ThemeResourceType.OFFER_ICON.getPath()));
		
		annoucementsTabContent = new CssLayout();
		annoucementsTab = tabBarView.addTab(annoucementsTabContent, null, new ThemeResource(ThemeResourceType.VESSEL_ICON.getPath()));
		
		vesselReviewsTabContent = new CssLayout();
		vesselReviewsTab = tabBarView.addTab(vesselReviewsTabContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		emailsTabContent = new CssLayout();
		emailsTab = tabBarView.addTab(emailsTabContent, null, new ThemeResource(ThemeResourceType.EMAIL_ICON.getPath()));
		
		reservationsTabContent = new CssLayout();
		reservationsTab = tabBarView.addTab(reservationsTabContent, null, new ThemeResource(ThemeResourceType.CALENDAR_ICON.getPath()));
		
		assistancesTabContent = new CssLayout();
		assistancesTab = tabBarView.addTab(assistancesTabContent, null, new ThemeResource(ThemeResourceType.ASSISTANCE_ICON.getPath()));
		
		// The listener is registered before the initial selection, so any change event raised by
		// that selection reaches it.
		tabBarView.addListener(selectedTabChangeListener);
		// Selects by content component, whereas the select...Tab methods pass the Tab handle. Open
		// invoices is the starting tab even though it is second in the bar.
		tabBarView.setSelectedTab(openInvoicesTabContent);
		getLayout().addComponent(tabBarView);
		
		// The tab bar sits inside the base class layout, and that layout becomes the view content.
		setContent(getLayout());
		
		// Filled in the same order as the addTab calls above: extract, open invoices, offers,
		// announcements, reviews, emails, reservations, assistances.
		tabList = new ArrayList<>();
		tabList.add(invoiceExtractTab);
		tabList.add(openInvoicesTab);
		tabList.add(proformaInvoicesTab);
		tabList.add(annoucementsTab);
		tabList.add(vesselReviewsTab);
		tabList.add(emailsTab);
		tabList.add(reservationsTab);
		tabList.add(assistancesTab);
	}
	
	/**
	 * Maps the selected tab to a translation key and sets it as the view caption. If a selected
	 * component matches none of the eight layouts, the caption is left unchanged.
	 */
	private TabBarView.SelectedTabChangeListener selectedTabChangeListener = new TabBarView.SelectedTabChangeListener() {
		@Override
		public void selectedTabChange(TabBarView.SelectedTabChangeEvent event) {
			// Guards against a selection with no tab or no component, which would otherwise throw
			// on the equals calls below.
			if(event.getTabSheet().getSelelectedTab() != null && event.getTabSheet().getSelelectedTab().getComponent() != null) {
				// The checks run in the same order as the tabs. Only the first matching layout
				// sets a caption, for example selecting the offers tab yields the OFFER_NP
				// translation.
				if(event.getTabSheet().getSelelectedTab().getComponent().equals(invoiceExtractTabContent)) {
					setCaption(getProxy().getTranslation("FINANCIAL_DOCUMENTS"));
				} else if(event.getTabSheet().getSelelectedTab().getComponent().equals(openInvoicesTabContent)) {
					setCaption(getProxy().getTranslation("OPEN_INVOICES"));
				} else if(event.getTabSheet().getSelelectedTab().getComponent().equals(proformaInvoicesTabContent)) {
					setCaption(getProxy().getTranslation("OFFER_NP"));
				} else if(event.getTabSheet().getSelelectedTab().getComponent().equals(annoucementsTabContent)) {
					setCaption(getProxy().getTranslation("VESSEL_MOVEMENT"));
				} else if(event.getTabSheet().getSelelectedTab().getComponent().equals(vesselReviewsTabContent)) {
					setCaption(getProxy().getTranslation("REVIEW_NP"));
				} else if(event.getTabSheet().getSelelectedTab().getComponent().equals(emailsTabContent)) {
					setCaption(getProxy().getTranslation("EMAIL_NP"));
				} else if(event.getTabSheet().getSelelectedTab().getComponent().equals(reservationsTabContent)) {
					setCaption(getProxy().getTranslation("RESERVATION_NP"));
				} else if(event.getTabSheet().getSelelectedTab().getComponent().equals(assistancesTabContent)){
					setCaption(getProxy().getTranslation("ASSISTANCE_NP"));
				}					
			}
		}
	};

	/**
	 * Builds the open invoices table and returns its presenter so the caller can drive it. Each
	 * call appends another table to the tab, because the layout is never cleared.
	 */
	@Override
	public InvoiceTablePresenter addInvoiceTable(ProxyData proxyData, Class<?> callerPresenterClass, VSaldkont saldkontFilterData) {
		// A fresh bus per table keeps this view's events between it and its own presenter. The
		// presenter additionally receives the shared presenter bus for traffic with other
		// presenters.
		EventBus localEventBus = new EventBus();
		InvoiceTableViewImplMobile invoiceTableViewImplMobile = new InvoiceTableViewImplMobile(localEventBus, getProxy());
		InvoiceTablePresenter invoicesTablePresenter = new InvoiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, invoiceTableViewImplMobile, 
				callerPresenterClass, saldkontFilterData, null, null, false);
		
		// The style generator is set on the inner table after the presenter is built, and receives
		// the same proxyData as the presenter.
		invoiceTableViewImplMobile.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData, true));
		openInvoicesTabContent.addComponent(invoiceTableViewImplMobile.getLazyCustomTable());
		return invoicesTablePresenter;
	}

	@Override
	public OfferTablePresenter addProformaInvoiceTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		OfferTableViewImplMobile proformaInvoiceTableViewImplMobile = new OfferTableViewImplMobile(localEventBus, getProxy());
		OfferTablePresenter proformaInvoiceTablePresenter = new OfferTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				proformaInvoiceTableViewImplMobile, mDeNaFilterData);
		
		proformaInvoicesTabContent.addComponent(proformaInvoiceTableViewImplMobile.getLazyCustomTable());
		return proformaInvoiceTablePresenter;
	}

	@Override
	public CraneTablePresenter addCraneTable(ProxyData proxyData, VNajave najaveLiftFilterData) {
		EventBus localEventBus = new EventBus();
		CraneTableViewImplMobile announcementTableViewImplMobile = new CraneTableViewImplMobile(localEventBus, getProxy());
		// The filter and the value 15 are passed to the presenter unchanged, the same value the
		// review, extract and email tables receive.
		CraneTablePresenter announcementTablePresenter = new CraneTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				announcementTableViewImplMobile, najaveLiftFilterData, 15);
		
		// Forces the "datum" column to show and collapses "lastnik" for this mobile table,
		// whatever the presenter or view set earlier.
		announcementTableViewImplMobile.getLazyCustomTable().getCustomTable().setColumnCollapsed("datum", false);
		announcementTableViewImplMobile.getLazyCustomTable().getCustomTable().setColumnCollapsed("lastnik", true);
		
		// addComponents with a one-element array has the same effect as addComponent here.
		annoucementsTabContent.addComponents(new Component[]{announcementTableViewImplMobile.getLazyCustomTable()});		
		return announcementTablePresenter;
	}

	@Override
	public VesselReviewTablePresenter addVesselReviewTable(ProxyData proxyData, VPregledi preglediFilterData) {
		EventBus localEventBus = new EventBus();
		VesselReviewTableViewImplMobile vesselReviewTableViewImplMobile = new VesselReviewTableViewImplMobile(localEventBus, getProxy());
		VesselReviewTablePresenter vesselReviewTablePresenter = new VesselReviewTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				vesselReviewTableViewImplMobile, preglediFilterData, 15);
		
		// Reviews are styled by their own generator, created with the boolean flag set to true.
		vesselReviewTableViewImplMobile.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VesselReviewTableCellStyleGenerator(true));
		vesselReviewsTabContent.addComponent(vesselReviewTableViewImplMobile.getLazyCustomTable());
		return vesselReviewTablePresenter;
	}

	@Override
	public InvoiceExtractTablePresenter addInvoiceExtractTable(ProxyData proxyData, VSaldkontIzpisek saldkontIzpisekFilterData) {		
		EventBus localEventBus = new EventBus();
		InvoiceExtractTableViewImplMobile invoiceExtractTableViewImplMobile = new InvoiceExtractTableViewImplMobile(localEventBus, getProxy());
		InvoiceExtractTablePresenter invoiceExtractTablePresenter = new InvoiceExtractTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				invoiceExtractTableViewImplMobile, saldkontIzpisekFilterData, 15);
		
		invoiceExtractTableViewImplMobile.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontIzpisekCellStyleGenerator(true));
		invoiceExtractTabContent.addComponent(invoiceExtractTableViewImplMobile.getLazyCustomTable());
		return invoiceExtractTablePresenter;
	}
	
	@Override
	public OwnerEmailTablePresenter addOwnerEmailTable(ProxyData proxyData, Class<?> callerPresenterClass, VKupciEmail kupciEmailFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerEmailTableViewImplMobile ownerEmailTableViewImpl = new OwnerEmailTableViewImplMobile(localEventBus, getProxy());
		// The property-set id string and the boxed 15 are passed to the presenter exactly as
		// written.
		OwnerEmailTablePresenter ownerEmailTablePresenter = new OwnerEmailTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerEmailTableViewImpl,
				callerPresenterClass, kupciEmailFilterData, Integer.valueOf(15), "tablePropertySetIdCustomerEmail");
		
		// Styling depends on proxyData.isMarinaMaster(), so the same email rows can render
		// differently for different proxy data.
		ownerEmailTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerEmailCellStyleGenerator(proxyData.isMarinaMaster(), true));
		emailsTabContent.addComponents(new Component[]{ownerEmailTableViewImpl.getLazyCustomTable()});
		return ownerEmailTablePresenter;
	}

	@Override
	public ReservationTablePresenter addReservationTable(ProxyData proxyData, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		ReservationTableViewImplMobile reservationTableViewImpl = new ReservationTableViewImplMobile(localEventBus,getProxy());
		ReservationTablePresenter reservationTablePresenter = new ReservationTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				reservationTableViewImpl, rezervacFilterData);
		
		reservationsTabContent.addComponents(new Component[]{reservationTableViewImpl.getLazyCustomTable()});
		return reservationTablePresenter;
	}
	
	@Override
	public AssistanceTablePresenter addAssistanceTable(ProxyData proxyData, Class<?> callerPresenterClass, VAssistance assistanceFilterData) {
		EventBus localEventBus = new EventBus();
		AssistanceTableViewImplMobile assistanceTableViewImpl = new AssistanceTableViewImplMobile(localEventBus, getProxy());
		AssistanceTablePresenter assistanceTablePresenter = new AssistanceTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				assistanceTableViewImpl, callerPresenterClass, assistanceFilterData);
		
		assistancesTabContent.addComponents(new Component[]{assistanceTableViewImpl.getLazyCustomTable()});
		return assistanceTablePresenter;
	}

	/**
	 * All eight unread-icon hooks have empty bodies here, so presenter calls to them leave the tab
	 * icons unchanged.
	 */
	@Override
	public void setUnreadIconForOpenInvoicesTab() {
	}

	@Override
	public void setUnreadIconForProformaInvoicesTab() {
	}

	@Override
	public void setUnreadIconForAnnoucementsTab() {
	}

	@Override
	public void setUnreadIconFromVesselReviewsTab() {
	}

	@Override
	public void setUnreadIconForInvoiceExtractTab() {
	}

	@Override
	public void setUnreadIconForEmailsTab() {
	}

	@Override
	public void setUnreadIconForReservationsTab() {
	}

	@Override
	public void setUnreadIconForAssistancesTab() {
	}

	/**
	 * Each select method passes the stored Tab handle. Whether the bar raises a change event, and
	 * so updates the caption, is decided by TabBarView.
	 */
	@Override
	public void selectOpenInvoicesTab() {
		tabBarView.setSelectedTab(openInvoicesTab);
	}

	@Override
	public void selectProformaInvoicesTab() {
		tabBarView.setSelectedTab(proformaInvoicesTab);
	}

	@Override
	public void selectAnnoucementsTab() {
		tabBarView.setSelectedTab(annoucementsTab);
	}

	@Override
	public void selectVesselReviewsTab() {
		tabBarView.setSelectedTab(vesselReviewsTab);
	}

	@Override
	public void selectInvoiceExtractTab() {
		tabBarView.setSelectedTab(invoiceExtractTab);
	}

	@Override
	public void selectEmailsTab() {
		tabBarView.setSelectedTab(emailsTab);
	}

	@Override
	public void selectReservationsTab() {
		tabBarView.setSelectedTab(reservationsTab);
	}

	@Override
	public void selectAssistancesTab() {
		tabBarView.setSelectedTab(assistancesTab);
	}

	/**
	 * Only the open invoices and invoice extract tabs expose visibility control, and both setter
	 * and getter read or write the Tab handle directly.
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
	
	/**
	 * Uses Vaadin's static Notification, which shows a tray notification on the current page
	 * without going through the window manager.
	 */
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	/**
	 * Warnings and errors go through the proxy's mobile window manager with the shared presenter
	 * bus, unlike plain notifications.
	 */
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), message);
	}

	/**
	 * Every show... method below only forwards its arguments to the proxy's mobile view shower,
	 * adding the shared presenter bus as the first argument.
	 */
	@Override
	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		getProxy().getViewShowerMobile().showSaldkontClickOptionsView(getPresenterEventBus(), saldkontFilterData, saldkontSelected);
	}
	
	/**
	 * Only the id is passed, so looking up the record is left to the view shower or the view it
	 * opens.
	 */
	@Override
	public void showOwnerProformaInvoiceClickOptionsView(Long idDn) {
		getProxy().getViewShowerMobile().showOwnerProformaInvoiceClickOptionsView(getPresenterEventBus(), idDn);
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);	
	}
	
	@Override
	public void showTextInsertView(String id, String viewCaption, boolean markRequired,
			String inputValueCaption, String strValue) {
		getProxy().getViewShowerMobile().showTextInsertView(getPresenterEventBus(), id, viewCaption, markRequired, inputValueCaption, strValue);
	}

	@Override
	public void showInvoiceExtractClickOptionsView(Long idSaldkontIzpisek) {
		getProxy().getViewShowerMobile().showInvoiceExtractClickOptionsView(getPresenterEventBus(), idSaldkontIzpisek);	
	}

	@Override
	public void showAnnouncementClickOptionsView(Long idNajave) {
		getProxy().getViewShowerMobile().showAnnouncementClickOptionsView(getPresenterEventBus(), idNajave);
	}

	@Override
	public void showVesselReviewFormView(Pregledi pregledi) {
		getProxy().getViewShowerMobile().showVesselReviewFormView(getPresenterEventBus(), pregledi);
	}
	
	@Override
	public void showEmailFormView(Long idEmail) {
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), idEmail);
	}

	@Override
	public void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail) {
		getProxy().getViewShowerMobile().showReservationQuickOptionsView(getPresenterEventBus(), idRezervac, idRezervacDetail);
	}
	
	@Override
	public void showAssistanceFormView(Assistance assistance) {
		getProxy().getViewShowerMobile().showAssistanceFormView(getPresenterEventBus(), assistance);		
	}
	
	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), commonParam);		
	}
	
}
