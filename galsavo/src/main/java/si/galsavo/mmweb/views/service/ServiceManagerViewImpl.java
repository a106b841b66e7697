/*
 * A Vaadin window for managing services, built on the inherited search view, which adds a Tools
 * menu, an import upload, footer action buttons and F5/F10/F12 shortcuts. Each user action becomes
 * an event posted on the presenter event bus. The presenter answers through this view's setters
 * and show methods: it toggles enabled and visible state and opens other forms through the proxy's
 * view shower and window manager. The constructor builds the shortcuts and the menu bar; initView
 * must run afterwards, because the button and upload fields it creates are dereferenced by the
 * setters.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.List;

import si.galsavo.common.enums.FileType;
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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.PrepaymentSelectionPresenter;
import si.galsavo.mmweb.views.saldkont.PrepaymentSelectionViewImpl;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * Holds no business logic: every method either builds widgets, posts an event, flips a widget
 * flag, or forwards to a proxy service with the presenter event bus attached.
 */
public class ServiceManagerViewImpl extends ServiceSearchViewImpl implements ServiceManagerView {

	/**
	 * The three menu items are assigned in getMenuBar during construction, so the menu visibility
	 * setters and countVisibleToolsMenuItems can be called as soon as the constructor returns.
	 */
	private MenuBar.MenuItem toolsMi;
	private MenuBar.MenuItem additionalChargeMi;
	private MenuBar.MenuItem creditMi;
	/**
	 * This field and the buttons below stay null until initView runs; calling any of their enable
	 * or visibility setters earlier throws a NullPointerException.
	 */
	private UploadComponent importServicesUploadComponent;
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertServiceButton;
	private InsertButton insertServiceFromTemplateButton;
	private EditButton editServiceButton;
	private TableButton showOwnerOptionsButton;
	private MoneyButton invoiceServicesButton;
	private MoneyButton registerServicesButton;
	private MoneyButton transferServicesButton;
	private MoneyButton creditNoteButton;
	private MoneyButton createOfferButton;

