/*
 * Implements the mobile service-manager screen on top of the inherited service search view.
 * initView adds three buttons (insert, insert from template, edit) as the header's right
 * component, and a full-width register button below the search results. Each button is built with
 * the presenter event bus and its own ServiceEvents event, and the presenter sets their enabled
 * and visible state through the setters below. Messages and follow-up screens go to the proxy's
 * mobile window manager and view shower, which are also given the presenter bus. initView must run
 * before any button setter, because the button fields stay null until then.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.PrepaymentSelectionPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class ServiceManagerViewImplMobile extends ServiceSearchViewImplMobile implements ServiceManagerView {

	/**
	 * Created in initView, like the next two buttons; calling the matching setters before initView
	 * throws a NullPointerException.
	 */
	private InsertButton insertServiceButton;
	private TableButton insertServiceFromTemplateButton;
	private EditButton editServiceButton;
	/**
	 * Created in addMainButtons, which initView calls last, so it is likewise null until initView
	 * has run.
	 */
	private NormalButton registerServicesButton;

	/**
	 * Only hands the bus and proxy to the search view; no buttons exist until initView is called.
	 */
	public ServiceManagerViewImplMobile(EventBus eventBus, ProxyMobileViewData proxy) {
		super(eventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// The three header buttons get an empty caption; each is tied to the presenter bus and to
		// the event it stands for.
		insertServiceButton = new InsertButton(getPresenterEventBus(), "", new ServiceEvents.InsertServiceEvent());
		insertServiceFromTemplateButton = new TableButton(getPresenterEventBus(), "", new ServiceEvents.InsertServiceFromTemplateEvent());
		editServiceButton = new EditButton(getPresenterEventBus(), "", new ServiceEvents.EditServiceEvent());

		buttonsLayout.addComponents(insertServiceButton, insertServiceFromTemplateButton, editServiceButton);

		// The header row goes into the right-hand slot supplied by the inherited view.
		setRightComponent(buttonsLayout);
		addMainButtons();
	}

	/**
	 * Puts the register button under the search results instead of in the header, stretched to the
	 * full width.
	 */
	private void addMainButtons() {
		VerticalComponentGroup mainButtonsLayout = new VerticalComponentGroup();
		mainButtonsLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The group is added to the results content first; the button is added to the group
		// afterwards, and that order works because the group is already attached.
		getSearchResultTableContent().addComponent(mainButtonsLayout);

		// The caption is looked up through the proxy's translation table under the given key.
		registerServicesButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("REGISTER_RECEIPT"),
				new ServiceEvents.RegisterServicesEvent());
		registerServicesButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		mainButtonsLayout.addComponent(registerServicesButton);
	}

	@Override
	public void closeView() {
		// Closing means going back one step in mobile navigation, not closing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showNotification(String message) {
		// Plain notifications are the only messages sent without the presenter bus, so they cannot
		// report a reply back.
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void showInfo(String info) {
		// Info, warning, question and error dialogs get the presenter bus, so their responses
		// return to the same presenter.
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// The senderId is passed on with the question, so the presenter can tell which of its
		// questions an answer belongs to.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxyData, PaymentData paymentData) {
		return null;
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VStoritve> selectedServicesList) {
		// The generator is built from the caller's list of selected services, so the checkbox
		// state comes from that list.
		CheckBoxColumnGenerator<VStoritve> checkBoxColumnGenerator = new CheckBoxColumnGenerator<VStoritve>(getPresenterEventBus(), selectedServicesList);
		// The generator is registered as an extra column under propertyId, so
		// setTableHeaderCaption with the same id gives it a title.
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// The column is added to the table inside the lazy table of the inherited service table
		// view, not to a table owned by this class.
		getServiceTableViewImpl().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addWorkOrderTableCheckBoxExtraColumn(String propertyId, List<VMDeNa> selectedWorkOrdersList) {}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Works on the same inner table as addTableCheckBoxExtraColumn; the propertyId must match
		// a column that is present there.
		getServiceTableViewImpl().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setWorkOrderTableHeaderCaption(String propertyId, String caption) {}

	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {}

	@Override
	public void setInsertServiceButtonEnabled(boolean enabled) {
		// The insert button setters (enabled and visible) only change the header button created in
		// initView.
		insertServiceButton.setEnabled(enabled);
	}

	@Override
	public void setInsertServiceFromTemplateButtonEnabled(boolean enabled) {
		insertServiceFromTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setEditServiceButtonEnabled(boolean enabled) {
		editServiceButton.setEnabled(enabled);
	}

	@Override
	public void setShowOwnerOptionsButtonEnabled(boolean enabled) {}

	@Override
	public void setInvoiceServicesButtonEnabled(boolean enabled) {}

	@Override
	public void setRegisterServicesButtonEnabled(boolean enabled) {
		// The register button lives in the results group, but it is switched on and off just like
		// the header buttons.
		registerServicesButton.setEnabled(enabled);
	}

	@Override
	public void setTransferServicesButtonEnabled(boolean enabled) {}

	@Override
	public void setCreditNoteButtonEnabled(boolean enabled) {}

	@Override
	public void setCreateOfferButtonEnabled(boolean enabled) {}

	@Override
	public void setToolsOptionVisible(boolean visible) {}

	@Override
	public void setAdditionalChargeOptionVisible(boolean visible) {}

	@Override
	public void setCreditOptionVisible(boolean visible) {}

	@Override
	public int countVisibleToolsMenuItems() {
		return 0;
	}

	@Override
	public void setImportServicesUploadComponentVisible(boolean visible) {}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {}

	@Override
	public void setInsertServiceButtonVisible(boolean visible) {
		insertServiceButton.setVisible(visible);
	}

	@Override
	public void setInsertServiceFromTemplateButtonVisible(boolean visible) {
		insertServiceFromTemplateButton.setVisible(visible);
	}

	@Override
	public void setEditServiceButtonVisible(boolean visible) {
		editServiceButton.setVisible(visible);
	}

	@Override
	public void setShowOwnerOptionsButtonVisible(boolean visible) {}

	@Override
	public void setInvoiceServiceButtonVisible(boolean visible) {

	}

	@Override
	public void setRegisterServiceButtonVisible(boolean visible) {
		registerServicesButton.setVisible(visible);
	}

	@Override
	public void setTransferServiceButtonVisible(boolean visible) {

	}

	@Override
	public void setCreditNoteButtonVisible(boolean visible) {

	}

	@Override
	public void setCreateOfferButtonVisible(boolean visible) {

	}

	@Override
	public void showContextClickOptionsView() {

	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {

	}

	@Override
	public void showServiceFormView(MStoritve service) {
		// Each screen opened through the view shower receives the presenter bus, so the opened
		// form reports its events back to this screen's presenter.
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), service);
	}

	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		// Returns the presenter that the view shower creates for the invoice screen, so the caller
		// can work with it directly; callerClass is passed through unchanged.
		return getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showServiceQuickOptionsView(VStoritve service) {}

	@Override
	public void showSimpleDateInsertView(String id, String viewCaption, String dateCaption, LocalDate date) {}

	@Override
	public void showServiceCreateFormView(MStoritve mStoritve, VServiceGroupTemplate serviceGroupTemplateFilterData) {
		// The template filter data is passed along with the new service, so the create form opens
		// with that template selection.
		getProxy().getViewShowerMobile().showServiceCreateFormView(getPresenterEventBus(), mStoritve, serviceGroupTemplateFilterData);
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// The vessel id is passed on as given; looking up the owner is left to the opened view.
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showServiceAdditionalChargeFormView(VStoritve service) {}

	@Override
	public void showServiceCreditFormView(VStoritve service) {}

	@Override
	public void showServiceImportFormView(ServiceImportData serviceImportData) {}

	@Override
	public void showCreditNoteView(PaymentData paymentData) {}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		// The filter entity tells the file manager which customer files to list.
		getProxy().getViewShowerMobile().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public void showOwnerCRMOptionsView(List<VKupci> owners) {}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		// Opens the work-order form for the given entity, again with the presenter bus.
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

}