	/**
	 * Instance field initializers, including the shortcut listeners and menu commands declared
	 * below, run after super returns and before this body, so they are non-null when the body
	 * registers them.
	 */
	public ServiceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
		// The inherited removal methods for F5 and F12 are called before this class registers its
		// own listeners for those keys, so each key is bound here to this view's event.
		removeF5ShortcutListener();
		removeF12ShortcutListener();
		addShortcutListeners();
		addMenuBar();
	}

	private void addShortcutListeners() {
		addShortcutListener(f5shortcutListener);
		addShortcutListener(f10shortcutListener);
		addShortcutListener(f12shortcutListener);
	}

	/**
	 * F5 asks the presenter to change the services' date; no data is attached, so the presenter
	 * reads its own state.
	 */
	private ShortcutListener f5shortcutListener = new ShortcutListener("F5", ShortcutAction.KeyCode.F5, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ServiceEvents.ChangeServicesDateToEvent());
		}
	};

	/**
	 * F10 posts the same event type as invoiceServicesButton, so the key and the button reach one
	 * presenter handler.
	 */
	private ShortcutListener f10shortcutListener = new ShortcutListener("F10", ShortcutAction.KeyCode.F10, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ServiceEvents.InvoiceServicesEvent());
		}
	};

	/**
	 * F12 mirrors registerServicesButton in the same way.
	 */
	private ShortcutListener f12shortcutListener = new ShortcutListener("F12", ShortcutAction.KeyCode.F12, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ServiceEvents.RegisterServicesEvent());
		}
	};

	/**
	 * The inherited layout is placed under the menu bar in a new vertical layout, and setContent
	 * replaces the window content with it. getLayout must therefore already be populated by the
	 * superclass constructor.
	 */
	private void addMenuBar() {
		VerticalLayout menuAndContentLayout = new VerticalLayout();
		menuAndContentLayout.addComponent(getMenuBar());
		menuAndContentLayout.addComponent(getLayout());
		setContent(menuAndContentLayout);
	}

	/**
	 * The auto-open setting lets submenus open on hover once the bar is focused. Labels come from
	 * translation keys, so the shown text depends on the proxy's locale.
	 */
	private MenuBar getMenuBar() {
		MenuBar menuBar = new MenuBar();
		menuBar.setAutoOpen(true);
		menuBar.setStyleName("submenubar");
		menuBar.setSizeFull();

		// The Tools item has a null command, so it only opens its submenu; the two child items
		// carry the commands.
		toolsMi = menuBar.addItem(getProxy().getTranslation("TOOL_NP"), null);
		additionalChargeMi = toolsMi.addItem(getProxy().getTranslation("ADDITIONAL_CHARGE"), additionalChargeCommand);
		creditMi = toolsMi.addItem(getProxy().getTranslation("CREDIT_NS"), creditCommand);

		return menuBar;
	}

	/**
	 * Additional charge and credit carry no selection data; the presenter decides which service
	 * they apply to.
	 */
	private MenuBar.Command additionalChargeCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new ServiceEvents.AdditionalChargeEvent());
		}
	};
	private MenuBar.Command creditCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new ServiceEvents.CreditEvent());
		}
	};

	/**
	 * Must be called after construction and before any button or upload setter is used.
	 */
	@Override
	public void initView() {
		addHeaderButtons();
		addFooterButtons();
	}

	private void addHeaderButtons() {
		// The upload accepts all file types and posts its result on the presenter bus. The proxy
		// window manager is wrapped in an IndependentWindowManager before it is handed over.
		importServicesUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, new IndependentWindowManager(getProxy().getWindowManager()));
		importServicesUploadComponent.setButtonCaption(getProxy().getTranslation("IMPORT_V"));
		getSearchButtonsLayout().getRightLayout().addComponent(importServicesUploadComponent);
	}

	/**
	 * Builds two rows of buttons. The main row sits inside the service table's page navigation
	 * component, ahead of the paging controls. The second row is appended at the bottom of the
	 * main layout.
	 */
	private void addFooterButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		HorizontalLayout buttons1Layout = new HorizontalLayout();
		buttons1Layout.setSpacing(true);

		// Each button receives the presenter bus and one event instance created here; the button
		// decides when to post it.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(),
				new ServiceEvents.ConfirmServiceSelectionEvent());
		insertServiceButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.InsertServiceEvent());
		insertServiceFromTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_FROM_TEMPLATE"),
				new ServiceEvents.InsertServiceFromTemplateEvent());
		editServiceButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.EditServiceEvent());
		// This button posts an OwnerEvents event, and the credit note and offer buttons below post
		// InvoiceEvents and WorkOrderEvents. Handlers for those may live outside the service
		// presenter.
		showOwnerOptionsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_OPTIONS"),
				new OwnerEvents.ShowOwnerCRMOptionsViewEvent());
		invoiceServicesButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_NS"), new ServiceEvents.InvoiceServicesEvent());
		registerServicesButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("REGISTER_NS"), new ServiceEvents.RegisterServicesEvent());
		transferServicesButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("TRANSFER_NS"), new ServiceEvents.TransferServicesEvent());
		creditNoteButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CREDIT_NOTE"),
				new InvoiceEvents.CreditNoteEvent());
		createOfferButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("ADD_OFFER"),
				new WorkOrderEvents.CreateOfferFromOpenServicesEvent());

		// The array order fixes the left-to-right order shown in the navigation bar.
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertServiceButton, editServiceButton, invoiceServicesButton,
				registerServicesButton, creditNoteButton, transferServicesButton, createOfferButton});
		buttons1Layout.addComponents(new Component[]{insertServiceFromTemplateButton, showOwnerOptionsButton});
		// Depends on the service table view and its page navigation component already existing,
		// which the inherited search view provides.
		getServiceTableViewImpl().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
		getLayout().addComponent(buttons1Layout);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Unlike the dialog methods below, the plain notification is shown without the presenter bus.
	 */
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * senderId is passed through unchanged with the question, so the dialog's reply reaches the
	 * bus together with that id.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	/**
	 * Builds a nested view and presenter pair on a fresh local EventBus. The child view posts only
	 * to that local bus, while the child presenter also gets the outer presenter bus. The view is
	 * embedded in the middle layout rather than opened as a window, and the presenter is returned
	 * so the caller can work with it directly.
	 */
	@Override
	public PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxyData, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		PrepaymentSelectionViewImpl viewImpl = new PrepaymentSelectionViewImpl(localEventBus, getProxy());
		PrepaymentSelectionPresenter presenter = new PrepaymentSelectionPresenter(getPresenterEventBus(), localEventBus, proxyData,
				viewImpl, paymentData);
		getMiddleLayout().addComponent(viewImpl);
		return presenter;
	}

	/**
	 * The list is handed to the generator rather than copied here, so the caller's list and the
	 * check box column share one instance.
	 */
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VStoritve> selectedServicesList) {
		CheckBoxColumnGenerator<VStoritve> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(),
				selectedServicesList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getServiceTableViewImpl().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addWorkOrderTableCheckBoxExtraColumn(String propertyId, List<VMDeNa> selectedWorkOrdersList) {
		CheckBoxColumnGenerator<VMDeNa> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(),
				selectedWorkOrdersList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getWorkOrderTableViewImpl().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	/**
	 * propertyId must match a column of the service table for the caption to take effect.
	 */
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getServiceTableViewImpl().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setWorkOrderTableHeaderCaption(String propertyId, String caption) {
		getWorkOrderTableViewImpl().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setInsertServiceButtonEnabled(boolean enabled) {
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
	public void setShowOwnerOptionsButtonEnabled(boolean enabled) {
		showOwnerOptionsButton.setEnabled(enabled);
	}

	@Override
	public void setInvoiceServicesButtonEnabled(boolean enabled) {
		invoiceServicesButton.setEnabled(enabled);
	}

	@Override
	public void setRegisterServicesButtonEnabled(boolean enabled) {
		registerServicesButton.setEnabled(enabled);
	}

	@Override
	public void setTransferServicesButtonEnabled(boolean enabled) {
		transferServicesButton.setEnabled(enabled);
	}

	@Override
	public void setCreditNoteButtonEnabled(boolean enabled) {
		creditNoteButton.setEnabled(enabled);
	}

	@Override
	public void setCreateOfferButtonEnabled(boolean enabled) {
		createOfferButton.setEnabled(enabled);
	}

	/**
	 * Hides or shows the whole Tools entry regardless of its children's visibility.
	 */
	@Override
	public void setToolsOptionVisible(boolean visible) {
		toolsMi.setVisible(visible);
	}

	@Override
	public void setAdditionalChargeOptionVisible(boolean visible) {
		additionalChargeMi.setVisible(visible);
	}

	@Override
	public void setCreditOptionVisible(boolean visible) {
		creditMi.setVisible(visible);
	}

	/**
	 * Counting is delegated to the web utility manager. The result reflects whatever visibility
	 * the child setters have applied so far.
	 */
	@Override
	public int countVisibleToolsMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(toolsMi);
	}

	@Override
	public void setImportServicesUploadComponentVisible(boolean visible) {
		importServicesUploadComponent.setVisible(visible);
	}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}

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
	public void setShowOwnerOptionsButtonVisible(boolean visible) {
		showOwnerOptionsButton.setVisible(visible);
	}

	@Override
	public void setInvoiceServiceButtonVisible(boolean visible) {
		invoiceServicesButton.setVisible(visible);
	}

	@Override
	public void setRegisterServiceButtonVisible(boolean visible) {
		registerServicesButton.setVisible(visible);
	}

	@Override
	public void setTransferServiceButtonVisible(boolean visible) {
		transferServicesButton.setVisible(visible);
	}

	@Override
	public void setCreditNoteButtonVisible(boolean visible) {
		creditNoteButton.setVisible(visible);
	}

	@Override
	public void setCreateOfferButtonVisible(boolean visible) {
		createOfferButton.setVisible(visible);
	}

	/**
	 * The show methods from here on forward to the proxy's view shower, always with the presenter
	 * bus, so the forms they open post back to this view's presenter.
	 */
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}

	/**
	 * Unlike the other show methods, this one returns the created presenter. callerClass is passed
	 * through unchanged.
	 */
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showServiceQuickOptionsView(VStoritve service) {
		getProxy().getViewShower().showServiceQuickOptionsView(getPresenterEventBus(), service);
	}

	/**
	 * id is forwarded with the captions and initial date, so the resulting date event carries it
	 * along.
	 */
	@Override
	public void showSimpleDateInsertView(String id, String viewCaption, String dateCaption, LocalDate date) {
		getProxy().getViewShower().showSimpleDateInsertFormView(getPresenterEventBus(), id, viewCaption, dateCaption, date);
	}

	/**
	 * The template argument is forwarded as filter data for the create form.
	 */
	@Override
	public void showServiceCreateFormView(MStoritve mStoritve, VServiceGroupTemplate serviceGroupTemplateFilterData) {
		getProxy().getViewShower().showServiceCreateFormView(getPresenterEventBus(), mStoritve, serviceGroupTemplateFilterData);
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData);
	}

	/**
	 * The vessel id and the owner id in the next method are passed as Long and may be null; what
	 * happens then is up to the view shower.
	 */
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showServiceAdditionalChargeFormView(VStoritve service) {
		getProxy().getViewShower().showServiceAdditionalChargeFormView(getPresenterEventBus(), service);
	}

	@Override
	public void showServiceCreditFormView(VStoritve service) {
		getProxy().getViewShower().showServiceCreditFormView(getPresenterEventBus(), service);
	}

	@Override
	public void showServiceImportFormView(ServiceImportData serviceImportData) {
		getProxy().getViewShower().showServiceImportFormView(getPresenterEventBus(), serviceImportData);
	}

	@Override
	public void showCreditNoteView(PaymentData paymentData) {
		getProxy().getViewShower().showCreditNoteView(getPresenterEventBus(), paymentData);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	/**
	 * Receives a list of owners, so the options view is opened for every owner in it at once.
	 */
	@Override
	public void showOwnerCRMOptionsView(List<VKupci> owners) {
		getProxy().getViewShower().showOwnerCRMOptionsView(getPresenterEventBus(), owners);
	}

	/**
	 * Opens the work order form for the given entity through the same view shower path.
	 */
	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}
}
